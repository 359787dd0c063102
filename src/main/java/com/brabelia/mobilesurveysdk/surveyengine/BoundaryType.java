package com.brabelia.mobilesurveysdk.surveyengine;

import app.core.u3b9u437;

/**
 * The numbers 0 to 3 equal the ordinals, so keep the order.
 */
public enum BoundaryType {

    @u3b9u437(ˎ = "0")
    START(0),
    @u3b9u437(ˎ = "1")
    END(1),
    @u3b9u437(ˎ = "2")
    NORMAL(2),
    @u3b9u437(ˎ = "3")
    NONE(3);

    BoundaryType(int type) {
    }
}
