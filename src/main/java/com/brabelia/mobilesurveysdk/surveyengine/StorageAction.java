/*
 * Two actions for storage, which Gson maps from the JSON strings "0" and "1".
 */
package com.brabelia.mobilesurveysdk.surveyengine;

import com.google.gson.annotations.SerializedName;

public enum StorageAction {

    @SerializedName("0")
    ABORT(0),
    @SerializedName("1")
    CONTINUE_WITHOUT_STORING(1);

    StorageAction(int action) {
    }
}
