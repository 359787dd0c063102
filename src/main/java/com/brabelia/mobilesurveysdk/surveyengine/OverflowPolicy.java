/*
 * Two overflow policies, which Gson reads and writes as the strings "0" and "1".
 */
package com.brabelia.mobilesurveysdk.surveyengine;

import com.google.gson.annotations.SerializedName;

public enum OverflowPolicy {

    @SerializedName("0")
    CONTINUE_AND_TRUNCATE(0),
    @SerializedName("1")
    ABORT(1);




    OverflowPolicy(int policy) {
    }
}
