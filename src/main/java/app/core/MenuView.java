package app.core;

/**
 * Views bound to a menu. Item views receive their data along with a menu type.
 */
public interface MenuView {
    void initialize(MenuBuilder menu);

    interface MenuItemView {
        MenuItemData getItemData();

        void initialize(MenuItemData itemData, int menuType);

        boolean prefersCondensedTitle();
    }
}
