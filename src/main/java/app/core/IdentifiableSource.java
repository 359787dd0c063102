package app.core;

import java.util.List;

/**
 * Source of identifiable items.
 */
public interface IdentifiableSource<Identifiable extends IdentifiableItem> {

    /**
     * Identifiable source without elements.
     */
    IdentifiableSource NONE = new EmptySource<>();

    /**
     * Method can filter list of Identifiable elements and return new list with filtered items.
     */
    List<Identifiable> filterItems(List<Identifiable> items);

    /**
     * Returns a long, so counts beyond the int range can be reported.
     */
    long getCount();
}
