package com.brabelia.mobilesurveysdk.surveyengine.runner.stateaction;

import com.brabelia.mobilesurveysdk.surveyengine.ValidationType;
import com.brabelia.mobilesurveysdk.surveyengine.definition.action.NumberCheckInfo;

/**
 * Runs NUMBER constraints against the question named in the info.
 */
public final class NumberCheckRunner extends CheckActionRunner<NumberCheckInfo> {

    @Override
    public final ValidationType getValidationType() {
        return ValidationType.NUMBER;
    }

    @Override
    public final String getQuestionId(NumberCheckInfo info) {
        return info.getQuestionId();
    }
}
