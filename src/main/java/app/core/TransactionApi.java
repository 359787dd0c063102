package app.core;

import com.teldelor.mobile.grs.domain.AssetBalanceDetailResponse;

import okhttp3.OkHttpClient;
import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.jackson.JacksonConverterFactory;

/**
 * The retirement plan client: asset balance detail of one account and recent transactions
 * (AssetApi), with the session's headers (AuthHeaderInterceptor5).
 */
public final class TransactionApi extends Session2 {

    public final AssetApi service;

    public TransactionApi() {
        OkHttpClient client = getHttpClient().newBuilder().addInterceptor(new AuthHeaderInterceptor5(this)).build();
        Retrofit retrofit = new Retrofit.Builder().client(client).baseUrl(getBaseUrl())
                .addConverterFactory(JacksonConverterFactory.create(getObjectMapper())).build();
        this.service = retrofit.create(AssetApi.class);
    }

    /**
     * The account is named by the last path segment: its account number (SLX) or key (MPS).
     */
    public final Call<AssetBalanceDetailResponse> getAssetBalanceDetail(String accountId, String language, Boolean refresh) {
        return service.getAssetBalanceDetail(ApiConfig.getAssetBalanceAltPath() + "/" + accountId, language, refresh);
    }
}
