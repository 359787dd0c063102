package com.brabelia.mobilesurveysdk.surveyengine.runner.stateaction;

import com.brabelia.mobilesurveysdk.surveyengine.ValidationType;
import com.brabelia.mobilesurveysdk.surveyengine.definition.action.ScriptCheckInfo;

/**
 * Runs SCRIPT constraints against the question named in the info.
 */
public final class ScriptCheckRunner extends CheckActionRunner<ScriptCheckInfo> {

    @Override
    public final ValidationType getValidationType() {
        return ValidationType.SCRIPT;
    }

    @Override
    public final String getQuestionId(ScriptCheckInfo info) {
        return info.getQuestionId();
    }
}
