package app.core;

import com.teldelor.mobile.grs.domain.ContributionsResponse;

/**
 * Adds a contributorAssetOnly query flag to the usual language and refresh pair.
 */
public interface ContributionsService {
    @GET
    @Headers({"Content-Type: application/json", "x-application-id:YOUR_APPLICATION_ID", "x-app-version:3.5.1"})
    Call<ContributionsResponse> getContributions(@Url String url, @Query("language") String language, @Query("refresh") Boolean refresh, @Query("contributorAssetOnly") Boolean contributorAssetOnly);
}
