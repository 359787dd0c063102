/*
 * Names the five interview outcomes and gives each one the lowercase status string used for it. A
 * lookup turns such a string back into its constant.
 */
package com.brabelia.mobilesurveysdk.surveyengine;

import kotlin.jvm.internal.Intrinsics;
public enum InterviewStatus {

    INCOMPLETE("incomplete"),
    COMPLETE("complete"),
    SCREENED("screened"),
    /**
     * This status string has no underscore.
     */
    QUOTA_FULL("quotafull"),
    ERROR("error");


    private final String statusName;
    public static final InterviewStatus.Lookup lookup = new InterviewStatus.Lookup(null);

   InterviewStatus(String statusName){
        this.statusName = statusName;
    }

    public final String getStatusName() {
        return this.statusName;
    }

    public static final class Lookup {
        private Lookup() {
        }
        // Synthetic constructor taking Kotlin's default-constructor marker
        public Lookup(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }
        /**
         * Scans values() in declaration order and compares exact strings. For example, "quotafull"
         * gives QUOTA_FULL, while "QuotaFull" or "quota_full" gives null, so callers must handle
         * null.
         */
        public final InterviewStatus fromStatusName(String value) {
            Intrinsics.checkNotNullParameter(value, "value");
            InterviewStatus result;
            InterviewStatus[] values = InterviewStatus.values();
            int length = values.length;
            for(int i = 0; i < length; ++i) {
                InterviewStatus candidate = values[i];
                if (Intrinsics.areEqual((Object)candidate.getStatusName(), (Object)value)) {
                    result = candidate;
                    return result;
                }
            }
            result = null;
            return result;
        }

    }
}
