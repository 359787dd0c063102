/*
 * Adds authentication, locale, correlation and device headers to each outgoing OkHttp request,
 * then passes the rewritten request down the chain. The values come from the Session2 given at
 * construction.
 */
package app.core;

import java.io.IOException;
import java.util.UUID;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

final class AuthHeaderInterceptor5
        implements Interceptor {

    @Override
    public final Response intercept(Interceptor.Chain chain)
            throws IOException {
        Session2 session = this.session;
        Request request = chain.request();
        // Builder.header replaces any header of the same name already on the request. A new random
        // UUID goes into each request, while the session correlation id stays the same for every
        // request made with this session.
        Request.Builder requestBuilder = request.newBuilder().header("Authorization", "Bearer " + session.accessToken).header("Accept-Language", SurveyApplication.getAppContext().getString(2131821284)).header("MLI-Session-Correlation-Id", session.sessionCorrelationId).header("MLI-Dtt-Correlation-Id", UUID.randomUUID().toString()).header("x-device-id", session.deviceId).header("x-jailbroken-flag", session.jailbrokenFlag).header("x-vendor-id", session.vendorId());
        ApiConfig.isEnabled();
        requestBuilder.header("x-Authorization", "Bearer " + session.idToken);
        return chain.proceed(requestBuilder.build());
    }

    AuthHeaderInterceptor5(Session2 session) {
        this.session = session;
    }

    private final Session2 session;
}
