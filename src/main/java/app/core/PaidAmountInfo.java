/*
 * Value object with four strings: title, value, color and status. Equality and hashing use all
 * four fields in that order. The constructor rejects nulls, but the fields are public and mutable,
 * so a field can be changed after construction. Reassigning one changes the hash of an object
 * already stored in a hash-based collection.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

public final class PaidAmountInfo implements RecentClaimDetailTitlesFactoryImpl.ClaimTitles {
    public String paidTitle;
    public String paidValue;
    public String paidValueColor;
    public String claimStatusText;
    /**
     * Throws on any null argument, before any field is set.
     */
    public PaidAmountInfo(String paidTitle, String paidValue, String paidValueColor, String claimStatusText) {
        Intrinsics.checkParameterIsNotNull(paidTitle, "paidTitle");
        Intrinsics.checkParameterIsNotNull(paidValue, "paidValue");
        Intrinsics.checkParameterIsNotNull(paidValueColor, "paidValueColor");
        Intrinsics.checkParameterIsNotNull(claimStatusText, "claimStatusText");
        this.paidTitle = paidTitle;
        this.paidValue = paidValue;
        this.paidValueColor = paidValueColor;
        this.claimStatusText = claimStatusText;
    }

    @Override
    public final boolean equals(Object other) {
        // The same reference is equal at once; otherwise another PaidAmountInfo is equal only when
        // all four fields match.
        if ( this != other ) {
            if ( other instanceof PaidAmountInfo ) {
                PaidAmountInfo that = (PaidAmountInfo) other;
                if ( Intrinsics.areEqual( paidTitle, that.paidTitle )
                        && Intrinsics.areEqual( paidValue, that.paidValue )
                        && Intrinsics.areEqual( paidValueColor, that.paidValueColor )
                        && Intrinsics.areEqual( claimStatusText, that.claimStatusText ) ) {
                    return true;
                }
            }
            return false;
        } else {
            return true;
        }
    }

    @Override
    public final int hashCode() {
        String title = this.paidTitle;
        // Computes ((h(title)*31 + h(value))*31 + h(color))*31 + h(status), where a null field
        // counts as 0. That case can only arise through the public fields.
        int result = ( title != null ? title.hashCode() : 0 ) * 31;
        String field = this.paidValue;
        result = (result + ( field != null ? field.hashCode() : 0 )) * 31;
        field = this.paidValueColor;
        result = (result + ( field != null ? field.hashCode() : 0 )) * 31;
        field = this.claimStatusText;
        return result + ( field != null ? field.hashCode() : 0 );
    }

    @Override
    public final String toString() {
        // The label printed is RecentClaimSummaryTitles, not this class's name.
        return "RecentClaimSummaryTitles(paidTitle=" + this.paidTitle + ", paidValue=" + this.paidValue + ", paidValueColor=" + this.paidValueColor + ", claimStatusText=" + this.claimStatusText + ")";
    }
}
