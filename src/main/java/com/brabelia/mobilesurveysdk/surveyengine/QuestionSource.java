/*
 * Marks whether an item comes from a question or from the system. Each constant keeps an int code,
 * and Gson maps the JSON strings "0" and "1" onto the same two values.
 */
package com.brabelia.mobilesurveysdk.surveyengine;

import com.google.gson.annotations.SerializedName;

public enum QuestionSource {

    @SerializedName("0")
    QUESTION(0),
    @SerializedName("1")
    SYSTEM(1);

    /**
     * Equals the SerializedName digit of each constant, so the int code and the JSON form agree.
     */
    private final int code;

    public final int getCode() {
        return this.code;
    }

    public static final QuestionSource.Lookup lookup = new QuestionSource.Lookup(null);

    QuestionSource(int code){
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
         * Scans both constants for a matching code: 0 gives QUESTION, 1 gives SYSTEM, and any
         * other int gives null.
         */
        public final QuestionSource fromCode(int code) {
            QuestionSource result;
            QuestionSource[] values = QuestionSource.values();
            int length = values.length;
            for(int i = 0; i < length; ++i) {
                QuestionSource candidate = values[i];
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
