package com.brabelia.mobilesurveysdk.surveyengine.runner.stateaction;

import com.brabelia.mobilesurveysdk.surveyengine.ValidationType;
import com.brabelia.mobilesurveysdk.surveyengine.definition.action.MultiItemCheckInfo;

/**
 * Runs MULTI_ITEM_SELECTED constraints against the question named in the info.
 */
public final class MultiItemCheckRunner extends CheckActionRunner<MultiItemCheckInfo> {

    @Override
    public final ValidationType getValidationType() {
        return ValidationType.MULTI_ITEM_SELECTED;
    }

    @Override
    public final String getQuestionId(MultiItemCheckInfo info) {
        return info.getQuestionId();
    }
}
