/*
 * Task lifecycle states with int codes running from -1 for NONE to 3 for SUCCESS, plus a lookup
 * from code to state.
 */
package com.brabelia.mobilesurveysdk.surveyengine;

public enum TaskStatus {
    /**
     * The only negative code, which keeps "no status" apart from PENDING's 0.
     */
    NONE(-1),
    PENDING(0),
    IN_PROGRESS(1),
    ERROR(2),
    SUCCESS(3);

    private final int code;

    public final int getCode() {
        return this.code;
    }

    public static final TaskStatus.Lookup lookup = new TaskStatus.Lookup(null);

    public static final class Lookup {
        private Lookup() {
        }

        // Synthetic constructor taking Kotlin's default-constructor marker
        public Lookup(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Advances i only on a mismatch and returns on the first match. fromCode(-1) gives NONE,
         * fromCode(2) gives ERROR, and any code outside -1 to 3 gives null.
         */
        public final TaskStatus fromCode(int code) {
            TaskStatus result;
            TaskStatus[] values = TaskStatus.values();
            int length = values.length;
            int i = 0;
            while(i < length) {
                TaskStatus candidate = values[i];
                if (candidate.getCode() != code) {
                    ++i;
                } else {
                    result = candidate;
                    return result;
                }
            }
            result = null;
            return result;
        }
    }

    private TaskStatus(int code) {
        this.code = code;
    }

}
