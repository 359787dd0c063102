/*
 * Adds authentication and tracing headers to each outgoing OkHttp request, taking their values
 * from the session held by the ApiClient3. It then passes the rebuilt request on down the chain
 * and returns the response unchanged.
 */
package app.core;

import java.io.IOException;
import java.util.UUID;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

final class AuthHeaderInterceptor3 implements Interceptor {
    private final ApiClient3 session;

    public AuthHeaderInterceptor3(ApiClient3 client) {
        this.session = client;
    }

    @Override
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        Session2 currentSession = this.session;
        Request original = chain.request();
        // header() replaces any earlier value of the same name. The Dtt correlation id is a new
        // random UUID on each request, while the session correlation id is the same for every
        // request in a session.
        Request.Builder builder = original.newBuilder().header("Authorization", "Bearer " + currentSession.accessToken).header("Accept-Language", SurveyApplication.getAppContext().getString(2131821284)).header("MLI-Session-Correlation-Id", currentSession.sessionCorrelationId).header("MLI-Dtt-Correlation-Id", UUID.randomUUID().toString()).header("x-device-id", currentSession.deviceId).header("x-jailbroken-flag", currentSession.jailbrokenFlag).header("x-vendor-id", currentSession.vendorId());
        ApiConfig.isEnabled();
        // Authorization carries the access token, and x-Authorization carries the id token.
        builder.header("x-Authorization", "Bearer " + currentSession.idToken);

        Request request = builder.build();

        Request finalRequest = request;
        Response response = chain.proceed(finalRequest);
        return response;
    }
}
