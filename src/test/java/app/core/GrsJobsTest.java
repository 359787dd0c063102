package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import ca.teldelor.MobileGBRS.R;
import stubs.backend.Backend;

/**
 * The retirement jobs from the launch chooser's tile, against the backend replacement: the
 * sign-in leads to the retirement home screen with the member's roles.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GrsJobsTest {
    private Backend backend;

    @Before
    public void startBackend() throws Exception {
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
        AppTracker.setGrsLoggedIn(false);
        backend.stop();
    }

    @Test
    public void signInOpensTheRetirementHomeWithTheRoles() throws Exception {
        Intent home = signIn("Maple-Leaf-77");
        assertEquals(MainNavActivity.class.getName(), home.getComponent().getClassName());
        assertEquals(3, home.getParcelableArrayListExtra("ca.teldelor.GRS.ROLES").size());
        assertTrue(AppTracker.isGrsLoggedIn());
    }

    @Test
    public void aWrongPasswordShowsTheErrorAndStays() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, "jordan.lee", "wrong");
        login.findViewById(R.id.loginSignInButton).performClick();
        assertTrue(AppStart.runUntil(() -> login.findViewById(R.id.login_errorMessageLayout).getVisibility() == View.VISIBLE));
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    private static void type(LoginActivity login, String user, String password) {
        ((EditText) login.findViewById(R.id.loginUserName)).setText(user);
        ((EditText) login.findViewById(R.id.loginPassword)).setText(password);
    }

    /** Signs jordan.lee in from the chooser's retirement tile; returns the screen the sign-in opens. */
    private static Intent signIn(String password) throws Exception {
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        launch.findViewById(R.id.launch_grs).performClick();
        Intent intent = shadowOf(launch).getNextStartedActivity();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        type(login, "jordan.lee", password);
        login.findViewById(R.id.loginSignInButton).performClick();
        assertTrue("the sign-in opens the next screen", AppStart.runUntil(() -> shadowOf(login).peekNextStartedActivity() != null));
        return shadowOf(login).getNextStartedActivity();
    }
}
