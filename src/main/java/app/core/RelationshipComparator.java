/*
 * Orders covered persons by relationship code descending, comparing the second argument's code
 * against the first's; a null code sorts after any non-null one, and reference-equal codes give 0.
 */
package app.core;

import com.teldelor.mobile.gb.services.model.CoveredPersons;

import java.util.Comparator;

public final class RelationshipComparator<T> implements Comparator<T> {
    @Override
    public int compare(T t, T t2) {
        String relationshipCode = ((CoveredPersons) t2).getRelationshipCode();
        String relationshipCode2 = ((CoveredPersons) t).getRelationshipCode();
        if (relationshipCode == relationshipCode2) {
            return 0;
        }
        if (relationshipCode == null) {
            return -1;
        }
        if (relationshipCode2 == null) {
            return 1;
        }
        return relationshipCode.compareTo(relationshipCode2);
    }
}
