/*
 * Turns a contributions response into a summary with one item per run of entries sharing a plan
 * code. Entries are sorted in place, then folded into the current item until the plan code
 * changes. At that point the item is added, and a new one begins with the entry's plan details and
 * the response years.
 */
package app.core;

import com.teldelor.mobile.grs.domain.CRAContribution;
import com.teldelor.mobile.grs.domain.ContributionsResponse;

import java.util.Collections;
import java.util.List;

public final class ContributionConverter implements ContributionMapper {

    @Override
    public final UserContext.ItemList translate(ContributionsResponse contributionsResponse) {
        UserContext.ItemList summary = new UserContext.ItemList();
        String endYear = contributionsResponse.getEndYear();
        String startYear = contributionsResponse.getStartYear();

        List<CRAContribution> claims = contributionsResponse.getCRAContributions();
        Collections.sort(claims, new ContributionComparator());
        ContributionItem current = null;

        for (CRAContribution entry : claims) {
            // check that we are looking a single plan code at the time
            if (current != null && !entry.getPlanCode().equalsIgnoreCase(current.planCode)) {
                // the plan code changed, lets flush the previous item if any:
                if (summary.items != null) {
                    summary.items.add(current);
                }
                current = null;
            }

            if (current == null) {
                // initialize current with the plan code we are looking at now
                current =
                        new ContributionItem(
                                entry.getPlanCode(),
                                entry.getPolicyNumber(),
                                entry.getMemberNumber(),
                                entry.getAliasDescription(),
                                entry.getPlanModelCode(),
                                entry.getPlanShortDescription(),
                                contributionsResponse.getEndYear(),
                                contributionsResponse.getStartYear(),
                                0);
            }

            // Each amount fills one of four slots by year and first-60-days flag; a later entry
            // for the same slot overwrites it, and years matching neither bound add nothing.
            final Double amount = entry.getTotalContributionAmount().doubleValue();
            if (entry.getEffectiveYear().equals(endYear)) {
                if ("Y".equalsIgnoreCase(entry.getFirst60DaysIndicator())) {
                    current.endYearFirst60 = amount;
                } else {
                    current.endYearRemainder = amount;
                }
            } else if (entry.getEffectiveYear().equals(startYear)) {
                if ("Y".equalsIgnoreCase(entry.getFirst60DaysIndicator())) {
                    current.startYearFirst60 = amount;
                } else {
                    current.startYearRemainder = amount;
                }
            }

            // Once set, limitReached stays true for the item; the limit and room values come from
            // the last flagged entry.
            if ("Y".equalsIgnoreCase(entry.getContributionLimitIndicator())) {
                current.limitReached = true;
                current.memberTrackingLimit = entry.getMemberTrackingLimit();
                current.estimatedRoomRemaining = entry.getEstimatedRoomRemaining();
            }
        }

        // flush the last item, if any
        if (current != null && summary.items != null) {
            summary.items.add(current);
        }
        return summary;
    }
}
