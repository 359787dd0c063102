package com.brabelia.mobilesurveysdk.surveyengine.definition.action;

import androidx.annotation.Nullable;

import com.brabelia.mobilesurveysdk.surveyengine.definition.ActionInfo;

import app.core.u3b9u437;

/**
 * The question is named by a string id, which may be null; check it before use.
 */
public final class MultiItemCheckInfo extends ActionInfo {

    @u3b9u437(ˎ = "qid")
    @Nullable private String questionId;

    @Nullable
    public String getQuestionId() {
        return questionId;
    }
}
