package app.core;

import java.util.List;

/**
 * An identifiable source without elements: filters nothing out.
 */
public final class EmptySource<Identifiable extends IdentifiableItem> implements IdentifiableSource<Identifiable> {
    @Override
    public List<Identifiable> filterItems(List<Identifiable> items) {
        return items;
    }

    @Override
    public long getCount() {
        return 0L;
    }
}
