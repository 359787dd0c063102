/*
 * Exercises the retirement side end to end. signIn walks from LaunchActivity's retirement tile
 * through LoginActivity and returns the intent the sign-in starts; home builds MainNavActivity
 * from that intent, so its session and roles come from a real sign-in. Tests then click tabs or
 * rows and wait through AppStart.runUntil, because screens load from the backend asynchronously.
 * The helpers find, list and shows search the activity's fragment tree, lay lists out so rows
 * exist as views, and read their text. Some tests stop, restart or replace the shared backend
 * field to make calls fail and then succeed.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.hardware.fingerprint.FingerprintManager;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.annotation.GraphicsMode;

import ca.teldelor.MobileGBRS.R;
import stubs.backend.Backend;

/**
 * The retirement jobs from the launch chooser's tile, against the backend replacement: the
 * sign-in leads to the retirement home screen with the member's roles.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GrsJobsTest extends BackendJobs {
    @Test
    public void signInOpensTheRetirementHomeWithTheRoles() throws Exception {
        Intent home = signIn("jordan.lee", "Maple-Leaf-77");
        assertEquals(MainNavActivity.class.getName(), home.getComponent().getClassName());
        // The session singleton the sign-in fills must carry the enrolled role.
        assertTrue(UserContext.MemberSession.instance.hasRole("ROLE_GRS_ENROLLED"));
        // The home intent carries the roles as a parcelable list under this key, one entry per
        // role in the session.
        assertEquals(UserContext.MemberSession.instance.roles.size(), home.getParcelableArrayListExtra("ca.teldelor.GRS.ROLES").size());
        assertTrue(AppTracker.isGrsLoggedIn());
    }

    @Test
    public void acceptingTheFingerprintTermsGoesOnToTheRoles() throws Exception {
        // A detected sensor with touch sign-in switched on makes the sign-in ask a confirmation
        // dialog, which signInAccepting answers.
        AppTracker tracker = touchSensorOn();
        Intent home = signInAccepting();
        assertEquals(MainNavActivity.class.getName(), home.getComponent().getClassName());
        // Accepting is stored as a flag in the "lastUsed" preferences, which defaults to false
        // when absent.
        assertTrue(tracker.context.getSharedPreferences("lastUsed", 0).getBoolean("touchSensorTermsAndConditions", false));
        assertTrue(tracker.hasGrsPasswordStored());
    }

    @Test
    public void acceptingToStoreThePasswordGoesOnToTheRoles() throws Exception {
        AppTracker tracker = touchSensorOn();
        // With the terms already accepted, the dialog signInAccepting answers is the one about
        // storing the password.
        tracker.setTouchSensorTerms(true);
        Intent home = signInAccepting();
        assertEquals(MainNavActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(tracker.hasGrsPasswordStored());
    }

    @Test
    public void forgotPasswordAndSignUpOpenTheirHelpLists() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.login_forgoPassword).performClick();
        Intent forgot = shadowOf(login).getNextStartedActivity();
        assertEquals(InfoActivity.class.getName(), forgot.getComponent().getClassName());
        // Each help screen receives one row per title in its string array, so the counts must be
        // equal.
        assertEquals(login.getResources().getStringArray(R.array.forgot_pass_titles).length,
                forgot.getParcelableArrayListExtra("ca.teldelor.mobileGRS.registration.ROWS").size());
        login.findViewById(R.id.login_signUp).performClick();
        Intent signUp = shadowOf(login).getNextStartedActivity();
        assertEquals(InfoActivity.class.getName(), signUp.getComponent().getClassName());
        assertEquals(login.getResources().getStringArray(R.array.sign_up_titles).length,
                signUp.getParcelableArrayListExtra("ca.teldelor.mobileGRS.registration.ROWS").size());
    }

    @Test
    public void accountsShowTheTotalAndEachPlan() throws Exception {
        MainNavActivity home = home("jordan.lee");
        // list waits until the fragment's list has at least three rows. The next line pins the
        // count to exactly three.
        RecyclerView accounts = list(home, AccountsFragment2.class, R.id.accountsRecyclerView, 3);
        assertEquals(3, accounts.getAdapter().getItemCount());
    }

    @Test
    public void anMpsPlanShowsItsRateOfReturn() throws Exception {
        // Signing in with this name gives accounts whose row 1 is expected to show a rate of
        // return.
        MainNavActivity home = home("jordan.lee@example.com");
        RecyclerView accounts = list(home, AccountsFragment2.class, R.id.accountsRecyclerView, 3);
        // The rows were laid out by list, so the view holder at position 1 exists.
        android.widget.TextView rate = accounts.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.acc_row_ror);
        assertTrue(rate.getText().toString(), rate.getText().toString().contains("%"));
    }

    @Test
    public void aPlanTapOpensItsFundsAndCategories() throws Exception {
        MainNavActivity home = home("jordan.lee");
        RecyclerView accounts = list(home, AccountsFragment2.class, R.id.accountsRecyclerView, 3);
        accounts.findViewHolderForAdapterPosition(1).itemView.performClick();
        // Tapping a plan shows its funds first, then its categories in AccountsFragment; each is
        // waited for in turn.
        list(home, AssetBalanceFragment.class, R.id.investRecyclerView, 1);
        RecyclerView categories = list(home, AccountsFragment.class, R.id.accountsRecyclerView, 2);
        ((AccountViewHolder) categories.findViewHolderForAdapterPosition(0)).seeGraphButton.performClick();
        // The graph dialog must show at least two legend rows before its pie is drawn.
        list(home, AssetGraphDialog.class, R.id.accGraphLegend, 2);
        AssetGraphDialog graph = find(home, AssetGraphDialog.class);
        // The rows the pie is drawn from are the dialog's own arguments, so the expected colours
        // come from the same data.
        List<ColorValue> rows = graph.getArguments().getParcelableArrayList("GRAPH_ROWS");
        View pie = graph.getView().findViewById(R.id.accGraphPie);
        // The pie is laid out at 400 by 400 and drawn into a bitmap of the same size, so its
        // centre is at (200, 200).
        pie.layout(0, 0, 400, 400);
        Bitmap drawn = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
        pie.draw(new Canvas(drawn));
        float total = 0f;
        for (ColorValue row : rows) {
            // Slices are sized by alpha in proportion to the sum. For example, alphas 30 and 10
            // give a total of 40 and sweeps of 270 and 90 degrees.
            total += row.alpha;
        }
        // each slice's colour at its first, middle and last degrees, clockwise from the top
        double start = -90;
        for (ColorValue row : rows) {
            double sweep = 360 * row.alpha / total;
            // Sampling 3 degrees inside each edge keeps clear of boundary antialiasing. With the
            // 30/10 example, the first slice is sampled at -87, 45 and 177, and the second at 183,
            // 225 and 267.
            for (double angle : new double[] {start + 3, start + sweep / 2, start + sweep - 3}) {
                int x = (int) (200 + 120 * Math.cos(Math.toRadians(angle)));
                // Points lie 120 pixels from the centre, well inside the pie. At 45 degrees, x and
                // y are both (int)(200 + 84.85), which is 284.
                int y = (int) (200 + 120 * Math.sin(Math.toRadians(angle)));
                assertEquals(row.name + " at " + angle, Color.parseColor(row.getHex()), drawn.getPixel(x, y));
            }
            start += sweep;
        }
    }

    @Test
    public void switchingPlansShowsTheNewPlansFunds() throws Exception {
        MainNavActivity home = home("jordan.lee");
        RecyclerView accounts = list(home, AccountsFragment2.class, R.id.accountsRecyclerView, 3);
        accounts.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertTrue(AppStart.runUntil(() -> shows(find(home, AssetBalanceFragment.class), "Balanced Fund")));
        Spinner plans = home.findViewById(R.id.mainNav_Spinner);
        for (int i = 0; i < plans.getCount(); i++) {
            // Selects the spinner entry whose plan id is 1002; if several matched, the last one
            // would be the one selected.
            if ("1002".equals(((AccountItem) plans.getItemAtPosition(i)).memberPlanId)) {
                plans.setSelection(i);
            }
        }
        assertTrue("the new plan's funds show", AppStart.runUntil(() -> shows(find(home, AssetBalanceFragment.class), "Target Date 2050 Fund")));
        // The old plan's fund must be gone once the new one shows, not merely listed alongside it.
        assertFalse(shows(find(home, AssetBalanceFragment.class), "Balanced Fund"));
    }

    @Test
    public void aPlanThatFailedToLoadIsAskedAgainByAPull() throws Exception {
        MainNavActivity home = home("jordan.lee");
        RecyclerView accounts = list(home, AccountsFragment2.class, R.id.accountsRecyclerView, 3);
        // The port is kept so the backend can restart on the same address the app already calls.
        int port = backend.port();
        backend.stop();
        // With the backend stopped, the plan's fund request fails and the fragment shows its error
        // text.
        accounts.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertTrue(AppStart.runUntil(() -> {
            AssetBalanceFragment funds = find(home, AssetBalanceFragment.class);
            return funds != null && funds.getView() != null && funds.getView().findViewById(R.id.tvInvestErrorMessage).getVisibility() == View.VISIBLE;
        }));
        backend = Backend.start(port);
        // SwipeRefreshLayout keeps its listener in the private mListener field. It is read by
        // reflection and called as a pull would call it.
        java.lang.reflect.Field listener = androidx.swiperefreshlayout.widget.SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener) listener.get(find(home, AssetBalanceFragment.class).getView().findViewById(R.id.invest_swipeRefresh))).onRefresh();
        // The restarted backend records requests, and one naming asset-balance shows the plan was
        // asked for again.
        assertTrue(AppStart.runUntil(() -> backend.requests().stream().anyMatch(r -> r.contains("asset-balance"))));
    }

    @Test
    public void accountsShowTheErrorWhenTheServerRefusesTheSession() throws Exception {
        Intent intent = signIn("jordan.lee", "Maple-Leaf-77");
        backend.stop();
        backend = Backend.start(0); // a restarted server knows no session
        // Port 0 takes any free port, so the new URL is handed to the app through
        // BackendRedirect's system property.
        System.setProperty(BackendRedirect.PROPERTY, backend.url());
        MainNavActivity home = Robolectric.buildActivity(MainNavActivity.class, intent).setup().get();
        android.widget.TextView error = home.findViewById(R.id.tvAccountErrorMessage);
        // The accounts call is refused for the unknown session, and the accounts error shows with
        // the rate-of-return failure text.
        assertTrue(AppStart.runUntil(() -> error.getVisibility() == View.VISIBLE && error.getText().toString().equals(home.getString(R.string.rorcall_fail))));
    }

    @Test
    public void theMpsHeaderOpensTheContributionCategories() throws Exception {
        MainNavActivity home = home("jordan.lee@example.com");
        RecyclerView accounts = list(home, AccountsFragment2.class, R.id.accountsRecyclerView, 3);
        accounts.findViewHolderForAdapterPosition(0).itemView.performClick();
        list(home, ContribCategoryFragment.class, R.id.recyclerView_contribution_categories, 2);
    }

    @Test
    public void rateOfReturnTabListsThePlans() throws Exception {
        MainNavActivity home = home("jordan.lee");
        home.findViewById(R.id.navigation_ror).performClick();
        list(home, RorFragment.class, R.id.rorRecyclerView, 1);
    }

    @Test
    public void serpTabListsTheNotionalFunds() throws Exception {
        MainNavActivity home = home("jordan.lee");
        home.findViewById(R.id.navigation_serp).performClick();
        list(home, SerpAccountFragment.class, R.id.serpRecyclerView, 1);
    }

    @Test
    public void aRefusedSerpCallShowsTheSerpError() throws Exception {
        MainNavActivity home = home("jordan.lee");
        // The SERP call is expected to be refused once the session's last name holds this value.
        UserContext.MemberSession.instance.lastName = "expired-token";
        home.findViewById(R.id.navigation_serp).performClick();
        // The SERP fragment's view exists only after the tab opens it, so the lookup is
        // null-checked inside the wait.
        assertTrue(AppStart.runUntil(() -> home.findViewById(R.id.tvSerpErrorMessage) != null
                && home.findViewById(R.id.tvSerpErrorMessage).getVisibility() == View.VISIBLE));
        assertEquals(home.getString(R.string.serpcall_fail), ((android.widget.TextView) home.findViewById(R.id.tvSerpErrorMessage)).getText().toString());
    }

    @Test
    public void transactionsTabListsTheRecentTransactions() throws Exception {
        MainNavActivity home = home("jordan.lee");
        home.findViewById(R.id.navigation_transactions).performClick();
        assertTrue(AppStart.runUntil(() -> {
            TransactionHistoryFragment history = find(home, TransactionHistoryFragment.class);
            return history != null && history.getView() != null
                    && ((android.widget.ListView) history.getView().findViewById(R.id.transactionsListView)).getCount() > 0;
        }));
        // The transactions tab hosts the history inside TrxTabsFragment, which must be visible.
        assertTrue(find(home, TrxTabsFragment.class).isVisible());
    }

    @Test
    public void contributionsTabListsTheCraContributions() throws Exception {
        MainNavActivity home = home("jordan.lee");
        home.findViewById(R.id.navigation_transactions).performClick();
        // The pager exists once the tabs fragment is added; page 1 holds the contributions.
        AppStart.runUntil(() -> find(home, TrxTabsFragment.class) != null);
        ((androidx.viewpager.widget.ViewPager) home.findViewById(R.id.trxViewPager)).setCurrentItem(1);
        list(home, ContributionsFragment.class, R.id.contribRecyclerView, 1);
    }

    @Test
    public void contributionsKeepTheirServerMessagesThroughAParcel() {
        com.teldelor.mobile.grs.domain.ContributionsResponse response = new com.teldelor.mobile.grs.domain.ContributionsResponse();
        com.teldelor.mobile.grs.domain.Message message = new com.teldelor.mobile.grs.domain.Message();
        message.setCode("message.contributions.late");
        response.getMessages().add(message);
        android.os.Parcel parcel = android.os.Parcel.obtain();
        // Writes, rewinds to position 0 and reads back through CREATOR, so the message list must
        // survive the round trip in order.
        response.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        com.teldelor.mobile.grs.domain.ContributionsResponse back = com.teldelor.mobile.grs.domain.ContributionsResponse.CREATOR.createFromParcel(parcel);
        assertEquals("message.contributions.late", back.getMessages().get(0).getCode());
    }

    @Test
    public void aWrongPasswordShowsTheErrorAndStays() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, "jordan.lee", "wrong");
        login.findViewById(R.id.loginSignInButton).performClick();
        assertTrue(AppStart.runUntil(() -> login.findViewById(R.id.login_errorMessageLayout).getVisibility() == View.VISIBLE));
        // the server's own message, not the general one
        assertEquals("The credentials are not valid", ((android.widget.TextView) login.findViewById(R.id.loginErrorMessage)).getText().toString());
        // A failed sign-in starts no screen.
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void theHomeWithoutASessionSendsToTheSignInWithTheReason() throws Exception {
        Intent intent = signIn("jordan.lee", "Maple-Leaf-77");
        UserContext.MemberSession.instance = null; // the app's process ended and took the session with it
        MainNavActivity home = Robolectric.buildActivity(MainNavActivity.class, intent).setup().get();
        // the home without roles also opens its error screen; the sign-in opens from a network callback, so either may start first
        Intent[] found = new Intent[1];
        // Every started intent is drained on each pass. The LoginActivity one is kept in a
        // one-slot array because the lambda can only read final locals.
        assertTrue(AppStart.runUntil(() -> {
            for (Intent next; (next = shadowOf(home).getNextStartedActivity()) != null; ) {
                if (LoginActivity.class.getName().equals(next.getComponent().getClassName())) {
                    found[0] = next;
                }
            }
            return found[0] != null;
        }));
        Intent next = found[0];
        // Only the started sign-in screen can show the reason, so it is built from the intent
        // found.
        Robolectric.buildActivity(LoginActivity.class, next).setup();
        assertFalse(AppTracker.isGrsLoggedIn());
        // The sign-in shows the reason as its latest dialog, with the login error message.
        android.widget.TextView alert = org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals(home.getString(R.string.err_login_error_message), alert.getText().toString());
    }

    /** A device with a fingerprint sensor, touch sign-in switched on in the settings. */
    private static AppTracker touchSensorOn() {
        Application app = RuntimeEnvironment.getApplication();
        ((ShadowFingerprintManager) Shadow.extract(app.getSystemService(FingerprintManager.class))).setIsHardwareDetected(true);
        AppTracker tracker = AppTracker.getInstance(app);
        tracker.setTouchSensorEnabled(true);
        return tracker;
    }

    /** Signs jordan.lee in and accepts the dialog the sign-in then asks; returns the screen it opens. */
    private static Intent signInAccepting() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, "jordan.lee", "Maple-Leaf-77");
        login.findViewById(R.id.loginSignInButton).performClick();
        // The confirmation is a ConfirmDialog fragment, shown after the sign-in's network reply.
        assertTrue("the sign-in asks", AppStart.runUntil(() -> find(login, ConfirmDialog.class) != null));
        ((androidx.appcompat.app.AlertDialog) find(login, ConfirmDialog.class).getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // After acceptance the sign-in continues to the next screen.
        assertTrue("the sign-in opens the next screen", AppStart.runUntil(() -> shadowOf(login).peekNextStartedActivity() != null));
        return shadowOf(login).getNextStartedActivity();
    }

    /** Signs the user in and opens the retirement home screen with the intent the sign-in gives. */
    private static MainNavActivity home(String user) throws Exception {
        // Every home here signs in with the same password, only the user name varies.
        Intent intent = signIn(user, "Maple-Leaf-77");
        return Robolectric.buildActivity(MainNavActivity.class, intent).setup().get();
    }

    /** Waits until the shown fragment of that class has at least count rows in its list of that id. */
    private static RecyclerView list(FragmentActivity activity, Class<? extends Fragment> type, int id, int count) throws Exception {
        // The laid-out list is passed out of the lambda through this holder.
        List<RecyclerView> found = new ArrayList<>();
        assertTrue(type.getSimpleName() + " lists its rows", AppStart.runUntil(() -> {
            Fragment fragment = find(activity, type);
            RecyclerView list = fragment == null || fragment.getView() == null ? null : fragment.getView().findViewById(id);
            // A missing fragment, view, list or adapter, or too few rows, counts as not yet, so
            // the wait goes on.
            if (list == null || list.getAdapter() == null || list.getAdapter().getItemCount() < count) {
                return false;
            }
            // Exact 1000 by 4000 specs give every row room to be laid out, so
            // findViewHolderForAdapterPosition finds rows further down.
            list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1000, 4000);
            found.add(list);
            return true;
        }));
        // runUntil returned true, so the holder has one list.
        return found.get(0);
    }

    /** Whether the fragment's list, laid out, shows that text in a row. */
    private static boolean shows(Fragment fragment, String text) {
        if (fragment == null || fragment.getView() == null) {
            return false;
        }
        View root = fragment.getView();
        // The list's rows become views only through layout, so the whole fragment view is measured
        // and laid out first.
        root.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1000, 4000);
        List<View> found = new ArrayList<>();
        // A TextView matches if its text contains the searched text, ignoring case, so partial
        // fund names also match.
        root.findViewsWithText((ArrayList<View>) found, text, View.FIND_VIEWS_WITH_TEXT);
        return !found.isEmpty();
    }

    /** The added fragment of that class, in the activity or in any fragment's children. */
    private static <T extends Fragment> T find(FragmentActivity activity, Class<T> type) {
        // A copy is walked so child fragments can be appended while iterating. This gives a
        // breadth-first search that returns the first instance of the class, or null.
        List<Fragment> all = new ArrayList<>(activity.getSupportFragmentManager().getFragments());
        for (int i = 0; i < all.size(); i++) {
            if (type.isInstance(all.get(i))) {
                return type.cast(all.get(i));
            }
            // Only added fragments are expanded, because a fragment's child manager is unavailable
            // before it is attached.
            if (all.get(i).isAdded()) {
                all.addAll(all.get(i).getChildFragmentManager().getFragments());
            }
        }
        return null;
    }

    private static void type(LoginActivity login, String user, String password) {
        ((EditText) login.findViewById(R.id.loginUserName)).setText(user);
        ((EditText) login.findViewById(R.id.loginPassword)).setText(password);
    }

    /** Signs the user in from the chooser's retirement tile; returns the screen the sign-in opens. */
    private static Intent signIn(String user, String password) throws Exception {
        // The retirement tile starts LoginActivity. Building it from that intent gives it the
        // extras the tile passes.
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        launch.findViewById(R.id.launch_grs).performClick();
        Intent intent = shadowOf(launch).getNextStartedActivity();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        type(login, user, password);
        login.findViewById(R.id.loginSignInButton).performClick();
        // The sign-in answers asynchronously, so the next screen is waited for and then taken off
        // the queue.
        assertTrue("the sign-in opens the next screen", AppStart.runUntil(() -> shadowOf(login).peekNextStartedActivity() != null));
        return shadowOf(login).getNextStartedActivity();
    }
}
