package com.brabelia.mobilesurveysdk.trigger;

import com.brabelia.mobilesurveysdk.database.DbContext;
import com.brabelia.mobilesurveysdk.database.externals.Program;
import com.brabelia.mobilesurveysdk.database.externals.Scenario;
import com.brabelia.mobilesurveysdk.database.externals.Server;
import com.brabelia.mobilesurveysdk.ui.SurveyFrameConfig;
import com.brabelia.mobilesurveysdk.utils.LogUtils;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Holds per-program callbacks and the set of started programs, both keyed by DfKey. Neither map is
 * synchronized.
 */
public final class TriggerManager {
    /**
     * Used as a set, so values are always TRUE. Insertion order fixes the order in which
     * notifyEvent2 visits programs.
     */
    private Map<DfKey, Boolean> activeKeys = new LinkedHashMap<>();

    private Map<DfKey, ProgramCallback> callbacks = new LinkedHashMap<>();

    /**
     * Failures are reported to the program's callback, if one is registered, and never thrown out.
     * Without a callback they are dropped.
     */
    private void updateProgramState(TriggerEvent state,
                                    String serverId, String programKey) {
        DfKey key = new DfKey(serverId, programKey);
        try {
            switch (state) {
                case START:
                    // The program is marked active before the database write, so a failing write
                    // still leaves it active and is reported through onScenarioError.
                    activeKeys.put(new DfKey(serverId, programKey), Boolean.TRUE);

                    DbContext.getInstance().getProgram().updateProgram(serverId, programKey, true);

                    for (Scenario scenario : DbContext.getInstance().getScenario().getScenarios(serverId, programKey)) {
                        Exception scriptError;
                        // One scenario's load failure does not stop the others; each gets
                        // onScenarioStart with its own error or null.
                        try {
                            TriggerContext.companion.getCurrent().getScriptExecutor()
                                    .loadScript(scenario.getScript(), serverId, programKey, scenario.getScenarioId());
                            scriptError = null;

                        } catch (Exception ex) {
                            scriptError = ex;
                        }
                        // If onScenarioStart throws, the outer catch ends the loop and reports the
                        // exception through onScenarioError.
                        ProgramCallback stateCallback = callbacks.get(key);
                        if (stateCallback != null) {
                            stateCallback.onScenarioStart(new TriggerInfo(serverId, programKey), scriptError);
                        }
                    }
                    break;
                case STOP:
                    // The program is removed from the active set first, so events stop reaching it
                    // even if the database write or an unload fails.
                    activeKeys.remove(new DfKey(serverId, programKey));

                    DbContext.getInstance().getProgram().updateProgram(serverId, programKey, false);

                    for (Scenario scenario : DbContext.getInstance().getScenario().getScenarios(serverId, programKey)) {
                        // An unload failure is reported, and the remaining scenarios are still
                        // unloaded.
                        try {
                            TriggerContext.companion.getCurrent().getScriptExecutor()
                                    .unloadScript(serverId, programKey, scenario.getScenarioId());

                        } catch (Exception ex) {
                            ProgramCallback stateCallback = callbacks.get(key);
                            if (stateCallback != null) {
                                stateCallback.onScenarioError(new TriggerInfo(serverId, programKey), ex);
                            }
                        }
                    }
                    break;
                default:
                    break;
            }
        } catch (Exception ex) {
            ProgramCallback stateCallback = callbacks.get(key);
            if (stateCallback != null) {
                stateCallback.onScenarioError(new TriggerInfo(serverId, programKey), ex);
            }
        }
    }

    /**
     * Start all programs stored in the database.
     */
    public void restartPrograms() {
        // Each server has its own try, so a failing program lookup skips only that server's
        // programs. startProgram catches its own exceptions, so only lookups reach these catches.
        try {
            for (Server server : DbContext.getInstance().getServer().getServerList()) {
                try {
                    for (Program group : DbContext.getInstance().getProgram().getPrograms(server.getServerId())) {
                        startProgram(server.getServerId(), group.getProgramKey());
                    }
                } catch (Exception ex) {
                    LogUtils.logger.logWarning("Failed to restart trigger program", ex);
                }
            }
        } catch (Exception ex) {
            LogUtils.logger.logWarning("Failed to restart trigger problems", ex);
        }
    }

    /**
     * Start the program with key.
     *
     * @param serverId   server id
     * @param programKey program key
     */
    public void startProgram(String serverId, String programKey) {
        updateProgramState(TriggerEvent.START, serverId, programKey);
    }

