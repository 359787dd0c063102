package com.brabelia.mobilesurveysdk.surveyengine;

import app.core.u3b9u437;

/**
 * The listed numbers match the ordinals, so the constant order must stay as is.
 */
public enum OverflowPolicy {

    @u3b9u437(ˎ = "0")
    CONTINUE_AND_TRUNCATE(0),
    @u3b9u437(ˎ = "1")
    ABORT(1);




    OverflowPolicy(int policy) {
    }
}
