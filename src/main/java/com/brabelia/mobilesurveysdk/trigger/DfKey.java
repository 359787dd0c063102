/*
 * Value key combining server id and program key. TriggerManager keys its active-program and
 * callback maps by it, so equals and hashCode must agree.
 */
package com.brabelia.mobilesurveysdk.trigger;

import kotlin.jvm.internal.Intrinsics;

public final class DfKey {
    private final String serverId;
    private final String programKey;

    public DfKey(String serverId, String programKey) {
        this.serverId = serverId;
        this.programKey = programKey;
    }

    public String getProgramKey() {
        return programKey;
    }

    public String getServerId() {
        return serverId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof DfKey)) return false;
        DfKey programKey1 = (DfKey) o;
        // Intrinsics.areEqual treats two nulls as equal, so keys with null parts still match each
        // other.
        return Intrinsics.areEqual((Object) serverId, (Object) programKey1.serverId)
                && Intrinsics.areEqual((Object) programKey, (Object) programKey1.programKey);
    }

    @Override
    public int hashCode() {
        int result = serverId != null ? serverId.hashCode() : 0;
        // Standard 31-multiplier combine, with a null part contributing 0, consistent with equals.
        result = 31 * result + (programKey != null ? programKey.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "DfKey(serverId=" + serverId + ", programKey=" + programKey + ")";
    }
}
