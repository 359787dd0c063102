package com.brabelia.mobilesurveysdk.surveyengine.definition;

import androidx.annotation.Nullable;

import java.util.List;

import app.core.n;
import app.core.u3b9u437;

public final class StateInfo {

    @u3b9u437(ˎ = "ac")
    @Nullable private List<ActionInfo> actions;

    @Nullable
    public List<ActionInfo> getActions() {
        return actions;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof StateInfo)) return false;
        StateInfo stateInfo = (StateInfo) obj;
        return n.ˎ(actions, stateInfo.actions);
    }

    @Override
    public int hashCode() {
        // ActionInfo and its subclasses do not override hashCode. Separately built but alike
        // action lists therefore hash differently, and only lists holding the same action
        // instances match.
        return actions != null ? actions.hashCode() : 0;
    }

    @Override
    public String toString() {
        return "StateInfo(actions=" + actions + ")";
    }
}
