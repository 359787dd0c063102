package app.core;

import com.teldelor.mobile.grs.domain.IAMRequest;
import com.teldelor.mobile.grs.domain.Keys;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import androidx.core.content.FileProvider;

import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import ca.teldelor.MobileGBRS.R;

import stubs.backend.Backend;

/**
 * The job tests' common ground: the backend replacement on a free port with the app pointed at it
 * (in the sandbox AppStart.onAndroid prepares), and the signed-in state of both lines of business
 * reset after each test.
 */
public abstract class BackendJobs {
    protected Backend backend;
    /** The screens a test opened, closed after it so that none keeps observing the claim session's shared data. */
    protected static final List<ActivityController<?>> screens = new ArrayList<>();

    @Before
    public void startBackend() throws Exception {
        UserContext.instance = null;
        // Each test has its own storage folders, while FileProvider keeps the roots it found first: they are found again.
        ReflectionHelpers.<java.util.Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
        AppStart.onAndroid();
        FakeAndroidKeyStore.install();
        backend = Backend.start(0);
        System.setProperty(BackendRedirect.PROPERTY, backend.url());
    }

    @After
    public void stopBackend() {
        for (ActivityController<?> screen : screens) {
            screen.pause().stop().destroy();
        }
        screens.clear();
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

    /** Opens a screen (created, started, resumed), to be closed after the test. */
    static <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        screens.add(controller);
        return controller.get();
    }

    /** Signs the seeded group-benefits member in on a new sign-in screen with this password; the sign-in service runs. */
    static ActivityController<GbLoginActivity> gbSignIn(String password) {
        ActivityController<GbLoginActivity> controller = Robolectric.buildActivity(GbLoginActivity.class).setup();
        GbLoginActivity login = controller.get();
        ((EditText) login.findViewById(R.id.input_plan)).setText("12345");
        ((EditText) login.findViewById(R.id.input_member)).setText("000111222");
        ((EditText) login.findViewById(R.id.input_password)).setText(password);
        login.findViewById(R.id.loginSignInButton).performClick();
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        Robolectric.buildService(LoginService.class, service).create().startCommand(0, 1);
        return controller;
    }

    /**
     * Signs the seeded group-benefits member in through the sign-in screen; returns the screen it
     * opens. Signed in once the roles arrive and this screen has gone on.
     */
    static Intent gbSignedIn() throws Exception {
        ActivityController<GbLoginActivity> controller = gbSignIn("Sunshine-2026");
        GbLoginActivity login = controller.get();
        assertTrue("the sign-in opens the home menu",
                AppStart.runUntil(() -> AppTracker.isGbLoggedIn() && shadowOf(login).peekNextStartedActivity() != null));
        Intent next = shadowOf(login).getNextStartedActivity();
        controller.pause().stop().destroy();
        return next;
    }

    /** The seeded group-benefits member's access token, asked of the backend's token service directly. */
    public static String gbAccessToken(Backend backend) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(backend.url() + "/v2/mobile/oauth/ca/token").openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = connection.getOutputStream()) {
            out.write("{\"planContractNumber\":\"12345\",\"certificateNumber\":\"000111222\",\"password\":\"Sunshine-2026\"}"
                    .getBytes(StandardCharsets.UTF_8));
        }
        return JsonParser.parseReader(new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8))
                .getAsJsonObject().get("access_token").getAsString();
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
