/*
 * Turns a contributions response into one item per plan, policy and member, each holding that
 * key's start-year and end-year amounts, then orders the items by sort sequence. The records are
 * first sorted by a trimmed, case-insensitive plan, policy and member key, so records sharing a
 * key sit next to each other. One pass then starts an item whenever the key changes and fills it
 * from each record in turn. The last open item is added after the loop, and the comparators are
 * stateless objects used only by translate.
 */
package app.core

import com.teldelor.mobile.grs.domain.CRAContribution
import com.teldelor.mobile.grs.domain.ContributionsResponse
import java.util.Collections
import java.util.Comparator

public class ContributionsTranslator : ContributionMapper {
    override fun translate(contributionsResponse: ContributionsResponse): UserContext.ItemList {
        val contribItems: UserContext.ItemList = UserContext.ItemList()

        val endYear: String? = contributionsResponse.getEndYear()
        val startYear: String? = contributionsResponse.getStartYear()
        val craContributions: List<CRAContribution?>? = contributionsResponse.getCRAContributions()

        // The loop only compares each record with the item built just before it, so without this
        // sort one key's records could be split across several items.
        Collections.sort(craContributions, ContributionKeyComparator)

        var contribItem: ContributionItem? = null

        for (c: CRAContribution? in craContributions!!) {
            // a new plan, policy or member closes the current item
            if (contribItem == null || !c!!.getPlanCode().trim().equals(contribItem.planCode?.trim(), ignoreCase = true) || !c!!.getPolicyNumber().trim().equals(contribItem.policyNumber?.trim(), ignoreCase = true) || !c!!.getMemberNumber().trim().equals(contribItem.memberNumber?.trim(), ignoreCase = true)) {
                if (contribItem != null) {
                    // If items is null, the finished item is dropped.
                    contribItems.items?.add(contribItem)
                    contribItem = null

                }
            }
            // A new item takes its identity and display fields from the first record of its key
            // group, and both years from the response.
            if (contribItem == null) {
                contribItem = ContributionItem(c!!.getPlanCode(), c!!.getPolicyNumber(), c!!.getMemberNumber(), c!!.getAliasDescription(), c!!.getPlanModelCode(), c!!.getPlanShortDescription(), contributionsResponse.getEndYear(), contributionsResponse.getStartYear(), c!!.getSortSequence())
            }


            val theAmount: Double = c!!.getTotalContributionAmount().toDouble()

            // Each bucket is assigned, not summed, so a later record for the same year and bucket
            // overwrites an earlier one. For example, with endYear "2023", indicators Y/N go to
            // endYearFirst60, N/Y go to endYearRemainder, and any other pair such as N/N goes to
            // endYearAmount. A record whose year matches neither year adds no amount but can still
            // set the limit fields below.
            if (c!!.getEffectiveYear() == endYear) {
                // first 60 days and remainder of year contributions are kept apart
                if (c!!.getFirst60DaysIndicator().equals("Y", ignoreCase = true) && c!!.getRemainderOfYearIndicator().equals("N", ignoreCase = true)) {
                    contribItem.endYearFirst60 = theAmount
                } else if (c!!.getFirst60DaysIndicator().equals("N", ignoreCase = true) && c!!.getRemainderOfYearIndicator().equals("Y", ignoreCase = true)) {
                    contribItem.endYearRemainder = theAmount
                } else {
                    contribItem.endYearAmount = theAmount
                    contribItem.endYearSet = true
                }
            } else if (c!!.getEffectiveYear() == startYear) {
                // first 60 days and remainder of year contributions are kept apart
                if (c!!.getFirst60DaysIndicator().equals("Y", ignoreCase = true) && c!!.getRemainderOfYearIndicator().equals("N", ignoreCase = true)) {
                    contribItem.startYearFirst60 = theAmount
                } else if (c!!.getFirst60DaysIndicator().equals("N", ignoreCase = true) && c!!.getRemainderOfYearIndicator().equals("Y", ignoreCase = true)) {
                    contribItem.startYearRemainder = theAmount
                } else {
                    contribItem.startYearAmount = theAmount
                    contribItem.startYearSet = true
                }
            }

            // Once set, limitReached stays true for the item, and the tracking limit and room
            // remaining come from the last flagged record in the group.
            if (c!!.getContributionLimitIndicator() != null && c!!.getContributionLimitIndicator().equals("Y", ignoreCase = true)) {
                contribItem.limitReached = true
                contribItem.memberTrackingLimit = c!!.getMemberTrackingLimit()
                contribItem.estimatedRoomRemaining = c!!.getEstimatedRoomRemaining()
            }
        }

        // An empty record list never creates an item, so nothing is added and the result stays
        // empty.
        if (contribItem != null) {
            contribItems.items?.add(contribItem)
        }

        // Collections.sort is stable, so items with equal sort sequences keep the key order from
        // the first sort.
        Collections.sort(contribItems.items, SortSequenceComparator)

        return contribItems
    }

    private object SortSequenceComparator : Comparator<ContributionItem?> {

        override fun compare(o1: ContributionItem?, o2: ContributionItem?): Int {
            return o1!!.sortSeq.toInt().compareTo(o2!!.sortSeq.toInt())
        }
    }

    private object ContributionKeyComparator : Comparator<CRAContribution?> {

        override fun compare(o1: CRAContribution?, o2: CRAContribution?): Int {
            // This uses the same trimmed, case-insensitive fields, in the same order, as the
            // change test in translate, so sorting and grouping agree. For example, " ab1" and
            // "AB1" compare equal.
            var results: Int = o1!!.getPlanCode().trim().compareTo(o2!!
            .getPlanCode()
            .trim(), ignoreCase = true)
            if (results == 0) {
                results = o1!!.getPolicyNumber().trim().compareTo(o2!!
                .getPolicyNumber()
                .trim(), ignoreCase = true)
            }
            if (results == 0) {
                results = o1!!.getMemberNumber().trim().compareTo(o2!!
                .getMemberNumber()
                .trim(), ignoreCase = true)
            }

            return results
        }
    }
}
