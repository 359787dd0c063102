package com.brabelia.mobilesurveysdk.surveyengine.definition;

import com.brabelia.mobilesurveysdk.surveyengine.ActionType;

import app.core.u3b9u437;

/**
 * Base of every action class. type has no initializer and stays null until it is assigned.
 */
public class ActionInfo {

    @u3b9u437(ˎ = "t")
    private ActionType type;

    public ActionType getType() {
        return type;
    }
}
