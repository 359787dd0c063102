package app.core;

/**
 * A group that arranges its own children: its parent group lays it out but leaves its arranging to it.
 */
public class SeparatorNode extends DrawerItemGroup {
}
