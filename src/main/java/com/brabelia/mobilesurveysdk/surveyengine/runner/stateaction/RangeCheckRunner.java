package com.brabelia.mobilesurveysdk.surveyengine.runner.stateaction;

import com.brabelia.mobilesurveysdk.surveyengine.ValidationType;
import com.brabelia.mobilesurveysdk.surveyengine.definition.action.RangeCheckInfo;

/**
 * Runs RANGE constraints against the question named in the info.
 */
public final class RangeCheckRunner extends CheckActionRunner<RangeCheckInfo> {

    @Override
    public final ValidationType getValidationType() {
        return ValidationType.RANGE;
    }

    @Override
    public final String getQuestionId(RangeCheckInfo info) {
        return info.getQuestionId();
    }
}
