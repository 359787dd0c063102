/*
 * Orders contributions by sort sequence, then by plan code read as an integer, so "9" comes before
 * "10"; a non-numeric plan code throws NumberFormatException when reached.
 */
package app.core;

import com.teldelor.mobile.grs.domain.CRAContribution;

import java.util.Comparator;

final class ContributionComparator implements Comparator {
    @Override
    public final int compare(Object obj1, Object obj2) {
        CRAContribution craContribution1 = (CRAContribution) obj1;
        CRAContribution craContribution2 = (CRAContribution) obj2;
        int i = Integer.compare(craContribution1.getSortSequence(), craContribution2.getSortSequence());
        if (i == 0) {
            return Integer.compare(Integer.parseInt(craContribution1.getPlanCode()), Integer.parseInt(craContribution2.getPlanCode()));
        }
        return i;
    }
}
