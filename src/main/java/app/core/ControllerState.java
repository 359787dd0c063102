package app.core;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import ca.teldelor.MobileGBRS.R;

/**
 * The side drawer behind an ItemController: its items in a list inside a slider, the sticky footer
 * items under it, the DrawerLayout that holds the activity's content, and the toolbar toggle.
 */
public final class ControllerState {
    public final Context context;

    public DrawerLayout adapter;

    /**
     * The slider: the drawer's own view inside the DrawerLayout.
     */
    public View holder;

    /**
     * Gravity of the drawer that select and deselect open and close.
     */
    public Integer position = GravityCompat.START;

    public Integer gravity = GravityCompat.START;

    public ActionBarDrawerToggle actionBarHandle;

    public Toolbar toolbar;

    public ItemController.ItemClickListener itemClickListener;

    public final ItemAdapterState<DrawerItem> itemSelector = new ItemAdapterState<>();

    public final ItemBinder<DrawerItem, DrawerItem> itemBinder = new ItemBinder<>(itemSelector);

    /**
     * The sticky footer items.
     */
    public List<DrawerItem> drawerItems = new ArrayList<>();

    public RelativeLayout container;

    public RecyclerView recyclerView;

    public View stickyFooter;

    public boolean stickyFooterShadowEnabled = true;

    public View stickyFooterShadow;

    /**
     * -1: the default width.
     */
    public int drawerWidth = -1;

    public ControllerState(Context context) {
        this.context = context;
        itemSelector.addExtension(new ItemUpdater<DrawerItem>());
        // A click reaches the listener; unless the listener keeps it, the drawer then closes.
        itemSelector.clickListener = new ItemController.ItemClickListener() {
            @Override
            public boolean onItemClick(int position, DrawerItem drawerItem) {
                clearStickyFooterSelection();
                if (itemClickListener == null || !itemClickListener.onItemClick(position, drawerItem)) {
                    closeDrawer();
                }
                return false;
            }
        };
    }

    public ItemBinder<DrawerItem, DrawerItem> getItemList() {
        return itemBinder;
    }

    public ItemAdapterState<DrawerItem> getItemAdapter() {
        return itemSelector;
    }

    /**
     * Puts the activity's content into a DrawerLayout with the drawer beside it, and the toggle
     * on the toolbar.
     */
    public void attach(Activity activity) {
        ViewGroup root = activity.findViewById(android.R.id.content);
        View content = root.getChildAt(0);
        adapter = new DrawerLayout(activity);
        if (content != null) {
            root.removeView(content);
            adapter.addView(content, new DrawerLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        root.addView(adapter, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        container = new RelativeLayout(activity);
        container.setBackgroundColor(ResourcesCompat.getColor(activity.getResources(), R.color.material_drawer_background, activity.getTheme()));
        recyclerView = new RecyclerView(activity);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(itemSelector);
        container.addView(recyclerView, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        DrawerFooterHelper.addStickyFooter(this, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DrawerFooterHelper.onFooterItemClick(ControllerState.this, (DrawerItem) view.getTag(), view, true);
            }
        });
        DrawerLayout.LayoutParams params = new DrawerLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, gravity);
        adapter.addView(container, DrawerFooterHelper.applyLayoutParams(this, params));
        holder = container;

        actionBarHandle = new ActionBarDrawerToggle(activity, adapter, toolbar, R.string.material_drawer_open, R.string.material_drawer_close);
        adapter.addDrawerListener(actionBarHandle);
        actionBarHandle.syncState();
    }

    /**
     * After a selection by identifier: the selection is in the list, none in the footer.
     */
    public void updateComplete() {
        clearStickyFooterSelection();
    }

    public void clearStickyFooterSelection() {
        if (stickyFooter instanceof LinearLayout) {
            LinearLayout footer = (LinearLayout) stickyFooter;
            for (int i = 0; i < footer.getChildCount(); i++) {
                footer.getChildAt(i).setActivated(false);
                footer.getChildAt(i).setSelected(false);
            }
        }
    }

    public void closeDrawer() {
        if (adapter != null) {
            adapter.closeDrawer(gravity);
        }
    }
}
