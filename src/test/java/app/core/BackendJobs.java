package app.core;

import com.teldelor.mobile.grs.domain.IAMRequest;
import com.teldelor.mobile.grs.domain.Keys;

import org.junit.After;
import org.junit.Before;

import stubs.backend.Backend;

/**
 * The job tests' common ground: the backend replacement on a free port with the app pointed at it
 * (in the sandbox AppStart.onAndroid prepares), and the signed-in state of both lines of business
 * reset after each test.
 */
public abstract class BackendJobs {
    protected Backend backend;

    @Before
    public void startBackend() throws Exception {
        UserContext.instance = null;
        AppStart.onAndroid();
        FakeAndroidKeyStore.install();
        backend = Backend.start(0);
        System.setProperty(BackendRedirect.PROPERTY, backend.url());
    }

    @After
    public void stopBackend() {
        System.clearProperty(BackendRedirect.PROPERTY);
        UserContext.instance = null;
        UserContext.MemberSession.instance = null;
        LoginService.LoginState.reset();
        LoginService.LoginState.setLoginSuccess(false);
        AppTracker.setGbLoggedIn(false);
        AppTracker.setGrsLoggedIn(false);
        SessionTimestamp.setTimestamp(0);
        backend.stop();
    }

    /** The retirement member's session as the sign-in leaves it: the IAM token and the roles. */
    static void grsSignedIn() throws Exception {
        Keys keys = new Keys();
        keys.setUsername("jordan.lee");
        keys.setPassword("Maple-Leaf-77");
        IAMRequest request = new IAMRequest();
        request.setType("identity");
        request.setKeys(keys);
        UserContext.MemberSession session = new UserContext.MemberSession();
        UserContext.MemberSession.instance = session;
        session.lastName = new OauthClient().service.authenticate(ApiConfig.getOauthTokenPath(), request).execute().body().getAccessToken();
        session.statusLabel = "MPS";
        session.roles = new GrsApiClient().service.getRoles(ApiConfig.getRolesPath(), "en", true).blockingFirst().body();
    }
}
