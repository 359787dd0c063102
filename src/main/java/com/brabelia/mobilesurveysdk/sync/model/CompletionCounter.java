package com.brabelia.mobilesurveysdk.sync.model;

import app.core.u3b9u437;

/**
 * Nothing here assigns the fields, so a bare instance reports zero counts and a null surveyId.
 */
public final class CompletionCounter {
    @u3b9u437(ˎ = "completesCurrentDay")
    private long completesCurrentDay;

    @u3b9u437(ˎ = "completesCurrentHour")
    private long completesCurrentHour;

    @u3b9u437(ˎ = "completesCurrentWeek")
    private long completesCurrentWeek;

    @u3b9u437(ˎ = "completesTotal")
    private long completesTotal;

    /**
     * scenarioId is a long here, while ApiRequestProvider.downloadPackageAsync takes an int
     * scenario id.
     */
    @u3b9u437(ˎ = "scenarioId")
    private long scenarioId;

    @u3b9u437(ˎ = "surveyId")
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
