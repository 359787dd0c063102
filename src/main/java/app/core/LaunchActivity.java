/*
 * Shows the launch dashboard: a navigation drawer, two tiles for group benefits and group
 * retirement, a more-apps tile, and promo notifications read from the shared UserContext. The
 * static helpers take the activity as a parameter and either show the first pending notification
 * for an area or start that area's screen, depending on login state. A "signout" extra is handled
 * in both onNewIntent and onResume: it logs out the sessions once, may prompt for a review, and
 * resets the tracker region. onCreate also sets up the in-app review flow, and any Throwable it
 * meets is rethrown unchecked through sneakyThrow.
 */
package app.core;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.play.core.tasks.Task;

import ca.teldelor.MobileGBRS.R;

public class LaunchActivity extends BaseSurveyActivity {

    /**
     * Created in onCreate and used by onResume to mark the launch entry, so onResume relies on
     * onCreate having completed.
     */
    public DrawerHelper navigation;
    /**
     * Stores notification object of this screen.
     */
    AppNotifications menuItems;

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Android does not replace the activity's intent here because setIntent is not called. A
        // sign-out extra that arrives on a new intent is therefore handled only in this method,
        // and onResume's getIntent never sees it.
        if (intent != null) {
            String signOut = intent.getStringExtra("signout");
            if (signOut != null && "true".equals(signOut)) {
                // Region must be non-null for this equals call. It is reset to "N/A" below, so the
                // review prompt is tied to a sign-out while the region is "GR".
                if (AppTracker.getInstance(this).region.equals("GR")) {
                    AppReviewPrompt.Companion.promptForReview(this, "grReviewCounter");
                }
                // The extra is removed before logging out so that later handling of the same
                // intent does not log out a second time.
                intent.removeExtra("signout");
                // Boolean.valueOf("true") yields TRUE, so both logoutSessions flags are true.
                Boolean bool2 = Boolean.valueOf("true");
                tracker.logoutSessions(bool2, bool2);
                AppTracker.getInstance(this).region = "N/A";
            }
        }

    }


    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Everything is wrapped so that checked exceptions from reflection and getPackageInfo can
        // leave onCreate, which declares none.
        try {
            super.onCreate(savedInstanceState);

            setContentView(R.layout.content_launch);

            // Only enable portrait mode
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

            setTitle(R.string.app_name);

            Toolbar toolbar = findViewById(R.id.launch_toolbar);
            setSupportActionBar(toolbar);

            // getSupportActionBar can return null, so it is checked before showing the bar and
            // turning off the up arrow.
            if (getSupportActionBar() != null) {
                getSupportActionBar().show();
                getSupportActionBar().setDisplayHomeAsUpEnabled(false);
            }

            // The drawer is attached to the toolbar with its indicator enabled, so the toolbar
            // shows the drawer toggle rather than an up arrow.
            navigation = new DrawerHelper(this);
            navigation.controller.attach(this, toolbar);
            navigation.controller.getOptions().setDrawerIndicatorEnabled(true);

            // Both tiles use the same inner layout, so the icon and title are found by the same
            // ids inside each tile view.
            View gbView = findViewById(R.id.launch_gb);
            View grsView = findViewById(R.id.launch_grs);
            View moreAppsView = findViewById(R.id.launchMoreAppsId);

            ImageView gbImage = gbView.findViewById(R.id.launchIconId);
            ImageView grsImage = grsView.findViewById(R.id.launchIconId);

            gbImage.setImageResource(R.drawable.logo_mmgb_noaoda);
            grsImage.setImageResource(R.drawable.logo_mmgr_noaoda);

            ((TextView) gbView.findViewById(R.id.launchTitleId)).setText(getString(R.string.app_title_gb));
            ((TextView) grsView.findViewById(R.id.launchTitleId)).setText(getString(R.string.app_title_gr));

            gbView.setOnClickListener(new ClickForwarder(this));
            grsView.setOnClickListener(new ClickForwarder2(this));
            moreAppsView.setOnClickListener(new MoreAppsClickListener(this));

            if (savedInstanceState == null) {
                // No transition animation on a fresh launch
                overridePendingTransition(0,0);
            } else {
                // Slide up when the activity is recreated
                overridePendingTransition(R.anim.slide_up, R.anim.no_change);
            }

            // Creates a class resolved at runtime and calls its entry method by reflection
            Object hiddenTarget;
            try {
                // The constructor receives this activity and a null PackageSupport. Reflection
                // wraps constructor failures, so the cause is rethrown when present to surface the
                // underlying error.
                hiddenTarget = ((Class<?>) ClassLookup.find('\0', 82, 5))
                        .getDeclaredConstructor(LaunchActivity.class, PackageSupport.class)
                        .newInstance(this, null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            // The class is looked up again to find and invoke a no-argument method on the
            // instance. Failures are unwrapped the same way as above.
            try {
                ((Class<?>) ClassLookup.find('\0', 82, 5)).getDeclaredMethod("\u02ce").invoke(hiddenTarget);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }

            // Creates the shared UserContext on first use so that pendingCount can be read below.
            if(UserContext.instance == null){
                UserContext.instance = new UserContext();
            }

            // Read the pending notification count and set on the dashboard.
            menuItems = UserContext.instance.pendingCount;
            // Promo notifications are placed in the launch notification layout, aligned left.
            int layoutId = R.id.launchNotifLayout;
            showPromoNotifications(menuItems.getMmNotifications(false), layoutId, ContainerConfig.LEFT);

            // Prepare the in-app review flow
            Context applicationContext = getApplicationContext();
            // The package manager, the package info and the version name are stored in
            // AppReviewPrompt's static state. Each step passes null along when the previous value
            // is missing. The flag value 1 is PackageManager.GET_ACTIVITIES.
            AppReviewPrompt.setPackageManager(applicationContext.getPackageManager());
            PackageManager manager = AppReviewPrompt.getPackageManager();
            AppReviewPrompt.setPackageInfo(
                    manager != null ? manager.getPackageInfo(applicationContext.getPackageName(), 1) : null);
            PackageInfo info = AppReviewPrompt.getPackageInfo();
            AppReviewPrompt.setPendingVersion(info != null ? info.versionName : null);
            // Passes state value 1 through PackageSupport for Play Core's dialog wrapper activity
            // component in this package.
            PackageSupport.setComponentState(applicationContext.getPackageManager(),
                    new ComponentName(applicationContext.getPackageName(),
                            "com.google.android.play.core.common.PlayCoreDialogWrapperActivity"), 1);
            AppReviewPrompt.setReviewManager(ReviewManagerFactory.create(applicationContext));
            ReviewManager reviewManager = AppReviewPrompt.getReviewManager();
            // requestReviewFlow completes asynchronously. The listener is given the same task so
            // it can read the result.
            Task<ReviewInfo> request = reviewManager.requestReviewFlow();
            request.addOnCompleteListener(new ReviewCompleteListener(request));
        } catch (Throwable thrown) {
            // Rethrows the original Throwable without wrapping it. The throw keyword exists only
            // so the compiler accepts that the method ends here.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Marks the launch entry as current in the drawer, handles a pending sign-out on the starting
     * intent, and logs a screen view only when analytics is enabled.
     */
    @Override
    public void onResume() {
        super.onResume();

        navigation.controller.updateItem(LandingGroup.LAUNCH.code);
        Intent intent = getIntent();
        if (intent != null) {
            String signOut = intent.getStringExtra("signout");
            if (signOut != null && "true".equals(signOut)) {
                if (AppTracker.getInstance(this).region.equals("GR")) {
                    AppReviewPrompt.Companion.promptForReview(this, "grReviewCounter");
                }
                intent.removeExtra("signout");
                Boolean bool2 = Boolean.valueOf("true");
                tracker.logoutSessions(bool2, bool2);
                AppTracker.getInstance(this).region = "N/A";
            }
        }
        if(AnalyticsConfig.getInstance().enabled) {
            Analytics.INSTANCE.trackScreen("MM Launch Screen",null);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Not cancelable, so the dialog closes only through its Ok button.
     */
    public static void showPromptDialog(LaunchActivity context) {
        new AlertDialog.Builder(context, R.style.aoda_AlertDialogTheme)
                .setTitle(context.getResources().getString(R.string.prompt_title))
                .setMessage(context.getString(R.string.prompt_desc))
                .setCancelable(false)
                .setPositiveButton("Ok", DismissClickListener.INSTANCE)
                .create()
                .show();
    }

    /**
     * Not cancelable. The Ok button is handled by DialogClickListener2, which is given this
     * activity.
     */
    public static void showInfoDialog(LaunchActivity context) {
       new AlertDialog.Builder(context, R.style.aoda_AlertDialogTheme)
                .setTitle(context.getResources().getString(R.string.aoda_error))
                .setMessage(context.getString(R.string.app_title_api))
                .setCancelable(false)
                .setPositiveButton("Ok", new DialogClickListener2(context))
                .create()
                .show();
    }

    static void openBankingApp(LaunchActivity activity) {
        // Opens the app by package name through AppLauncher, using the application context.
        AppLauncher.openApp("com.example.banking", activity.getApplicationContext());
    }

    /**
     * Opens the pending notification if there is one, otherwise the group benefits screen.
     */
    static void openGroupBenefits(LaunchActivity activity) {
        // When a group benefits notification is pending, the first one is shown and navigation is
        // skipped. get(0) assumes the list is non-empty whenever hasGb is true.
        if (activity.menuItems.hasGb) {
            NotificationItem notification = activity.menuItems.getGbNotifications(true).get(0);
            activity.showMessage(notification.message, notification.icon, activity.getApplicationContext());
            return;
        }
        Intent intent;
        // A logged-in user goes straight to the target screen for "GB". Otherwise the login screen
        // opens with a "launch" message and tab index "0".
        if (AppTracker.isGbLoggedIn()) {
            intent = AppTracker.buildTargetIntent("GB", activity.getApplicationContext());
        } else {
            intent = new Intent(activity.getApplicationContext(), GbLoginActivity.class);
            intent.putExtra("com.example.benefits.extra.MESSAGE", "launch");
            intent.putExtra("tabinxex", "0");
        }
        activity.startActivity(intent);
        // The region is recorded only after the screen has started. openGroupRetirement does not
        // set a region.
        activity.tracker.region = "GB";
    }

    /**
     * Opens the pending notification if there is one, otherwise the group retirement screen.
     */
    static void openGroupRetirement(LaunchActivity activity) {
        if (activity.menuItems.hasGr) {
            NotificationItem notification = activity.menuItems.getGrNotifications(true).get(0);
            activity.showMessage(notification.message, notification.icon, activity.getApplicationContext());
            return;
        }
        Intent intent;
        // A logged-in user goes to the target screen for "MPS". Otherwise the plain login screen
        // opens.
        if (AppTracker.isGrsLoggedIn()) {
            intent = AppTracker.buildTargetIntent("MPS", activity.getApplicationContext());
        } else {
            intent = new Intent(activity.getApplicationContext(), LoginActivity.class);
        }
        activity.startActivity(intent);
    }

    /**
     * Closes the app and ends its process.
     */
    static void exitApp(LaunchActivity activity) {
        // Sends the task to the background, then kills the process. System.exit(1) runs only if
        // killProcess returns.
        activity.moveTaskToBack(true);
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(1);
    }

    static void noOp() {}

    /**
     * The cast to T is erased at runtime, so the Throwable is thrown unchanged. The
     * RuntimeException return type lets callers write "throw sneakyThrow(e)".
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
