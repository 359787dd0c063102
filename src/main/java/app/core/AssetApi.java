package app.core;

import com.teldelor.mobile.grs.domain.AssetBalanceDetailResponse;
import com.teldelor.mobile.grs.domain.TransactionsResponse;

public interface AssetApi {
    @Get
    @Headers({"Content-Type: application/json", "x-application-id:ExampleApp", "x-app-version:3.5.1"})
    ApiCall<AssetBalanceDetailResponse> getAssetBalanceDetail(@Url String url, @Query("language") String language, @Query("refresh") Boolean refresh);

    @Get
    @Headers({"Content-Type: application/json", "x-application-id:ExampleApp", "x-app-version:3.5.1"})
    ApiCall<TransactionsResponse> getTransactions(@Url String url, @Query("language") String language, @Query("refresh") Boolean refresh);
}