    /**
     * Stop the program with key.
     *
     * @param serverId   server id
     * @param programKey program key
     */
    public void stopProgram(String serverId, String programKey) {
        updateProgramState(TriggerEvent.STOP, serverId, programKey);
    }

    /**
     * Stop the program, then start it again with the scenarios now stored for it.
     */
    public void resetProgram(String serverId, String programKey) {
        stopProgram(serverId, programKey);
        startProgram(serverId, programKey);
    }

    /**
     * Remove the callback registered for the program.
     * Not thread-safe.
     *
     * @param serverId   server id
     * @param programKey program key
     */
    public void unregisterCallback(String serverId, String programKey) {
        callbacks.remove(new DfKey(serverId, programKey));
    }

    public void startSurvey(String serverId, String programKey, double scenarioId,
                            String projectId, Map<String, String> customData) {
        // Reads callbacks from the manager installed in TriggerContext, not from this instance.
        // getCurrent throws if no context is installed.
        ProgramCallback callback = TriggerContext.companion.getCurrent().getTrigger()
                .callbacks.get(new DfKey(serverId, programKey));
        if (callback != null) {
            SurveyFrameConfig config = new SurveyFrameConfig(serverId, projectId);
            config.setProgramKey(programKey);
            // The cast drops the fraction, so 3.7 becomes 3. The map gets String.valueOf, so 3.0
            // is stored as "3.0".
            config.setScenarioId((long) scenarioId);

            // customData is changed in place and passed on, so it must be non-null and mutable, or
            // put throws. Caller entries named programKey or scenarioId are overwritten.
            customData.put("programKey", programKey);
            customData.put("scenarioId", String.valueOf(scenarioId));
            config.setCustomData(customData);

            callback.onSurveyStart(config);
        }
    }

    /**
     * Set the callback which will be invoked on start scenarios.
     * Not thread-safe.
     *
     * @param serverId   server id
     * @param programKey program key
     * @param callback   callback of the program
     */
    public void registerCallback(String serverId, String programKey,
                                 ProgramCallback callback) {
        // Replaces any earlier callback for the same serverId and programKey pair.
        callbacks.put(new DfKey(serverId, programKey), callback);
    }

    /**
     * Notify event to running program.
     *
     * @param event event name
     * @param data  event data
     */
    public void notifyEvent2(String event, Map<String, String> data) {
        // Starting or stopping a program while this loop runs changes activeKeys under its
        // iterator, which LinkedHashMap rejects with ConcurrentModificationException.
        for (Map.Entry<DfKey, Boolean> entry : activeKeys.entrySet()) {
            DfKey key = entry.getKey();
            try {
                for (Scenario scenario : DbContext.getInstance().getScenario()
                        .getScenarios(key.getServerId(), key.getProgramKey())) {
                    // A scenario's failure is reported to its program's callback, and the
                    // remaining scenarios still get the event.
                    try {
                        TriggerContext.companion.getCurrent().getScriptExecutor()
                                .notifyEvent(key.getServerId(), key.getProgramKey(), scenario.getScenarioId(),
                                        event, data);
                    } catch (Exception ex) {
                        ProgramCallback stateCallback = callbacks.get(new DfKey(key.getServerId(), key.getProgramKey()));
                        if (stateCallback != null) {
                            stateCallback.onScenarioError(
                                    new TriggerInfo(key.getServerId(), key.getProgramKey()), ex);
                        }
                    }
                }
            } catch (Exception ex) {
                // A failed scenario lookup is only logged, and the next program is still notified.
                LogUtils.logger.logWarning("Failed to notify event: " + event, ex);
            }
        }
    }

    /**
     * Notify an event to interested listeners about current status of a survey download event.
     *
     * @param serverId   server id
     * @param programKey program key
     * @param surveyId   id of the downloaded survey
     * @param error      error object or null in case of no errors
     */
    public void notifySurveyDownloadCompleted(String serverId, String programKey,
                                           String surveyId, Exception error) {
        ProgramCallback callback = callbacks.get(new DfKey(serverId, programKey));
        if (callback != null) {
            callback.onSurveyDownloadCompleted(new TriggerInfo(serverId, programKey),
                    surveyId, error);
        }
    }

    /**
     * Pass app feedback data to the callback of the program.
     *
     * @param serverId   server id
     * @param programKey program key
     * @param data       feedback data
     */
    public void notifyAppFeedback(String serverId, String programKey,
                                  Map<String, String> data) {
        ProgramCallback callback = callbacks.get(new DfKey(serverId, programKey));
        if (callback != null) {
            callback.onAppFeedback(new TriggerInfo(serverId, programKey), data);
        }
    }
}
