/*
 * Jump destination given as a section id plus a state index, from keys "secId" and "sIdx"; both
 * read as 0 when absent.
 */
package com.brabelia.mobilesurveysdk.surveyengine.definition.action;

import com.brabelia.mobilesurveysdk.surveyengine.definition.ActionInfo;

import com.google.gson.annotations.SerializedName;

public final class JumpTarget extends ActionInfo {

    @SerializedName("sIdx")
    private int stateIndex;

    @SerializedName("secId")
    private int sectionId;

    public int getSectionId() {
        return sectionId;
    }

    public int getStateIndex() {
        return stateIndex;
    }
}
