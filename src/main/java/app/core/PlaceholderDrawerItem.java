package app.core;

/**
 * PlaceholderDrawerItem is a drawableItem placeHolder represents the drawer item
 * @see DrawerItem
 */
public class PlaceholderDrawerItem extends DrawerItemBase<PlaceholderDrawerItem> {
}
