package com.brabelia.mobilesurveysdk.surveyengine.definition;

import androidx.annotation.Nullable;

import java.util.List;

import app.core.n;
import app.core.u3b9u437;

/**
 * Holds its own id, an optional name, two exit state ids and a list of state ids. Ints read 0, and
 * name and states read null, when nothing assigns them.
 */
public final class SectionInfo {

    @u3b9u437(ˎ = "id")
    private int id;

    @u3b9u437(ˎ = "name")
    @Nullable private String name;

    @u3b9u437(ˎ = "fwdExitId")
    private int forwardExitStateId;

    @u3b9u437(ˎ = "bckExitId")
    private int backwardExitStateId;

    @u3b9u437(ˎ = "s")
    @Nullable private List<Integer> states;

    public int getId() {
        return id;
    }

    @Nullable
    public String getName() {
        return name;
    }

    public int getForwardExitStateId() {
        return forwardExitStateId;
    }

    public int getBackwardExitStateId() {
        return backwardExitStateId;
    }

    @Nullable
    public List<Integer> getStates() {
        return states;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof SectionInfo)) return false;
        SectionInfo sectionInfo = (SectionInfo) obj;
        return id == sectionInfo.id &&
                n.ˎ((Object) name, (Object) sectionInfo.name) &&
                forwardExitStateId == sectionInfo.forwardExitStateId &&
                backwardExitStateId == sectionInfo.backwardExitStateId &&
                n.ˎ(states, sectionInfo.states);
    }

    @Override
    public int hashCode() {
        // Combines the same five fields that equals compares, so equal sections hash alike. Id 1,
        // forward 2, backward 3, null name and null states give 925536. Larger values wrap on int
        // overflow.
        return ((((id * 31) + (name != null ? name.hashCode() : 0)) * 31 + forwardExitStateId) * 31 + backwardExitStateId) * 31
                + (states != null ? states.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "SectionInfo(id=" + id + ", name=" + name + ", forwardExitStateId=" + forwardExitStateId + ", backwardExitStateId=" + backwardExitStateId + ", states=" + states + ")";
    }
}
