package app.core;

import java.io.IOException;
import java.util.UUID;

import app.core.cZ;
import app.core.dj;

/**
 * Adds auth and tracing headers to every outgoing request, taken from the session given at
 * construction.
 */
final class AuthHeaderInterceptor5
        implements cZ {

    @Override
    public final HttpResponse ˋ(cZ.u1c3 chain)
            throws IOException {
        Session2 session = this.session;
        dj request = chain.ˋ();
        // The session correlation id is the same on every call, while the Dtt id is a new random
        // UUID per request.
        dj.If requestBuilder = new dj.If(request).ˋ("Authorization", "Bearer " + session.accessToken).ˋ("Accept-Language", SurveyApplication.getAppContext().getString(2131821284)).ˋ("MLI-Session-Correlation-Id", session.sessionCorrelationId).ˋ("MLI-Dtt-Correlation-Id", UUID.randomUUID().toString()).ˋ("x-device-id", session.deviceId).ˋ("x-jailbroken-flag", session.jailbrokenFlag).ˋ("x-vendor-id", session.vendorId());
        ApiConfig.isEnabled();
        // x-Authorization is always added here, whatever the login state.
        requestBuilder.ˋ("x-Authorization", "Bearer " + session.idToken);
        return chain.ˎ(!(requestBuilder instanceof dj.If) ? requestBuilder.ˏ() : RequestInstrumentation.build((dj.If) requestBuilder));
    }

    AuthHeaderInterceptor5(AuthSession session) {
        this.session = session;
    }

    private final AuthSession session;
}
