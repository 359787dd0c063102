package app.core;

import java.util.List;

/**
 * Mutable collection of event attributes. addItem reports its outcome as a boolean.
 */
public interface ItemCollection extends ItemCollector<EventAttribute> {
    boolean addItem(EventAttribute item);

    @Override
    List<EventAttribute> getItems();

    void removeItem(EventAttribute item);
}
