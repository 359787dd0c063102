/*
 * OkHttp interceptor that copies each outgoing request, adds authorization, language, client and
 * correlation headers taken from a shared OauthClient, and passes the rebuilt request down the
 * chain.
 */
package app.core;

import java.io.IOException;
import java.util.UUID;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

final class AuthHeaderInterceptor implements Interceptor {
    private final OauthClient credentials;

    public AuthHeaderInterceptor(OauthClient credentials) {
        this.credentials = credentials;
    }

    @Override
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        OauthClient oauth = credentials;
        Request req = chain.request();
        // The session correlation id is the same for every request, while the DTT correlation id
        // is a fresh random UUID each time.
        Request.Builder request = req.newBuilder()
                .addHeader("Authorization", "Bearer " + oauth.accessToken)
                .addHeader("Accept-Language", SurveyApplication.getAppContext().getString(2131821284))
                .addHeader("client_id", oauth.clientId)
                .addHeader("client_secret", oauth.clientSecret)
                .addHeader("MLI-Session-Correlation-Id", oauth.sessionCorrelationId)
                .addHeader("MLI-Dtt-Correlation-Id", UUID.randomUUID().toString());

        ApiConfig.isEnabled();

        // The ID token header is sent only when the token is non-empty.
        if (!oauth.idToken.isEmpty()) {
            request.addHeader("x-Authorization", "Bearer " + oauth.idToken);
        }

        return chain.proceed(request.build());
    }
}
