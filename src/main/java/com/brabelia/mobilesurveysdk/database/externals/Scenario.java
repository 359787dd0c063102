/*
 * Pairs a scenario id with its script text in final fields; it is the element type that
 * ScenarioDb.getScenarios returns.
 */
package com.brabelia.mobilesurveysdk.database.externals;

public final class Scenario {
    private final long scenarioId;
    private final String script;

    public Scenario(long scenarioId,
                    String script) {
        this.scenarioId = scenarioId;
        this.script = script;
    }

    public final long getScenarioId() {
        return scenarioId;
    }

    public final String getScript() {
        return script;
    }
}
