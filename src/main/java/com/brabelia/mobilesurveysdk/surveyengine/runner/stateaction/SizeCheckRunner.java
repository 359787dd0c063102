package com.brabelia.mobilesurveysdk.surveyengine.runner.stateaction;

import com.brabelia.mobilesurveysdk.surveyengine.ValidationType;
import com.brabelia.mobilesurveysdk.surveyengine.definition.action.SizeCheckInfo;

/**
 * Runs SIZE constraints against the question named in the info.
 */
public final class SizeCheckRunner extends CheckActionRunner<SizeCheckInfo> {

    @Override
    public final ValidationType getValidationType() {
        return ValidationType.SIZE;
    }

    @Override
    public final String getQuestionId(SizeCheckInfo info) {
        return info.getQuestionId();
    }
}
