/*
 * Adds every element of an Iterable to a collection and reports whether the collection changed.
 */
package app.core;

import java.util.Collection;

import kotlin.jvm.internal.Intrinsics;

public class CollectionExtensions extends CollectionsBase {
    public static final <T> boolean addAllTo(Collection<? super T> $this$addAll, Iterable<? extends T> elements) {
        boolean changed = false;
        Intrinsics.checkNotNullParameter($this$addAll, "$this$addAll");
        Intrinsics.checkNotNullParameter(elements, "elements");
        // A Collection goes to addAll in one call, and its result is returned as is.
        if (elements instanceof Collection) {
            return $this$addAll.addAll((Collection) elements);
        }
        // changed becomes true once any add returns true, so adding only duplicates to a set
        // returns false.
        for (T $this$addTo$iv : elements) {
            if ($this$addAll.add($this$addTo$iv)) {
                changed = true;
            }
        }
        return changed;
    }
}
