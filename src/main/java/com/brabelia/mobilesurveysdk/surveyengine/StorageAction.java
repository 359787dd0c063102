package com.brabelia.mobilesurveysdk.surveyengine;

import app.core.u3b9u437;

/**
 * The listed numbers match the ordinals, so the constant order must stay as is.
 */
public enum StorageAction {

    @u3b9u437(ˎ = "0")
    ABORT(0),
    @u3b9u437(ˎ = "1")
    CONTINUE_WITHOUT_STORING(1);

    StorageAction(int action) {
    }
}
