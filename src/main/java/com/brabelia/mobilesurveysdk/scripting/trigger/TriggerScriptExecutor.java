/*
 * Contract for running trigger scripts that are each identified by server id, program key and
 * scenario id: load one, send it events, unload it.
 */
package com.brabelia.mobilesurveysdk.scripting.trigger;

import java.util.Map;

public interface TriggerScriptExecutor {
    void loadScript(String script, String serverId, String programKey, long scenarioId);

    void unloadScript(String serverId, String programKey, long scenarioId);

    void notifyEvent(String serverId, String programKey, long scenarioId, String event, Map<String, String> data);
}
