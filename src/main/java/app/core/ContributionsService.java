/*
 * Retrofit interface with one GET call for contributions. It takes its address through @Url plus
 * language, refresh and contributorAssetOnly query parameters, and Retrofit leaves out any that
 * are null.
 */
package app.core;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Query;
import retrofit2.http.Url;

import com.teldelor.mobile.grs.domain.ContributionsResponse;

public interface ContributionsService {
    @GET
    @Headers({"Content-Type: application/json", "x-application-id:YOUR_APPLICATION_ID", "x-app-version:3.5.1"})
    Call<ContributionsResponse> getContributions(@Url String url, @Query("language") String language, @Query("refresh") Boolean refresh, @Query("contributorAssetOnly") Boolean contributorAssetOnly);
}
