/*
 * Handles clicks on drawer items for a DrawerHelper host by mapping each item's identifier to an
 * action. It first refreshes the host's pending count from the lazily created UserContext
 * singleton, which the GR and GB branches then use to decide between showing a pending
 * notification and navigating. Branches either build an Intent, which is tagged with the clicked
 * position and started from the host activity at the end, or act directly: closing the drawer,
 * opening a URL, or logging out with an optional one-time confirmation. The click always returns
 * false.
 */
package app.core;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import androidx.appcompat.app.AlertDialog;

import com.teldelor.mobile.grs.contactUs.activity.ContactUsActivity;

final class ShortcutItemListener implements ItemController.ItemClickListener {
    private final DrawerHelper host;
    
    @Override
    public final boolean onItemClick(final int n, final DrawerItem drawerItem) {
        final DrawerHelper host = this.host;
        if (UserContext.instance == null) {
            UserContext.instance = new UserContext();
        }
        // Copied before the switch so both notification checks see the current state.
        host.pendingCount = UserContext.instance.pendingCount;
        Intent intent = null;
        // Unmatched identifiers fall to default and leave intent null, so nothing is started.
        switch ((int)drawerItem.getIdentifier()) {
            default: {
                break;
            }
            case 2: {
                // Requires the host activity to be a BasePromoActivity; the cast throws otherwise.
                final BasePromoActivity grActivity = (BasePromoActivity)host.activity;
                if (grActivity.tracker == null) {
                    grActivity.tracker = AppTracker.getInstance(grActivity);
                }
                // The region is set to "GR" before any of the branches below run.
                grActivity.tracker.region = "GR";
                // On MainNavActivity the click only closes the drawer.
                if (host.activity instanceof MainNavActivity) {
                    host.closeDrawer();
                }
                else {
                    // A pending GR notification is shown in place of navigation.
                    if (host.pendingCount.hasGr) {
                        // get(0) requires getGrNotifications(true) to be non-empty whenever hasGr is true.
                        final NotificationItem promoItem = host.pendingCount.getGrNotifications(true).get(0);
                        ((BasePromoActivity)host.activity).showMessage(promoItem.message, promoItem.icon, host.activity.getApplicationContext());
                    }
                    else {
                        if (grActivity.tracker == null) {
                            grActivity.tracker = AppTracker.getInstance(grActivity);
                        }
                        // Logged in leads to the "MPS" target intent; otherwise LoginActivity
                        // opens.
                        if (AppTracker.isGrsLoggedIn()) {
                            if (grActivity.tracker == null) {
                                grActivity.tracker = AppTracker.getInstance(grActivity);
                            }
                            intent = AppTracker.buildTargetIntent("MPS", host.activity.getApplicationContext());
                            break;
                        }
                        intent = new Intent(host.activity.getApplicationContext(), LoginActivity.class);
                        break;
                    }
                }
                break;
            }
            case 1: {
                // Clicking this item while on LandingActivity does nothing.
                if (host.activity instanceof LandingActivity) {
                    break;
                }
                // A pending GB notification is shown in place of navigation, and the region is
                // left unchanged.
                if (host.pendingCount.hasGb) {
                    // get(0) requires getGbNotifications(true) to be non-empty whenever hasGb is
                    // true.
                    final NotificationItem promoItem2 = host.pendingCount.getGbNotifications(true).get(0);
                    ((BasePromoActivity)host.activity).showMessage(promoItem2.message, promoItem2.icon, host.activity.getApplicationContext());
                }
                else {
                    final BasePromoActivity gbActivity = (BasePromoActivity)host.activity;
                    if (gbActivity.tracker == null) {
                        gbActivity.tracker = AppTracker.getInstance(gbActivity);
                    }
                    // Logged in leads to the "GB" target intent; otherwise GbLoginActivity opens
                    // with the launch message and "tabinxex" extras.
                    if (AppTracker.isGbLoggedIn()) {
                        if (gbActivity.tracker == null) {
                            gbActivity.tracker = AppTracker.getInstance(gbActivity);
                        }
                        intent = AppTracker.buildTargetIntent("GB", host.activity.getApplicationContext());
                    }
                    else {
                        intent = new Intent(host.activity.getApplicationContext(), GbLoginActivity.class);
                        intent.putExtra("ca.teldelor.MobileGBRS.extra.MESSAGE", "launch");
                        intent.putExtra("tabinxex", "0");
                    }
                    if (gbActivity.tracker == null) {
                        gbActivity.tracker = AppTracker.getInstance(gbActivity);
                    }
                    // Set only on the navigation path, after the intent is chosen.
                    gbActivity.tracker.region = "GB";
                    break;
                }
                break;
            }
            case 4: {
                // The target activity is named by string, and the member name and customer number
                // come from the lazily created MemberSession.
                final Intent intent5 = new Intent().setClassName(host.activity.getApplicationContext(), "com.teldelor.mobile.grs.memberProfile.dashboard.MemberProfileDashboardActivity");
                if (UserContext.MemberSession.instance == null) {
                    UserContext.MemberSession.instance = new UserContext.MemberSession();
                }
                intent5.putExtra("GR_MEMBER_NAME", UserContext.MemberSession.instance.memberName);
                if (UserContext.MemberSession.instance == null) {
                    UserContext.MemberSession.instance = new UserContext.MemberSession();
                }
                intent5.putExtra("GR_CUSTOMER_NUMBER", UserContext.MemberSession.instance.customerNumber);
                intent = intent5;
                break;
            }
            case 5: {
                // The URL comes from a string resource and is opened directly from the application
                // context; intent stays null, so no item index is added.
                final String string = host.activity.getApplicationContext().getString(2131821556);
                final Intent intent6 = new Intent("android.intent.action.VIEW");
                intent6.addFlags(268435456);
                intent6.setData(Uri.parse(string));
                host.activity.getApplicationContext().startActivity(intent6);
                break;
            }
            case 8: {
                AppTracker.getInstance(host.activity);
                // With more than one login and the alert still allowed, a confirmation dialog is
                // shown; otherwise the host logs out at once.
                final int loggedInCount = AppTracker.getLoggedInCount();
                final boolean allowLogoutAlert = host.activity.getSharedPreferences("slxPref", 0).getBoolean("allowLogoutAlert", true);
                if (loggedInCount > 1 && allowLogoutAlert) {
                    final AlertDialog.Builder builder = new AlertDialog.Builder(host.activity);
                    builder.setTitle(2131821477);
                    builder.setMessage(2131821474);
                    builder.setCancelable(false);
                    final LogoutClickListener logoutListener = new LogoutClickListener(host);
                    builder.setPositiveButton(2131821475, logoutListener);
                    final DismissClickListener dismissListener = DismissClickListener.INSTANCE;
                    builder.setNegativeButton(2131821473, dismissListener);
                    builder.create().show();
                    // The alert is shown only once
                    final Boolean value = false;
                    final SharedPreferences.Editor edit = host.activity.getSharedPreferences("slxPref", 0).edit();
                    edit.putBoolean("allowLogoutAlert", (boolean)value);
                    // apply writes the preference in the background, so the flag is stored without
                    // blocking the click.
                    edit.apply();
                }
                else {
                    host.logout();
                    break;
                }
                break;
            }
            case 6: {
                intent = new Intent(host.activity.getApplicationContext(), ContactUsActivity.class);
                break;
            }
            case 7: {
                intent = new Intent().setClassName(host.activity.getApplicationContext(), "app.core.SettingsActivity");
                break;
            }
        }
        if (intent != null) {
            // Every started intent carries the clicked position n.
            intent.putExtra("ca.teldelor.mobile.grs.ITEM_INDEX", n);
            host.activity.startActivity(intent);
        }
        return false;
    }
    
    public ShortcutItemListener(final DrawerHelper host) {
        this.host = host;
    }
}
