/*
 * Orders PlanAsset objects by their plan's sort sequence; INSTANCE is a shared instance for reuse.
 */
package app.core;

import com.teldelor.mobile.grs.domain.PlanAsset;

import java.util.Comparator;

final class PlanAssetComparator
implements Comparator {
    public static final PlanAssetComparator INSTANCE = new PlanAssetComparator();

    public PlanAssetComparator() {
    }

    @Override
    public final int compare(Object object, Object object2) {
        // Both arguments must be PlanAsset objects with a non-null plan and sort sequence, or the
        // cast or dereference throws.
        return ((PlanAsset) object).getPlan().getSortSequence().compareTo(((PlanAsset) object2).getPlan().getSortSequence());
    }
}
