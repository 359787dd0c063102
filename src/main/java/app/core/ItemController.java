/*
 * Acts as a thin facade over one shared ControllerState. It opens, closes and queries the
 * DrawerLayout drawer named by the state's position value, reads and adds DrawerItems through the
 * state's item list, and reselects items through the selector's ItemUpdater extension. The drawer
 * methods do nothing, or return false, while the state holds no layout. updateAllItems walks the
 * binder's items with a bind visitor and refreshes any groups among them.
 */
package app.core;

import android.app.Activity;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import java.util.List;
import kotlin.Triple;

public final class ItemController {
    private ControllerState state;

    public interface Callback {
        void onAttached();
    }

    public interface ItemClickListener {
        boolean onItemClick(int i, DrawerItem drawerItem);
    }

    protected ItemController(ControllerState state) {
        this.state = state;
    }

    public final DrawerLayout getAdapter() {
        return this.state.adapter;
    }

    public final void selectPosition() {
        if (!(this.state.adapter == null || this.state.holder == null)) {
            // The position value is passed to openDrawer as its int argument. Opening needs both a
            // layout and a holder, while closing below needs only the layout.
            this.state.adapter.openDrawer(this.state.position.intValue());
        }
    }

    public final void deselectPosition() {
        if (this.state.adapter != null) {
            this.state.adapter.closeDrawer(this.state.position.intValue());
        }
    }

    public final boolean hasView() {
        // Returns false when the adapter, the holder or the drawer at the position is missing.
        // Otherwise it reports the drawer's visibility.
        if (this.state.adapter == null || this.state.holder == null) {
            return false;
        }
        boolean isViewVisible = this.state.adapter.isDrawerVisible(this.state.position.intValue());
        return isViewVisible;
    }

    public final List<DrawerItem> getItems() {
        List<DrawerItem> items = this.state.getItemList().getItems();
        return items;
    }

    public final ActionBarDrawerToggle getOptions() {
        return this.state.actionBarHandle;
    }

    public final DrawerItem findItemById(long id) {
        ItemRecord findRecord = this.state.itemSelector.findRecord(id);
        // Null when the selector has no record for the id.
        DrawerItem item = findRecord != null ? (DrawerItem) findRecord.item : null;
        return item;
    }

    public final void updateItem(long id) {
        int i = -1;
        // Without an ItemUpdater extension the call does nothing.
        ItemUpdater updater = (ItemUpdater) this.state.itemSelector.extensions.get(ItemUpdater.class);
        if (updater != null) {
            // Queues a clear step, cancels the running worker, then queues the selection step for
            // the id, in that order.
            updater.processor.enqueue(new ItemUpdater.ClearStep(), 0, false);
            updater.processor.worker.cancel();
            updater.processor.enqueue(new ItemUpdater.SelectStep(updater, id), 0, true);
            ItemRecord findRecord = this.state.itemSelector.findRecord(id);
            // A record whose index is null or negative skips the listener but still triggers
            // updateComplete, while a missing record skips both.
            if (findRecord != null) {
                Integer index = (Integer) findRecord.index;
                if (index != null) {
                    i = index.intValue();
                }
                if (i >= 0) {
                    DrawerItem item = this.state.itemSelector.getItem(i);
                    if (this.state.itemClickListener != null) {
                        this.state.itemClickListener.onItemClick(i, item);
                    }
                }
                this.state.updateComplete();
            }
        }
    }

    public final void addItem(DrawerItem drawerItem) {
        this.state.getItemList().add(drawerItem);
    }

    public final void insertItem(DrawerItem drawerItem, int position) {
        this.state.getItemList().insert(position, drawerItem);
    }

    public final void attach(Activity activity, Toolbar toolbar) {
        // The toolbar is stored on the state before attach runs, so it is already present when the
        // state attaches to the activity.
        this.state.toolbar = toolbar;
        this.state.attach(activity);
    }

    public final void updateAllItems(long timestamp) {
        ItemBinder binder = this.state.itemBinder;
        ItemVisitor visitor = new ItemBinder.BindAction(binder, timestamp);
        // Positions are local indexes shifted by the host's offset, so base 2 with three items
        // visits positions 2, 3 and 4.
        int base = binder.host.getOffset(binder.base);
        // Visit every bound item with its adapter position
        for (int index = 0; index < binder.itemHolder.getSize(); index++) {
            int position = index + base;
            AdapterItem item = binder.host.getItem(position);
            visitor.visit(item, position);
            // Groups are refreshed only after the visitor has bound them.
            if (item instanceof GroupItem) {
                GroupItems.refresh((GroupItem) item);
            }
        }
        new Triple<>(Boolean.FALSE, null, null);
    }
}
