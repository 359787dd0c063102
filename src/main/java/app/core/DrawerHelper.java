package app.core;

import android.app.Activity;
import android.content.Intent;

import ca.teldelor.MobileGBRS.R;

/**
 * The app's side drawer: its items, ShortcutItemListener for their taps, and logout.
 */
public final class DrawerHelper {
    public final Activity activity;

    /**
     * The notifications read when an item is tapped (ShortcutItemListener sets it).
     */
    public AppNotifications pendingCount;

    public final ItemController controller;

    public DrawerHelper(Activity activity) {
        this.activity = activity;
        ControllerState state = new ControllerState(activity);
        state.itemClickListener = new ShortcutItemListener(this);
        controller = new ItemController(state);
        controller.addItem(item(1L, R.string.app_title_gb));
        controller.addItem(item(2L, R.string.app_title_gr));
        controller.addItem(item(4L, R.string.drawer_item_profile));
        controller.addItem(new DividerDrawerItem());
        controller.addItem(item(6L, R.string.contact_us_title));
        controller.addItem(item(5L, R.string.drawer_item_website));
        controller.addItem(item(7L, R.string.drawer_item_settings));
        controller.addItem(item(8L, R.string.drawer_item_logout));
    }

    private static DrawerItem item(long identifier, int nameRes) {
        PlaceholderDrawerItem item = new PlaceholderDrawerItem();
        item.name = new TextLabel(nameRes);
        return item.withIdentifier(identifier);
    }

    /**
     * Rebinds the drawer's items after the member's details change.
     */
    public void refresh() {
        controller.updateAllItems(System.currentTimeMillis());
    }

    public void closeDrawer() {
        controller.deselectPosition();
    }

    /**
     * Back to the launch screen, which signs out of both lines of business.
     */
    public void logout() {
        Intent intent = new Intent(activity, LaunchActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("signout", "true");
        activity.startActivity(intent);
    }
}
