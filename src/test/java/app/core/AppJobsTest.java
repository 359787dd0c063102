/*
 * Runs the app's screens in Robolectric against the backend replacement supplied by BackendJobs,
 * signing in through its helpers gbSignedIn and gbSignIn and then driving each screen. Screens
 * fill their views after being set up, so the tests poll with AppStart.runUntil until the views
 * are filled before reading them. Sign-in leaves state in UserContext.instance, and the menu test
 * reads it.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import ca.teldelor.MobileGBRS.R;

/**
 * The app's jobs from its start, against the backend replacement: the chooser's tiles open the two
 * sign-ins, and the group-benefits sign-in leads to the home menu. (NATIVE graphics: the sandbox
 * AppStart.onAndroid prepares, where Retrofit answers on the main thread.)
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppJobsTest extends BackendJobs {
    @Test
    public void theLauncherReachesTheChooser() throws Exception {
        // Has no assertion of its own: it passes as long as AppStart.start completes without
        // throwing.
        new AppStart().start();
    }

    @Test
    public void chooserTilesOpenTheTwoSignIns() {
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        launch.findViewById(R.id.launch_gb).performClick();
        // getNextStartedActivity removes the intent it returns, so the check after the second
        // click sees that click's intent and not the first one.
        assertEquals(GbLoginActivity.class.getName(), shadowOf(launch).getNextStartedActivity().getComponent().getClassName());
        launch.findViewById(R.id.launch_grs).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(launch).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void groupBenefitsSignInOpensTheHomeMenu() throws Exception {
        Intent home = gbSignedIn();
        assertEquals(LandingActivity.class.getName(), home.getComponent().getClassName());
        Activity landing = Robolectric.buildActivity(LandingActivity.class, home).setup().get();
        ListView menu = landing.findViewById(R.id.landing_list);
        assertTrue(UserContext.instance.isLoggedIn);
        // The adapter has one row more than the categories. The loop below starts at row 1 to skip
        // it, so with the five expected labels the categories list holds five entries.
        assertEquals(UserContext.instance.categories.size() + 1, menu.getAdapter().getCount());
        // The title is built from the signed-in member's name, which the backend replacement
        // supplies.
        assertEquals("Alex Martin's benefits", ((TextView) landing.findViewById(R.id.toolbar_title)).getText().toString());
        java.util.List<String> labels = new java.util.ArrayList<>();
        for (int i = 1; i < menu.getAdapter().getCount(); i++) {
            labels.add(((TextView) menu.getAdapter().getView(i, null, menu).findViewById(R.id.label)).getText().toString());
        }
        assertEquals(java.util.Arrays.asList("Recent claims", "Submit a claim", "Benefit card", "Available balances",
                "Find a provider"), labels);
    }

    @Test
    public void aWrongPasswordShowsTheErrorAndStays() throws Exception {
        ActivityController<GbLoginActivity> controller = gbSignIn("wrong");
        GbLoginActivity login = controller.get();
        // The error layout must turn visible while runUntil waits. Afterwards no activity may have
        // been started, so the sign-in screen stays open.
        assertTrue(AppStart.runUntil(() -> login.findViewById(R.id.login_errorMessageLayout).getVisibility() == android.view.View.VISIBLE));
        assertEquals(null, shadowOf(login).getNextStartedActivity());
        // Takes the activity through pause, stop and destroy so it does not outlive the test.
        controller.pause().stop().destroy();
    }

    @Test
    public void recentClaimsListTheMembersClaims() throws Exception {
        gbSignedIn();
        RecentClaimsActivity claims = Robolectric.buildActivity(RecentClaimsActivity.class).setup().get();
        RecyclerView list = claims.findViewById(R.id.recentClaimslistView);
        assertTrue(AppStart.runUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0));
        // A RecyclerView creates its view holders only during layout. Without measure and layout,
        // findViewHolderForAdapterPosition would return null.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        String dates = ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.benefitDates)).getText().toString();
        // The actual text is passed as the assertion message, so a failure shows which date was
        // displayed.
        assertTrue(dates, dates.startsWith("Nov 18, 2026"));
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent detail = shadowOf(claims).getNextStartedActivity();
        assertEquals(RecentClaimDetailsActivity.class.getName(), detail.getComponent().getClassName());
        // Built from the click's intent, so the details screen receives whatever the row put into
        // it.
        Activity lines = Robolectric.buildActivity(RecentClaimDetailsActivity.class, detail).setup().get();
        assertEquals("Submitted amount", ((TextView) lines.findViewById(R.id.submittedTitle)).getText().toString());
        RecyclerView services = lines.findViewById(R.id.servicesList);
        assertTrue(AppStart.runUntil(() -> services.getAdapter() != null && services.getAdapter().getItemCount() > 0));
    }

    @Test
    public void benefitCardShowsTheCardImage() throws Exception {
        gbSignedIn();
        BenefitCardActivity card = Robolectric.buildActivity(BenefitCardActivity.class).setup().get();
        ImageView image = card.findViewById(R.id.benCard);
        assertTrue(AppStart.runUntil(() -> image.getDrawable() != null));
    }

    @Test
    public void balancesShowTheSpendingAccounts() throws Exception {
        gbSignedIn();
        SpendingAccountTabActivity balances = open(SpendingAccountTabActivity.class, null);
        // The list is looked up inside the wait because it may not exist yet. The wait ends only
        // when the list holds exactly two accounts.
        assertTrue(AppStart.runUntil(() -> {
            RecyclerView accounts = balances.findViewById(R.id.recycle_view_hsca_accnts);
            return accounts != null && accounts.getAdapter() != null && accounts.getAdapter().getItemCount() == 2;
        }));
        RecyclerView accounts = balances.findViewById(R.id.recycle_view_hsca_accnts);
        accounts.measure(0, 0);
        accounts.layout(0, 0, 1000, 1000);
        View first = accounts.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("$640.25", ((TextView) first.findViewById(R.id.tv_lbl_balance)).getText().toString());
        String date = ((TextView) first.findViewById(R.id.tv_lbl_date)).getText().toString();
        // Either of two dates is accepted for the as-of label.
        assertTrue(date, date.matches("As of (Nov 30|Dec 1), 2026"));
    }
}
