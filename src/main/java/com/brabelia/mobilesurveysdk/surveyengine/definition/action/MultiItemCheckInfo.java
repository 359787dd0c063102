/*
 * Action referring to one question by the string id in JSON key "qid"; the id is null when that
 * key is absent.
 */
package com.brabelia.mobilesurveysdk.surveyengine.definition.action;

import androidx.annotation.Nullable;

import com.brabelia.mobilesurveysdk.surveyengine.definition.ActionInfo;

import com.google.gson.annotations.SerializedName;

public final class MultiItemCheckInfo extends ActionInfo {

    @SerializedName("qid")
    @Nullable private String questionId;

    @Nullable
    public String getQuestionId() {
        return questionId;
    }
}
