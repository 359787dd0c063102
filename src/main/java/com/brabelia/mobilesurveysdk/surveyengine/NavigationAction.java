/*
 * Six navigation actions, each tied to an int code from 0 to 5 in declaration order, with a lookup
 * from code to constant.
 */
package com.brabelia.mobilesurveysdk.surveyengine;

public enum NavigationAction {

    OK(0),
    SAVE(1),
    FWD(2),
    LOOP_FWD(3),
    BI_DIR(4),
    NONE(5);
    private final int code;
    public final int getCode() {
        return this.code;
    }
    public static final NavigationAction.Lookup lookup = new NavigationAction.Lookup(null);
    NavigationAction(int code){
        this.code = code;
    }
    public static final class Lookup {
        private Lookup() {
        }
        // Synthetic constructor taking Kotlin's default-constructor marker
        public Lookup(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }
        /**
         * Returns the first constant whose code equals the argument, or null for any code outside
         * 0 to 5. For example, fromCode(3) gives LOOP_FWD and fromCode(6) gives null.
         */
        public final NavigationAction fromCode(int code) {
            NavigationAction result;
            NavigationAction[] values = NavigationAction.values();
            int length = values.length;
            for(int i = 0; i < length; ++i) {
                NavigationAction candidate = values[i];
                if (candidate.getCode() == code) {
                    result = candidate;
                    return result;
                }
            }
            result = null;
            return result;
        }
    }
}
