/*
 * Mutable server id and program key pair passed to ProgramCallback methods. TriggerManager builds
 * a new one for each callback, so a receiver's changes do not affect its maps.
 */
package com.brabelia.mobilesurveysdk.trigger;

public final class TriggerInfo {

    private String programKey;

    private String serverId;

    public TriggerInfo(String serverId, String programKey) {
        this.serverId = serverId;
        this.programKey = programKey;
    }

    public String getProgramKey() {
        return programKey;
    }

    public void setProgramKey(String programKey) {
        this.programKey = programKey;
    }

    public String getServerId() {
        return serverId;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }
}
