package com.brabelia.mobilesurveysdk.surveyengine.definition.action;

import com.brabelia.mobilesurveysdk.surveyengine.definition.ActionInfo;

import app.core.u3b9u437;

/**
 * Locates a state by a section id and a state index rather than a state id. Both read 0 when
 * unassigned.
 */
public final class JumpTarget extends ActionInfo {

    @u3b9u437(ˎ = "sIdx")
    private int stateIndex;

    @u3b9u437(ˎ = "secId")
    private int sectionId;

    public int getSectionId() {
        return sectionId;
    }

    public int getStateIndex() {
        return stateIndex;
    }
}
