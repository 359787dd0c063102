/*
 * Three policies for a failed store, which Gson reads from "0", "1" and "2" in declaration order.
 */
package com.brabelia.mobilesurveysdk.surveyengine;

import com.google.gson.annotations.SerializedName;

public enum StoreFailurePolicy {

    @SerializedName("0")
    CONTINUE_WITHOUT_STORING(0),
    @SerializedName("1")
    CONTINUE_AND_STORE_IF_POSSIBLE_OR_ABORT(1),
    @SerializedName("2")
    ABORT(2);


   StoreFailurePolicy(int policy) {
    }
}
