/*
 * Survey launch settings, built from a server id and a survey id. Optional values are set
 * afterwards and then read by SurveyFrame's engine manager when it loads.
 */
package com.brabelia.mobilesurveysdk.ui;

import java.util.LinkedHashMap;
import java.util.Map;

public final class SurveyFrameConfig {
    private final String serverId;

    private final String surveyId;

    /**
     * Settable only through the release-suffixed setter; passed to startSurvey and may be null
     * when left unset.
     */
    private String respondentGuid;

    /**
     * A boxed type, so null means not set.
     */
    private Long scenarioId;

    private String programKey;

    /**
     * Passed to startSurvey together with customData.
     */
    private Map<String, String> respondentValues;

    private Map<String, String> customData;

    /**
     * A boxed type; it stays null unless setLanguageId is called, and is handed to startSurvey as
     * is.
     */
    private Integer languageId;

    public final String getServerId() {
        return this.serverId;
    }

    public final String getSurveyId() {
        return this.surveyId;
    }

    public final String getRespondentGuid$mobilesurveysdk_release() {
        return this.respondentGuid;
    }

    public final void setRespondentGuid$mobilesurveysdk_release(String respondentGuid) {
        this.respondentGuid = respondentGuid;
    }

    public final Long getScenarioId() {
        return this.scenarioId;
    }

    public final void setScenarioId(Long scenarioId) {
        this.scenarioId = scenarioId;
    }

    public final String getProgramKey() {
        return this.programKey;
    }

    public final void setProgramKey(String programKey) {
        this.programKey = programKey;
    }

    public final Map<String, String> getRespondentValues() {
        return this.respondentValues;
    }

    public final void setRespondentValues(Map<String, String> respondentValues) {
        this.respondentValues = respondentValues;
    }

    public final Map<String, String> getCustomData() {
        return this.customData;
    }

    public final void setCustomData(Map<String, String> customData) {
        this.customData = customData;
    }

    public final Integer getLanguageId() {
        return this.languageId;
    }

    public final void setLanguageId(Integer languageId) {
        this.languageId = languageId;
    }

    /**
     * The ids are final; everything else can change until load reads it.
     */
    public SurveyFrameConfig(String serverId, String surveyId) {
        this.serverId = serverId;
        this.surveyId = surveyId;
        // Both maps start empty rather than null, but the setters can still replace them with
        // null.
        this.respondentValues = new LinkedHashMap<>();
        this.customData = new LinkedHashMap<>();
    }
}
