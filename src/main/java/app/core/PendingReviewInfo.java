/*
 * Immutable ReviewInfo holding a single non-null PendingIntent, with equality, hashing and text
 * form all derived from that intent.
 */
package app.core;

import android.app.PendingIntent;

final class PendingReviewInfo extends ReviewInfo {
    private final PendingIntent pendingIntent;

    PendingReviewInfo(PendingIntent pendingIntent) {
        if (pendingIntent != null) {
            this.pendingIntent = pendingIntent;
            return;
        }
        throw new NullPointerException("Null pendingIntent");
    }

    @Override
    public final boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        // Any ReviewInfo, not only this class, compares equal when its getPendingIntent equals
        // this one.
        if (object instanceof ReviewInfo) {
            ReviewInfo reviewInfo = (ReviewInfo) object;
            return this.pendingIntent.equals(reviewInfo.getPendingIntent());
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.pendingIntent.hashCode() ^ 1000003;
    }

    @Override
    public final String toString() {
        String valueOf = String.valueOf(this.pendingIntent);
        // The fixed text around the intent is 26 characters, so a 40-character intent string gives
        // capacity 66, which is exactly the final length.
        StringBuilder sb = new StringBuilder(valueOf.length() + 26);
        sb.append("ReviewInfo{pendingIntent=");
        sb.append(valueOf);
        sb.append("}");
        return sb.toString();
    }

    @Override
    final PendingIntent getPendingIntent() {
        return this.pendingIntent;
    }
}
