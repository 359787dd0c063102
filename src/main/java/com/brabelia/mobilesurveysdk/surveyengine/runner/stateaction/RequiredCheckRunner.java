package com.brabelia.mobilesurveysdk.surveyengine.runner.stateaction;

import com.brabelia.mobilesurveysdk.surveyengine.ValidationType;
import com.brabelia.mobilesurveysdk.surveyengine.definition.action.RequiredCheckInfo;

/**
 * Runs REQUIRED constraints against the question named in the info.
 */
public final class RequiredCheckRunner extends CheckActionRunner<RequiredCheckInfo> {

    @Override
    public final ValidationType getValidationType() {
        return ValidationType.REQUIRED;
    }

    @Override
    public final String getQuestionId(RequiredCheckInfo info) {
        return info.getQuestionId();
    }
}
