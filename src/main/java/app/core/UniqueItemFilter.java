package app.core;

import java.util.HashSet;
import java.util.Set;

/**
 * Accepts each identifier once: a later item with an identifier already seen is refused.
 */
public final class UniqueItemFilter<Item extends AdapterItem> {
    private final Set<Long> seen = new HashSet<>();

    public boolean accept(Item item) {
        return seen.add(item.getIdentifier());
    }
}
