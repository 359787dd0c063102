/*
 * Builds a RevokeService on a Retrofit instance based at the API base URL. Each revoke call sends
 * a form-encoded POST to a full URL given per call, with the client id and secret as fields and
 * the tokens and device details as headers. SignoutCallback ignores every HTTP answer and reports
 * only failed calls, with the logged form of the call's URL.
 */
package app.core;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * The group benefits token client: revokes the signed-in member's tokens at sign-out
 * (AppTracker.logoutSessions); the answer is only logged when the call fails.
 */
public final class TokenFetcher {

    public final RevokeService service = RetrofitFactory.create(ApiConfig.getBaseUrl() + "/").create(RevokeService.class);

    public interface RevokeService {
        @FormUrlEncoded
        @POST
        Call<Void> revoke(@Field("client_id") String clientId, @Field("client_secret") String clientSecret, @Url String url,
                          @Header("x-Authorization") String idToken, @Header("Authorization") String authorization,
                          @Header("x-device-id") String deviceId, @Header("x-device-model") String deviceModel,
                          @Header("x-os-version") String osVersion, @Header("x-seagull-path") String path);
    }

    public static final class SignoutCallback implements Callback<Void> {
        /**
         * Retrofit calls this for any HTTP answer, error codes included, so nothing is reported
         * for them.
         */
        @Override
        public void onResponse(Call<Void> call, Response<Void> response) {
        }

        @Override
        public void onFailure(Call<Void> call, Throwable t) {
            // The stack trace of a new Throwable records where the report was made.
            ErrorReporter.reportMessage(new Throwable().getStackTrace(), ErrorConverter.getLoggedUrl(call));
        }
    }
}
