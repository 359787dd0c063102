/*
 * A list adapter over a MenuModel's items that leaves out the checked item. When showGroups is set
 * it uses the model's refreshed full item list; otherwise it uses the visible items. The count
 * drops by one while an item is checked, and positions at or past it are shifted by one. getView
 * binds each row and draws a group divider where the group id changes. notifyDataSetChanged
 * locates the checked item again before telling observers.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.AbstractCollection;
import java.util.AbstractList;
import java.util.ArrayList;

public final class SingleChoiceAdapter extends BaseAdapter {
    private final LayoutInflater inflater;
    private final boolean showGroups;
    // position of the checked item, which is left out of the list; -1 if none
    private int selectedIndex;
    private final int itemLayoutRes;

    public MenuModel menu;
    
    @Override
    public final Object getItem(int position)  {
       return this.getMenuItem(position);
    }
    
    @Override
    public final long getItemId(int position) {
       // The id is just the position, so ids shift when the checked item or the list changes.
       return (long)position;
    }
    
    public SingleChoiceAdapter(MenuModel menu, LayoutInflater inflater, boolean showGroups, int itemLayoutRes) {
        this.selectedIndex = -1;

        this.showGroups = showGroups;
        this.inflater = inflater;
        this.menu = menu;
        this.itemLayoutRes = itemLayoutRes;
        // The checked position is found once here and afterwards only in notifyDataSetChanged.
        this.updateSelectedIndex();
    }

    
    @Override
    public final int getCount() {
       AbstractCollection<MenuItemImpl> items;
       if (this.showGroups) {

          MenuModel builder = this.menu;
          builder.refreshItems();
          items = builder.items;
       } else {
          items = this.menu.getVisibleItems();
       }
        // With five items and the third one checked (selectedIndex 2), the list reports four rows.
        return this.selectedIndex < 0 ? items.size() : items.size() - 1;
    }
    
    public final MenuItemImpl getMenuItem(int position) {
       AbstractList<MenuItemImpl> items;
       if (this.showGroups) {

          MenuModel builder = this.menu;
          builder.refreshItems();
          items = builder.items;
       } else {
          items = this.menu.getVisibleItems();
       }
        int index = position;
        // With selectedIndex 2, positions 0 and 1 map to items 0 and 1, while positions 2 and 3
        // map to items 3 and 4, skipping the checked item.
        if (this.selectedIndex >= 0 && position >= this.selectedIndex) {
            index = position + 1;
        }
        return items.get(index);
    }
    
    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A recycled row is reused as is; a new one is inflated without being attached,
            // because the list view adds it to the parent itself.
            convertView = this.inflater.inflate(this.itemLayoutRes, parent, false);
        }
        int groupId = this.getMenuItem(position).getGroupId();
        int previousPosition = position - 1;
        // The first row is compared with itself, so it never gets a divider; other rows get one
        // only when their group differs from the row above and the menu enables dividers.
        int previousGroupId = previousPosition >= 0 ? this.getMenuItem(previousPosition).getGroupId() : groupId;
        // The same row view is cast to both ListMenuItemView and MenuItemView, so the row layout's
        // root must be both types.
        ListMenuItemView itemView = (ListMenuItemView)convertView;
        itemView.setGroupDividerEnabled(this.menu.isGroupDividersEnabled() && groupId != previousGroupId);
        MenuItemView menuItemView = (MenuItemView)convertView;
        if (this.forceShowIcon) {
            itemView.setForceShowIcon(true);
        }
        menuItemView.initialize(this.getMenuItem(position), 0);
        return convertView;
    }
    
    private void updateSelectedIndex() {
        // The checked item is matched by identity (==), not equals, against the refreshed item
        // list.
        MenuItemImpl checked = this.menu.checkedItem;
        if (checked != null) {
            MenuModel builder = this.menu;
            builder.refreshItems();
            ArrayList<MenuItemImpl> items = builder.items;
            int i = 0;
            for(int n = items.size(); i < n; ++i) {
                MenuItemImpl it = items.get(i);
                if (it == checked) {
                    this.selectedIndex = i;
                    return;
                }
            }
        }
       // Reached when nothing is checked or the checked item is not in the list.
       this.selectedIndex = -1;
    }
    @Override
    public final void notifyDataSetChanged()  {
       // The index is recomputed before observers are told, so calls they make to getCount and
       // getItem already use the new checked position.
       this.updateSelectedIndex();
       super.notifyDataSetChanged();
    }
    // internal
    boolean forceShowIcon;

}
