package app.core;

/**
 * Refreshes group items after an update pass.
 */
public final class GroupItems {
    private GroupItems() {}

    public static void refresh(GroupItem item) {
        item.refresh();
    }
}
