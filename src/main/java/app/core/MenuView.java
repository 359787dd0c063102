/*
 * Contract for a view that a MenuBuilder is loaded into, plus a nested contract for views that
 * each render a single menu item.
 */
package app.core;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuItemImpl;

public interface MenuView {
    void initialize(MenuBuilder menu);

    interface MenuItemView {
        MenuItemImpl getItemData();

        void initialize(MenuItemImpl itemData, int menuType);

        boolean prefersCondensedTitle();
    }
}
