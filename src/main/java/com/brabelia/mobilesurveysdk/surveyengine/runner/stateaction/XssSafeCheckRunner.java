package com.brabelia.mobilesurveysdk.surveyengine.runner.stateaction;

import com.brabelia.mobilesurveysdk.surveyengine.ValidationType;
import com.brabelia.mobilesurveysdk.surveyengine.definition.action.XssSafeCheckInfo;

/**
 * Runs XSS_SAFE constraints against the question named in the info.
 */
public final class XssSafeCheckRunner extends CheckActionRunner<XssSafeCheckInfo> {

    @Override
    public final ValidationType getValidationType() {
        return ValidationType.XSS_SAFE;
    }

    @Override
    public final String getQuestionId(XssSafeCheckInfo info) {
        return info.getQuestionId();
    }
}
