package com.brabelia.mobilesurveysdk.surveyengine;

import app.core.u3b9u437;

/**
 * The listed numbers 0 to 2 match the ordinals, so keep the order.
 */
public enum StoreFailurePolicy {

    @u3b9u437(ˎ = "0")
    CONTINUE_WITHOUT_STORING(0),
    @u3b9u437(ˎ = "1")
    CONTINUE_AND_STORE_IF_POSSIBLE_OR_ABORT(1),
    @u3b9u437(ˎ = "2")
    ABORT(2);


   StoreFailurePolicy(int policy) {
    }
}
