package app.core;

import java.util.List;

/**
 * An item that carries sub-items.
 */
public interface SubItemsProvider {
    List getSubItems();
}
