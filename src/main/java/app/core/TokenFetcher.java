package app.core;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * Revokes the member's group-benefits tokens on sign-out (AppTracker.logoutSessions).
 */
final class TokenFetcher {

    interface TokenService {
        @POST
        Call<ResponseBody> revoke(@Header("client_id") String clientId, @Header("client_secret") String clientSecret, @Url String url,
                                  @Header("Authorization") String authorization, @Header("x-Authorization") String accessToken,
                                  @Header("x-device-id") String deviceId, @Header("x-device-model") String deviceModel,
                                  @Header("x-os-version") String osVersion, @Header("Accept-Language") String appType);
    }

    final TokenService service = RetrofitFactory.create(ApiConfig.getBaseUrl() + "/").create(TokenService.class);

    /**
     * The local session is already cleared when the revoke answers, so its result is only closed.
     */
    static final class SignoutCallback implements Callback<ResponseBody> {

        @Override
        public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
            if (response.body() != null) {
                response.body().close();
            }
        }

        @Override
        public void onFailure(Call<ResponseBody> call, Throwable t) {
            t.getLocalizedMessage();
        }
    }
}
