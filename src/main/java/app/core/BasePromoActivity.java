/*
 * Base activity that shows and hides a non-cancelable progress dialog and opens links in a custom
 * browser tab or in WebViewActivity. It also swaps fragments into containers and shows promo
 * notifications, skipping promos already recorded as viewed. onCreate builds the dialog and the
 * promo preferences, so the dialog and promo methods depend on it having run first. onDestroy
 * dismisses the dialog before the activity goes away.
 */
package app.core;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import ca.teldelor.MobileGBRS.R;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.Set;

@SuppressWarnings("all")
public abstract class BasePromoActivity extends BaseActivity {
    private PromoDialogFragment promoDialog;
    private SharedPreferences promoPrefs;
    private FragmentManager fragmentManager;

    private Dialog progressDialog;

    public AppTracker tracker;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tracker = AppTracker.getInstance(this);
        // The dialog gets a transparent window background and starts non-cancelable;
        // showProgressDialog later resets cancelability on each show.
        progressDialog = new Dialog(this, R.style.DialogProgressBarStyle);
        Objects.requireNonNull(progressDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        progressDialog.setContentView(R.layout.progress_dialog);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);

        // Private preferences that hold the "viewedPromo" string set read by showUnviewedPromos.
        promoPrefs = getBaseContext().getSharedPreferences("promoNotifPref", Context.MODE_PRIVATE);

        // Large and extra-large screens follow the sensor; others are locked to portrait, e.g. a
        // normal-size screen (2) is below large (3), so it gets portrait.
        if ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    public final void dismissProgressDialog() {
        try {
            // A dismiss that throws, for example for a destroyed activity, is swallowed so the
            // caller carries on.
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        } catch (RuntimeException runtime) {
            runtime.getLocalizedMessage();
        }
    }


    /**
     * Does nothing if the dialog is already showing. The flag sets both back-button and
     * outside-touch cancel, and the dialog is not shown while the activity is finishing. Failures
     * from show are dropped.
     */
    public final void showProgressDialog(boolean cancelAble) {
        if (progressDialog != null && !progressDialog.isShowing()) {
            progressDialog.setCanceledOnTouchOutside(cancelAble);
            progressDialog.setCancelable(cancelAble);

            try {
                if (!isFinishing()) {
                    progressDialog.show();
                }

            } catch (RuntimeException ignored) {
            }
        }
    }

