/*
 * Drives the app shell's screens under Robolectric with native graphics, using the backend and the
 * gbSignedIn helper inherited from BackendJobs. Each test builds the activity it starts from and
 * clicks a view. It then either reads the intent the activity recorded through
 * shadowOf(...).getNextStartedActivity(), or builds the next activity from that intent and checks
 * its views. Asynchronous work is awaited with AppStart.runUntil, whose result each test asserts,
 * so a condition that never holds fails the test. The results that later screens see are carried
 * between them by static state: the user context's pending counts, the session and shared
 * preferences.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.teldelor.mobile.gbrs.SplashActivity;

import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import ca.teldelor.MobileGBRS.R;

/**
 * The shell's jobs from the screens a user reaches them by, against the backend replacement: the
 * launch screen's drawer, its notification banner and blocking notices, the settings' web pages, the version check, the
 * review prompt's counter, the Vitality screen and the retirement promotion.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShellJobsTest extends BackendJobs {
    @Test
    public void drawerItemsOpenTheirScreens() throws Exception {
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        // Signed out, row 0 opens GbLoginActivity and row 1 opens LoginActivity; row 3 is not
        // checked.
        assertEquals(GbLoginActivity.class.getName(), tapDrawerItem(launch, 0).getComponent().getClassName());
        assertEquals(LoginActivity.class.getName(), tapDrawerItem(launch, 1).getComponent().getClassName());
        assertEquals("com.teldelor.mobile.grs.memberProfile.dashboard.MemberProfileDashboardActivity",
                tapDrawerItem(launch, 2).getComponent().getClassName());
        assertEquals(com.teldelor.mobile.grs.contactUs.activity.ContactUsActivity.class.getName(),
                tapDrawerItem(launch, 4).getComponent().getClassName());
        Intent website = tapDrawerItem(launch, 5);
        assertEquals(Intent.ACTION_VIEW, website.getAction());
        // The website row starts a view intent whose data is the string resource the test reads by
        // its id.
        assertEquals(launch.getString(2131821556), website.getDataString());
        Intent settings = tapDrawerItem(launch, 6);
        assertEquals(SettingsActivity.class.getName(), settings.getComponent().getClassName());
        // The settings intent carries the drawer position, 6, under the ITEM_INDEX extra.
        assertEquals(6, settings.getIntExtra("ca.teldelor.mobile.grs.ITEM_INDEX", -1));
        // The recorded intent is used to build SettingsActivity, so the next tap runs in the
        // screen the drawer would open.
        SettingsActivity settingsScreen = Robolectric.buildActivity(SettingsActivity.class, settings).setup().get();
        settingsScreen.findViewById(R.id.termsOfUseLayout).performClick();
        assertEquals(TermsOfUseActivity.class.getName(), shadowOf(settingsScreen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void settingsWebPagesLoadTheirAddressesUnderTheirTitles() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // Each row holds a layout to click, the expected title string and the expected link
        // string.
        int[][] pages = {
                {R.id.privacyPolicyLayout, R.string.privacy_policy_title, R.string.privacy_policy_link},
                {R.id.accessibilityLayout, R.string.accessibility, R.string.accessbility_link},
                {R.id.legalLayout, R.string.record12, R.string.record46}};
        for (int[] page : pages) {
            settings.findViewById(page[0]).performClick();
            // getNextStartedActivity removes the intent it returns, so each pass reads only the
            // intent from its own click and builds WebViewActivity from it.
            WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, shadowOf(settings).getNextStartedActivity()).setup().get();
            assertEquals(settings.getString(page[2]), shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl());
            assertEquals(settings.getString(page[1]), ((TextView) web.findViewById(R.id.toolbar_title)).getText().toString());
        }
    }

    @Test
    public void signedInTheDrawerOpensTheHomeAndLogoutSignsOut() throws Exception {
        // Signed in before the launch screen is built, so row 0 now leads to LandingActivity
        // instead of a sign-in screen.
        gbSignedIn();
        ActivityController<LaunchActivity> controller = Robolectric.buildActivity(LaunchActivity.class).setup();
        LaunchActivity launch = controller.get();
        assertEquals(LandingActivity.class.getName(), tapDrawerItem(launch, 0).getComponent().getClassName());
        // Row 7 starts LaunchActivity itself; controller.newIntent delivers that intent to the
        // running activity through onNewIntent, and the check after it shows the sign-out took
        // effect.
        Intent logout = tapDrawerItem(launch, 7);
        assertEquals(LaunchActivity.class.getName(), logout.getComponent().getClassName());
        controller.newIntent(logout);
        assertFalse(AppTracker.isGbLoggedIn());
    }

    @Test
    public void launchBannerShowsTheNotificationsAndItsLabelOpensThem() throws Exception {
        gbSignedIn();
        // Waits for the notifications fetched after sign-in to arrive before the launch screen is
        // built, so the banner has something to show.
        assertTrue(AppStart.runUntil(() -> !UserContext.instance.pendingCount.getMmNotifications(false).isEmpty()));
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        View banner = launch.findViewById(R.id.launchNotifLayout);
        TextView message = banner.findViewById(R.id.tvNotifMessage);
        // The banner text includes the notification count, two, which the list below also checks.
        assertTrue(message.getText().toString().contains("2"));
        banner.findViewById(R.id.label_notif_details).performClick();
        // The dialog fragment is added asynchronously; waiting until it has a view makes sure its
        // RecyclerView exists before the lookup.
        assertTrue(AppStart.runUntil(() -> launch.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof NotificationListDialog && f.getView() != null)));
        RecyclerView list = launch.findViewById(R.id.notifRecyclerView);
        assertEquals(2, list.getAdapter().getItemCount());
        // measure and layout give the RecyclerView a size so it binds view holders; without them
        // findViewHolderForAdapterPosition returns null.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        assertEquals("You can now see your balances per covered person.",
                ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvNotifDetailMessage)).getText().toString());
    }

    @Test
    public void aBlockingNoticeOpensItsMessageInsteadOfTheSignIn() throws Exception {
        // The blocking notice is posted before sign-in, so it is part of what the sign-in fetch
        // returns.
        backend.postNotification("GB", "technicalDifficultyBlocking", "Claims are down for maintenance.");
        gbSignedIn();
        assertTrue(AppStart.runUntil(() -> UserContext.instance.pendingCount.hasGb));
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        // With a blocking notice pending, the launch button starts MessageActivity, which is built
        // from the recorded intent to read the shown message.
        launch.findViewById(R.id.launch_gb).performClick();
        MessageActivity message = Robolectric.buildActivity(MessageActivity.class, shadowOf(launch).getNextStartedActivity()).setup().get();
        assertEquals("Claims are down for maintenance.", ((TextView) message.findViewById(R.id.tvNotifMessage)).getText().toString());
    }

    @Test
    public void aNewerVersionShowsTheUpdateDialog() throws Exception {
        // A release newer than the running version, 3.5.1 as the review test records it, makes the
        // splash screen offer an update.
        backend.releaseAppVersion("3.6.0");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertTrue(AppStart.runUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ShadowDialog.getLatestDialog().isShowing()));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(splash.getString(R.string.splash_update_message),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs the work the click posted; after it the splash screen has
        // started a view intent for the store and is finishing.
        ShadowLooper.idleMainLooper();
        Intent store = shadowOf(splash).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void theFourthRetirementSignOutAsksForAReviewOncePerVersion() throws Exception {
        ActivityController<LaunchActivity> controller = Robolectric.buildActivity(LaunchActivity.class).setup();
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences(PreferencesHelper2.getPrefsName(), 0);
        // Three sign-outs raise the counter to 3 without storing a reviewed version.
        for (int signOut = 1; signOut <= 3; signOut++) {
            retirementSignOut(controller);
        }
        assertEquals(3, prefs.getInt("grReviewCounter", 0));
        assertNull(prefs.getString("reviewVersion", null));
        retirementSignOut(controller);
        // The fourth sign-out stores the running version as the reviewed one.
        assertEquals("3.5.1", prefs.getString("reviewVersion", null));
        retirementSignOut(controller);
        // The fifth sign-out still raises the counter, to 5.
        assertEquals(5, prefs.getInt("grReviewCounter", 0));
        // The version already reviewed: every sign-out sets the counter back.
        AppReviewPrompt.setPendingVersion(AppReviewPrompt.getCurrentVersion());
        retirementSignOut(controller);
        // The default is -1 so a missing key would fail; 0 means the counter was written back as
        // zero.
        assertEquals(0, prefs.getInt("grReviewCounter", -1));
    }

    @Test
    public void anEnrolledMemberSeesOnlyTheStoreStepOfVitality() {
        // The intent the group-benefits home menu sends for an enrolled member without the Vitality app.
        Intent enrolled = new Intent(RuntimeEnvironment.getApplication(), VitalityActivity.class).putExtra("isEnrolled", true);
        VitalityActivity vitality = Robolectric.buildActivity(VitalityActivity.class, enrolled).setup().get();
        // For an enrolled member the registration part is hidden and only the store step shows;
        // both sides pass through fromHtml, so the resource's markup does not enter the
        // comparison.
        assertEquals(View.GONE, vitality.findViewById(R.id.registration).getVisibility());
        assertEquals(android.text.Html.fromHtml(vitality.getString(R.string.vitalityDownloadStep2a2)).toString(),
                ((TextView) vitality.findViewById(R.id.downloadText)).getText().toString());
        assertEquals(View.VISIBLE, vitality.findViewById(R.id.playStore).getVisibility());
    }

    @Test
    public void aRetirementPromotionShowsOverTheAccountsAndItsOkKeepsItSeen() throws Exception {
        gbSignedIn();
        // Waits for notificationList to fill so the promotion is available when the home screen
        // starts.
        assertTrue(AppStart.runUntil(() -> !UserContext.instance.pendingCount.notificationList.isEmpty()));
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        launch.findViewById(R.id.launch_grs).performClick();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, shadowOf(launch).getNextStartedActivity()).setup().get();
        ((EditText) login.findViewById(R.id.loginUserName)).setText("jordan.lee");
        ((EditText) login.findViewById(R.id.loginPassword)).setText("Maple-Leaf-77");
        login.findViewById(R.id.loginSignInButton).performClick();
        // peekNextStartedActivity leaves the intent queued, so the next line can still take it
        // with getNextStartedActivity.
        assertTrue(AppStart.runUntil(() -> shadowOf(login).peekNextStartedActivity() != null));
        MainNavActivity home = Robolectric.buildActivity(MainNavActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
        // promo(home) is evaluated again on each poll, because the dialog fragment is added some
        // time after the home screen starts.
        assertTrue("the promotion shows", AppStart.runUntil(() -> promo(home) != null && promo(home).isShowing()));
        assertEquals("See how your contributions grow over time.",
                ((TextView) promo(home).findViewById(R.id.notifPromoDesc)).getText().toString());
        promo(home).findViewById(R.id.notifPromoButton).performClick();
        ShadowLooper.idleMainLooper();
        // After the OK tap and a looper idle, the promotion's id "4" is the only entry in the
        // viewed set, which is how it is kept as seen.
        assertEquals(Set.of("4"), home.getSharedPreferences("promoNotifPref", 0).getStringSet("viewedPromo", null));
    }

    private static Dialog promo(MainNavActivity home) {
        // Returns null until a fragment with this tag is added, which is why callers poll; the
        // tagged fragment is cast to PromoDialogFragment to get its dialog.
        Fragment promo = home.getSupportFragmentManager().findFragmentByTag("DIALOG-NOTIFICATIONS-PROMO");
        return promo == null ? null : ((PromoDialogFragment) promo).getDialog();
    }

    private static void retirementSignOut(ActivityController<LaunchActivity> controller) {
        // Region "GR" is set before each sign-out intent, and the counter test depends on it for
        // every sign-out it makes.
        AppTracker.getInstance(controller.get()).region = "GR";
        // The intent goes through newIntent to the launch activity already running, so each call
        // hands it the "signout" extra again without creating a new screen.
        controller.newIntent(new Intent(controller.get(), LaunchActivity.class).putExtra("signout", "true"));
    }

    /** Opens the launch screen's drawer, taps the row at the position and returns the screen it starts. */
    private static Intent tapDrawerItem(LaunchActivity launch, int position) {
        launch.navigation.controller.selectPosition();
        // Measuring and laying out the decor view at 480 by 800 gives the drawer's RecyclerView
        // bounds, so it creates the view holders the tap needs.
        View root = launch.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        // The RecyclerView is found by a depth-first search under the view the controller's
        // getAdapter returns.
        RecyclerView list = find(launch.navigation.controller.getAdapter(), RecyclerView.class);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        // Idling runs click work posted to the main looper before the started intent is read.
        ShadowLooper.idleMainLooper();
        Intent started = shadowOf(launch).getNextStartedActivity();
        assertNotNull("drawer row " + position + " starts a screen", started);
        return started;
    }

    /**
     * Depth-first search in child index order that returns the first view of the type, the given
     * view itself included; it returns null when none matches, and also when the view is null.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
