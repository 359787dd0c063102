/*
 * Gson-mapped read-only record of completion counts for one survey and scenario, split into
 * current hour, day and week plus a total; the annotation keys must match the server's JSON names.
 */
package com.brabelia.mobilesurveysdk.sync.model;

import com.google.gson.annotations.SerializedName;

public final class CompletionCounter {
    @SerializedName("completesCurrentDay")
    private long completesCurrentDay;

    @SerializedName("completesCurrentHour")
    private long completesCurrentHour;

    @SerializedName("completesCurrentWeek")
    private long completesCurrentWeek;

    @SerializedName("completesTotal")
    private long completesTotal;

    /**
     * Numeric, while surveyId is a string; a key missing from the JSON leaves these primitive
     * fields at 0 rather than null.
     */
    @SerializedName("scenarioId")
    private long scenarioId;

    @SerializedName("surveyId")
    private String surveyId;

    public final long getCompletesCurrentDay() {
        return completesCurrentDay;
    }

    public final long getCompletesCurrentHour() {
        return completesCurrentHour;
    }

    public final long getCompletesCurrentWeek() {
        return completesCurrentWeek;
    }

    public final long getCompletesTotal() {
        return completesTotal;
    }

    public final long getScenarioId() {
        return scenarioId;
    }

    public final String getSurveyId() {
        return surveyId;
    }
}
