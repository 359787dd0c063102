/*
 * Rewrites each outgoing request before passing it down the chain. It adds bearer access and ID
 * tokens, a language value, a per-session and a per-request correlation ID, and device
 * identifiers. All of these are read from the ApiClient2 session when the request is sent.
 */
package app.core;

import java.io.IOException;
import java.util.UUID;

import ca.teldelor.MobileGBRS.R;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

final class AuthHeaderInterceptor2 implements Interceptor {
    private final ApiClient2 apiClient;

    public AuthHeaderInterceptor2(ApiClient2 apiClient) {
        this.apiClient = apiClient;
    }

    @Override
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        Session2 session = this.apiClient;
        Request request = chain.request();
        Request.Builder builder = request.newBuilder();
        StringBuilder builder2 = new StringBuilder();
        builder2.append("Bearer ");
        // A null access token is appended as the text "null", giving "Bearer null".
        builder2.append(session.accessToken);
        // header() replaces any existing value with the same name rather than adding a second one.
        builder.header("Authorization", builder2.toString());
        builder.header("Accept-Language", SurveyApplication.getAppContext().getString(R.string.gambiens_language_header_value));
        // OkHttp rejects a null header value, so these session fields must be set before any
        // request goes out.
        builder.header("MLI-Session-Correlation-Id", session.sessionCorrelationId);
        // A new random UUID per request, while the session correlation ID stays the same across
        // requests.
        builder.header("MLI-Dtt-Correlation-Id", UUID.randomUUID().toString());
        builder.header("x-device-id", session.deviceId);
        builder.header("x-jailbroken-flag", session.jailbrokenFlag);
        builder.header("x-vendor-id", session.vendorId());
        ApiConfig.isEnabled();
        StringBuilder builder3 = new StringBuilder();
        builder3.append("Bearer ");
        builder3.append(session.idToken);
        builder.header("x-Authorization", builder3.toString());
        return chain.proceed(builder.build());
    }
}
