/*
 * Retrofit endpoints that fetch asset balance detail and transactions. Each call takes its full
 * URL from the caller through @Url and sends language and refresh as query parameters under fixed
 * JSON and application headers; a null language or refresh is left out of the query string.
 */
package app.core;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Query;
import retrofit2.http.Url;

import com.teldelor.mobile.grs.domain.AssetBalanceDetailResponse;
import com.teldelor.mobile.grs.domain.TransactionsResponse;

public interface AssetApi {
    @GET
    @Headers({"Content-Type: application/json", "x-application-id:ExampleApp", "x-app-version:3.5.1"})
    Call<AssetBalanceDetailResponse> getAssetBalanceDetail(@Url String url, @Query("language") String language, @Query("refresh") Boolean refresh);

    @GET
    @Headers({"Content-Type: application/json", "x-application-id:ExampleApp", "x-app-version:3.5.1"})
    Call<TransactionsResponse> getTransactions(@Url String url, @Query("language") String language, @Query("refresh") Boolean refresh);
}