    /**
     * Uses a custom tab when a Custom Tabs service is found, otherwise falls back to the in-app
     * WebViewActivity.
     */
    public final void openUrl(String title, String url) {
        if (hasCustomTabsService(this)) {
            BrowserTabIntent.Builder builder = new BrowserTabIntent.Builder();
            // The instant-apps extra is copied from the builder's own flag before the intent is
            // wrapped.
            builder.intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", builder.instantAppsEnabled);
            BrowserTabIntent customTabsIntent = new BrowserTabIntent(builder.intent);
            Uri webUrl = Uri.parse(url);
            customTabsIntent.intent.setData(webUrl);
            // The wrapper's extras bundle goes in as the start options, not as intent extras.
            ContextCompat.startActivity(this, customTabsIntent.intent, customTabsIntent.extras);
        } else {
            Intent intent = new Intent(this, WebViewActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            // WebViewActivity receives the title under "header" and the link under "urlString".
            intent.putExtra("header", title);
            intent.putExtra("urlString", url);
            startActivity(intent);
        }
    }


    /**
     * Returns true when at least one service in the fixed package answers the Custom Tabs
     * connection action; a null or empty query result gives false.
     */
    private static boolean hasCustomTabsService(Context context) {
        // action string used to find services that support Custom Tabs
        final String ACTION_CUSTOM_TABS_CONNECTION = "android.support.customtabs.action.CustomTabsService";

        Intent serviceIntent = new Intent(ACTION_CUSTOM_TABS_CONNECTION);
        serviceIntent.setPackage("com.android.chrome");
        List<ResolveInfo> resolveInfos = context.getPackageManager().queryIntentServices(serviceIntent, 0);
        if (resolveInfos == null || resolveInfos.isEmpty()) {
            return false;
        }

        return true;
    }

    /**
     * Commits the fragment, replacing the content of the container
     *
     * @param fragment        the fragment to show
     * @param containerViewId the id of the view container, must not be 0
     * @param isReplace       when false, the transaction is added to the back stack
     * @param bundle          arguments for the fragment, may be null
     * @param fragmentTag     the tag of the fragment
     * @param containerConfig custom animations, may be null
     */

    public final void commitFragment(Fragment fragment, int containerViewId, Boolean isReplace, Bundle bundle, String fragmentTag, ContainerConfig containerConfig) {

        // A null fragment is ignored. Any RuntimeException inside the try is swallowed and the
        // fragment is simply not shown, including the explicit checks below and a null isReplace
        // failing on unboxing.
        if (fragment != null) {
            FragmentTransaction transaction = beginTransaction(containerConfig);
            try {
                if (containerViewId == 0)
                    throw new IllegalArgumentException("Must use non-zero containerViewId");
                transaction.replace(containerViewId, fragment, fragmentTag);

                if (!isReplace) {
                    if (!transaction.isAddToBackStackAllowed()) {
                        throw new IllegalStateException("This FragmentTransaction is not allowed to be added to the back stack.");
                    }
                    transaction.addToBackStack(null);
                }

                // Arguments are attached before commit so they are in place when the fragment is
                // created.
                if (bundle != null) {
                    fragment.setArguments(bundle);
                }

                transaction.commit();

            } catch (RuntimeException ignored) {
            }
        }
    }

    /**
     * With a null config the transaction keeps default animations; otherwise all four enter, exit
     * and pop animations come from the config.
     */
    protected final FragmentTransaction beginTransaction(ContainerConfig containerConfig) {
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();

        if (containerConfig != null) {
            int enter = containerConfig.enterAnim;
            int exit = containerConfig.exitAnim;
            int popEnter = containerConfig.popEnterAnim;
            int popExit = containerConfig.popExitAnim;
            transaction.setCustomAnimations(enter, exit, popEnter, popExit);
        }

        return transaction;
    }

    /**
     * The given context only builds the intent; this activity starts it.
     */
    public final void showMessage(String message, int intIcon, Context context) {
        Intent intent = new Intent(context, MessageActivity.class);
        intent.putExtra("icon", intIcon);
        intent.putExtra("message", message);
        startActivity(intent);
    }

    /**
     * Acts only for a non-empty list whose container view exists in this activity's layout.
     * Passing TRUE as isReplace keeps the notification fragment off the back stack.
     */
    public final void showPromoNotifications(List<NotificationItem> promos, int containerViewId, ContainerConfig containerConfig) {
        if (promos != null && !promos.isEmpty()) {
            if (findViewById(containerViewId) != null) {
                commitFragment(NotificationFragment.newInstance(promos), containerViewId, Boolean.TRUE, null, "NotificationFragment", containerConfig);
            }
        }
    }

    /**
     * Edits the caller's list in place, dropping every promo whose id as a decimal string is in
     * the stored set, e.g. id 42 goes if "42" is stored. Nothing is written back to the set here.
     */
    public final void showUnviewedPromos(List<NotificationItem> liveNow) {
        Set<String> viewedPromo = promoPrefs.getStringSet("viewedPromo", new HashSet<String>());
        Iterator<NotificationItem> iterator = liveNow.iterator();
        while (iterator.hasNext()) {
            int promoId = iterator.next().id;
            if (viewedPromo.contains(Integer.toString(promoId))) {
                iterator.remove();
            }
        }

        // True means every live promo was already viewed, so no dialog is shown.
        boolean promosNotViewed = liveNow.isEmpty();

        if (!promosNotViewed) {
            // Marks the member session dirty, creating it first if absent, before showing the
            // dialog.
            if (UserContext.MemberSession.instance == null) {
                UserContext.MemberSession.instance = new UserContext.MemberSession();
            }
            UserContext.MemberSession.instance.isDirty = Boolean.TRUE;

            promoDialog = PromoDialogFragment.newInstance(liveNow);
            fragmentManager = getSupportFragmentManager();
            promoDialog.show(fragmentManager, "DIALOG-NOTIFICATIONS-PROMO");
        }
    }

    @Override
    public void onDestroy() {
        dismissProgressDialog();
        super.onDestroy();
    }
}
