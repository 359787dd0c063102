/*
 * Starts a local Backend and points the app at it through a system property, then signs a member
 * in on the shared UserContext singleton. It then opens the landing screen, waits for the tiles
 * that the server's claim types make visible, and taps one.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.teldelor.mobile.gb.models.MemberProfile;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ca.teldelor.MobileGBRS.R;
import stubs.backend.Backend;

/**
 * Starting a claim (J7): the landing screen loads the member's claim types from the server, shows a
 * tile per kind of claim the member has, and a tapped tile opens its claim form.
 */
@RunWith(RobolectricTestRunner.class)
public class SubmitClaimLandingActivityTest {

    private Backend backend;

    @Before
    public void signIn() throws Exception {
        backend = Backend.start(0);
        // The property is set before the activity reads it and is cleared in stop(), so later
        // tests do not reach a stopped server.
        System.setProperty(BackendRedirect.PROPERTY, backend.url());
        UserContext user = UserContext.getInstance();
        user.accessToken = BackendJobs.gbAccessToken(backend);
        // Both tokens carry the value from BackendJobs.gbAccessToken.
        user.idToken = user.accessToken;
        user.profile = new MemberProfile();
        user.colorHex = "336699";
    }

    @After
    public void stop() {
        System.clearProperty(BackendRedirect.PROPERTY);
        backend.stop();
    }

    @Test
    public void theMembersClaimKindsShowAndATileOpensItsForm() throws Exception {
        SubmitClaimLandingActivity activity = Robolectric.buildActivity(SubmitClaimLandingActivity.class).setup().get();
        View dental = activity.findViewById(R.id.item_dental);
        // The claim types arrive asynchronously, so the main looper is idled in rounds with 25 ms
        // sleeps, up to 200 rounds (about 5 seconds), until the dental tile shows. If it never
        // shows, the assertion below fails.
        for (int i = 0; i < 200 && dental.getVisibility() != View.VISIBLE; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }

        assertEquals(View.VISIBLE, dental.getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.item_paramedical).getVisibility());
        assertEquals("Paramedical claim", ((TextView) activity.findViewById(R.id.item_paramedical).findViewById(R.id.lbl_h1)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.item_wellness).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.item_other_native).getVisibility());
        // The fetched claim types are also kept in the static ClaimTypesHolder, which holds four
        // of them after the load.
        assertEquals(4, ClaimTypesHolder.getClaimsTypes().getClaimTypes().size());

        dental.performClick();
        // Under Robolectric a click only records the started intent, so the next started activity
        // is read from the shadow rather than from a launched screen.
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertTrue(opened.getComponent().getClassName().endsWith("DentalClaimActivity"));
    }
}
