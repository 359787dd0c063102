/*
 * A plain mutable holder: the constructor sets only the identifying strings and sortSeq, the
 * amounts and flags are filled in afterwards, and writeToParcel flattens everything into a Parcel
 * in a fixed order.
 */
package app.core;

import android.os.Parcel;

/**
 * One plan's CRA contributions for the start and end years of the response, as folded by
 * ContributionConverter (SLX) or ContributionsTranslator (MPS) and shown by
 * ContributionTrackingHolder.
 */
public final class ContributionItem implements ParcelableItem {
    public String planCode;
    public String policyNumber;
    public String memberNumber;
    public String aliasDescription;
    public String planModelCode;
    public String planShortDescription;
    public String endYear;
    public String startYear;
    /**
     * It is boxed in the constructor's signature; a null sortSeq is stored as 0.
     */
    public int sortSeq;

    /**
     * The amounts start at 0.0 instead of null, so a year that was never filled reads as zero,
     * with its Set flag left false.
     */
    public Double endYearFirst60 = 0.0;
    public Double endYearRemainder = 0.0;
    public Double endYearAmount = 0.0;
    public boolean endYearSet;
    public Double startYearFirst60 = 0.0;
    public Double startYearRemainder = 0.0;
    public Double startYearAmount = 0.0;
    public boolean startYearSet;
    public boolean limitReached;
    public Double memberTrackingLimit = 0.0;
    public Double estimatedRoomRemaining = 0.0;

    public ContributionItem(String planCode, String policyNumber, String memberNumber, String aliasDescription,
                            String planModelCode, String planShortDescription, String endYear, String startYear,
                            Integer sortSeq) {
        this.planCode = planCode;
        this.policyNumber = policyNumber;
        this.memberNumber = memberNumber;
        this.aliasDescription = aliasDescription;
        this.planModelCode = planModelCode;
        this.planShortDescription = planShortDescription;
        this.endYear = endYear;
        this.startYear = startYear;
        this.sortSeq = sortSeq == null ? 0 : sortSeq;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is the format: eight strings, the int, eight Doubles and one boolean
        // array. Anything reading this back must follow exactly this sequence, and a new field
        // must go in at the same place on both sides.
        dest.writeString(planCode);
        dest.writeString(policyNumber);
        dest.writeString(memberNumber);
        dest.writeString(aliasDescription);
        dest.writeString(planModelCode);
        dest.writeString(planShortDescription);
        dest.writeString(endYear);
        dest.writeString(startYear);
        dest.writeInt(sortSeq);
        // writeValue tags each value with its type, so a Double set to null elsewhere still
        // round-trips.
        dest.writeValue(endYearFirst60);
        dest.writeValue(endYearRemainder);
        dest.writeValue(endYearAmount);
        dest.writeValue(startYearFirst60);
        dest.writeValue(startYearRemainder);
        dest.writeValue(startYearAmount);
        dest.writeValue(memberTrackingLimit);
        dest.writeValue(estimatedRoomRemaining);
        // The three flags travel as one array, in the order endYearSet, startYearSet,
        // limitReached.
        dest.writeBooleanArray(new boolean[] {endYearSet, startYearSet, limitReached});
    }
}
