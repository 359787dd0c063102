/*
 * Comparator putting claims in ascending sortOrder, so a claim with 2 sorts before one with 5.
 */
package com.teldelor.mobile.gb.models.RecentClaims;

import java.util.Comparator;
import java.util.Objects;

public class ClaimComparator implements Comparator<Claim> {

    @Override
    public int compare(Claim firstClaim, Claim secondClaim) {

        // Objects.equals treats two null sort orders as equal; past this check both values are
        // unboxed, so neither may be null.
        if (Objects.equals(firstClaim.getSortOrder(), secondClaim.getSortOrder())) {
            return 0;
        } else if (firstClaim.getSortOrder() > secondClaim.getSortOrder()) {
            return 1;
        } else {
            return -1;
        }
    }
}
