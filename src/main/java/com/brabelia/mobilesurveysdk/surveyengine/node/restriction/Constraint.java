package com.brabelia.mobilesurveysdk.surveyengine.node.restriction;

import com.brabelia.mobilesurveysdk.surveyengine.ValidationType;

import app.core.u3b9u437;

/**
 * Base for the constraints below; getType() tells which kind of validation this is.
 */
public class Constraint {

    @u3b9u437(ˎ = "t")
    private ValidationType type;

    public final ValidationType getType() {
        return type;
    }
}
