/*
 * Immutable ClaimTitles variant holding one non-null title, with equality, hash and text form
 * derived from that title alone.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

import app.core.RecentClaimDetailTitlesFactoryImpl.ClaimTitles;

public final class RecentClaimDetailLineTitle
        implements ClaimTitles
{

    public final String title;

    public RecentClaimDetailLineTitle(String title) {
        // A null title is rejected at construction, so later code can rely on it being set.
        Intrinsics.checkNotNull(title, "title");
        this.title = title;
    }

    public final boolean equals(Object other) {
        if(this != other) {
            // Only another instance of this class whose title compares equal counts as equal.
            if(!(other instanceof RecentClaimDetailLineTitle) || !Intrinsics.areEqual(this.title, ((RecentClaimDetailLineTitle)other).title)) {
                return false;
            }
        }

        return true;
    }

    public final int hashCode() {
        String value = this.title;
        return value != null?value.hashCode():0;
    }

    public final String toString() {
        return "RecentClaimDetailLineTitle(title=" + this.title + ")";
    }
}
