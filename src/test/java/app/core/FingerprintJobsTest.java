/*
 * Runs the real sign-in screens under Robolectric with a shadowed FingerprintManager that reports
 * a sensor and one enrolled finger. Each flow signs in by password and accepts the fingerprint
 * offer, clears the signed-in state by hand, then opens a fresh sign-in screen and waits for its
 * ConfirmDialog prompt. Sensor results are driven through the shadow, and the main looper is
 * advanced 1300 ms so posted work runs. AppStart.runUntil then waits for the login flag and the
 * next started activity.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowFingerprintManager;

import ca.teldelor.MobileGBRS.R;

/**
 * Fingerprint sign-in on both lines of business, on a device with a sensor and an enrolled finger:
 * a password sign-in whose offer is accepted stores the credentials; the next sign-in screen
 * prompts for the finger; an unrecognised finger signs nobody in, and a recognised one signs in
 * with the stored credentials.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FingerprintJobsTest extends BackendJobs {
    @After
    public void noBiometricSession() {
        // AppTracker state is static, so leaving these set would carry a pending logout or a
        // session into the next test.
        AppTracker.setLogoutPending(false);
        AppTracker.setSessionFlag(false);
    }

    @Test
    public void aGroupBenefitsMemberSignsInByFinger() throws Exception {
        ShadowFingerprintManager sensor = sensorWithAFinger();
        LandingActivity landing = Robolectric.buildActivity(LandingActivity.class, gbSignedIn()).setup().get();
        // Accepting the offer on the landing screen stores the credentials that the later finger
        // sign-in uses.
        accept(landing);
        signedOut();
        GbLoginActivity login = Robolectric.buildActivity(GbLoginActivity.class).setup().get();
        assertEquals(View.VISIBLE, login.findViewById(R.id.fingerprint_button).getVisibility());
        // The stored password is not put back into the password field.
        assertEquals("", ((EditText) login.findViewById(R.id.input_password)).getText().toString());
        prompt(login);
        sensor.authenticationSucceeds();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1300));
        // Robolectric records a started service without running it, so the test takes the intent
        // and runs LoginService itself through create and startCommand.
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        Robolectric.buildService(LoginService.class, service).create().startCommand(0, 1);
        // Waits for both the login flag and a started activity before reading which activity was
        // started.
        assertTrue("the finger signs in", AppStart.runUntil(() -> AppTracker.isGbLoggedIn() && shadowOf(login).peekNextStartedActivity() != null));
        assertEquals(LandingActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anUnrecognisedFingerSignsNobodyInAndTheMembersFingerSignsIn() throws Exception {
        ShadowFingerprintManager sensor = sensorWithAFinger();
        grsSignedInAccepting();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals(View.VISIBLE, login.findViewById(R.id.fingerprint_button).getVisibility());
        ConfirmDialog prompt = prompt(login);
        sensor.authenticationFails();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1300));
        // A failed match only changes the prompt's status text to the try-again message: nobody is
        // signed in, nothing is started and the password field stays empty.
        assertEquals(login.getString(R.string.fingerprint_failure_tryagain),
                ((TextView) prompt.getView().findViewById(R.id.fingerprint_status)).getText().toString());
        assertFalse(AppTracker.isGrsLoggedIn());
        assertNull(shadowOf(login).peekNextStartedActivity());
        assertEquals("", ((EditText) login.findViewById(R.id.loginPassword)).getText().toString());
        // The same prompt still listens after a failure, so the next success signs in.
        sensor.authenticationSucceeds();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1300));
        assertTrue("the finger signs in", AppStart.runUntil(() -> AppTracker.isGrsLoggedIn() && shadowOf(login).peekNextStartedActivity() != null));
        assertEquals(MainNavActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aClosedSignInScreenNoLongerFollowsTheSensorSetting() throws Exception {
        sensorWithAFinger();
        grsSignedInAccepting();
        org.robolectric.android.controller.ActivityController<LoginActivity> screen = Robolectric.buildActivity(LoginActivity.class).setup();
        View button = screen.get().findViewById(R.id.fingerprint_button);
        assertEquals(View.VISIBLE, button.getVisibility());
        // Drives the screen through pause, stop and destroy before the setting changes.
        screen.pause().stop().destroy();
        AppTracker.getInstance().setTouchSensorEnabled(false);
        // The destroyed screen's button keeps its visibility, so the screen no longer reacts to
        // the setting.
        assertEquals(View.VISIBLE, button.getVisibility());
    }

    private static ShadowFingerprintManager sensorWithAFinger() {
        // Shadow.extract gives the Robolectric shadow behind the application's FingerprintManager,
        // which these settings and the later authentication calls control.
        ShadowFingerprintManager sensor = Shadow.extract(RuntimeEnvironment.getApplication().getSystemService(FingerprintManager.class));
        sensor.setIsHardwareDetected(true);
        sensor.setDefaultFingerprints(1);
        return sensor;
    }

    /** Signs jordan.lee in by password, accepts the fingerprint offer, then signs out. */
    private static void grsSignedInAccepting() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.loginUserName)).setText("jordan.lee");
        ((EditText) login.findViewById(R.id.loginPassword)).setText("Maple-Leaf-77");
        // The sensor setting is turned on before the sign-in click, and the test then expects the
        // screen to ask the fingerprint question.
        AppTracker.getInstance(login).setTouchSensorEnabled(true);
        login.findViewById(R.id.loginSignInButton).performClick();
        accept(login);
        assertTrue(AppStart.runUntil(() -> shadowOf(login).peekNextStartedActivity() != null));
        assertEquals(MainNavActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        signedOut();
    }

    /**
     * Clears the static login flags and both singletons so the next screen sees a signed-out app.
     * The stored fingerprint credentials are left alone.
     */
    private static void signedOut() {
        AppTracker.setGbLoggedIn(false);
        AppTracker.setGrsLoggedIn(false);
        UserContext.instance = null;
        UserContext.MemberSession.instance = null;
    }

    /** Accepts the question the screen asks. */
    private static void accept(FragmentActivity activity) throws Exception {
        assertTrue("the screen asks", AppStart.runUntil(() -> dialog(activity) != null && dialog(activity).getDialog() != null));
        ((AlertDialog) dialog(activity).getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Waits for the dialog to go away; the result of this wait is not checked.
        AppStart.runUntil(() -> dialog(activity) == null);
    }

    /** The fingerprint prompt the sign-in screen shows on its own. */
    private static ConfirmDialog prompt(FragmentActivity activity) throws Exception {
        // isResumed means the prompt is on screen, not merely added.
        assertTrue("the screen prompts for the finger", AppStart.runUntil(() -> dialog(activity) != null && dialog(activity).isResumed()));
        assertEquals(activity.getString(R.string.fingerprint_prompt),
                ((TextView) dialog(activity).getView().findViewById(R.id.fingerprint_status)).getText().toString());
        return dialog(activity);
    }

    private static ConfirmDialog dialog(FragmentActivity activity) {
        // Returns the first added ConfirmDialog among the activity's fragments, or null when there
        // is none.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ConfirmDialog && fragment.isAdded()) {
                return (ConfirmDialog) fragment;
            }
        }
        return null;
    }
}
