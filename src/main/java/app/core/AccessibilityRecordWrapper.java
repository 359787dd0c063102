/*
 * Calls the AccessibilityRecord scroll-limit setters only on API 15 and above, and gives wrapper
 * instances equality and hashing based on the record they hold.
 */
package app.core;

import android.os.Build;
import android.view.accessibility.AccessibilityRecord;

public class AccessibilityRecordWrapper {

    private AccessibilityRecord mRecord;

    public static void setMaxScrollX(AccessibilityRecord record, int maxScrollX ){
        // Below API 15 the call is skipped and the record keeps its previous value.
        if (Build.VERSION.SDK_INT >= 15)
            record.setMaxScrollX(maxScrollX);
    }
    public static void setMaxScrollY(AccessibilityRecord record, int maxScrollY ){
        if (Build.VERSION.SDK_INT >= 15)
           record.setMaxScrollY(maxScrollY);
    }
    @Override
    @Deprecated
    public int hashCode() {
        // A null record hashes to 0, which agrees with equals, where two wrappers that both hold
        // null records compare equal.
        return mRecord == null ? 0 : mRecord.hashCode();
    }
    @Override
    @Deprecated
    public boolean equals(Object object) {
        if (this == object)
            return true;
        if (!(object instanceof AccessibilityRecordWrapper))
            return false;
        AccessibilityRecordWrapper obj = (AccessibilityRecordWrapper) object;
        if ((mRecord == null) ? (obj.mRecord != null) : !mRecord.equals(obj.mRecord))
            return false;
        return true;

    }

}
