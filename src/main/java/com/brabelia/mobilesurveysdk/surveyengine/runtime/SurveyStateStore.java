package com.brabelia.mobilesurveysdk.surveyengine.runtime;

import com.brabelia.mobilesurveysdk.surveyengine.ExitCode;
import com.brabelia.mobilesurveysdk.surveyengine.InterviewMode;
import com.brabelia.mobilesurveysdk.surveyengine.InterviewStatus;
import com.brabelia.mobilesurveysdk.surveyengine.SurveyStateKey;
import com.brabelia.mobilesurveysdk.surveyengine.data.store.SurveyDataStore;

import java.util.Date;
import java.util.Map;

/**
 * Typed access to the interview control values. Every setter goes through putState, so each write
 * also refreshes LAST_TOUCHED.
 */
public final class SurveyStateStore extends EngineBoundState {
    /**
     * Store holding the survey control values such as status, state,
     * timestamps and other runtime metadata of the interview.
     */
    private final SurveyDataStore store;

    /**
     * Writes a value to the survey state store at the specified key.
     *
     * Updates the LAST_TOUCHED timestamp and persists the value.
     *
     * @param key The state key
     * @param value The value to store
     */
    private final  <T>  void putState(String key, T value) {
        // The timestamp is written before the value and on every write, including the defaults
        // filled in by loadState. Writes made straight through getStore() do not touch it.
        store.set(SurveyStateKey.LAST_TOUCHED.getKey(), new Date());
        store.set(key, value);
    }

    /**
     * Sets the channels used by the interview.
     *
     * @param channels Channel value, e.g. from InterviewMode
     */
    public final void setChannels(Integer channels) {
        putState(SurveyStateKey.CHANNELS.getKey(), channels);
    }

    /**
     * Sets the call block state during interview.
     *
     * @param callBlockState Call block state value
     */
    public final void setCallBlockState(String callBlockState) {
        putState(SurveyStateKey.CALL_BLOCK_STATE.getKey(), callBlockState);
    }

    /**
     * Sets the interview end timestamp.
     *
     * @param interviewEnd End timestamp as Date
     */
    public final void setInterviewEnd(Date interviewEnd) {
        putState(SurveyStateKey.INTERVIEW_END.getKey(), interviewEnd);
    }

    /**
     * Retrieves the call block state.
     *
     * @return Call block state string, or null if not set
     */
    public final String getCallBlockState() {
        return store.get(String.class, SurveyStateKey.CALL_BLOCK_STATE.getKey());
    }

    /**
     * Sets the last used channel.
     *
     * @param lastChannel Channel value
     */
    public final void setLastChannel(Integer lastChannel) {
        putState(SurveyStateKey.LAST_CHANNEL.getKey(), lastChannel);
    }

    /**
     * Sets the first question displayed on the last page.
     *
     * @param firstQuestionOnLastPageDisplayed First question displayed on the last page
     */
    public final void setFirstQuestionOnLastPageDisplayed(String firstQuestionOnLastPageDisplayed) {
        putState(SurveyStateKey.FIRST_QUESTION_ON_LAST_PAGE_DISPLAYED.getKey(), firstQuestionOnLastPageDisplayed);
    }

    /**
     * Sets the interview start timestamp.
     *
     * @param interviewStart Start timestamp as Date
     */
    public final void setInterviewStart(Date interviewStart) {
        putState(SurveyStateKey.INTERVIEW_START.getKey(), interviewStart);
    }

    /**
     * Retrieves the channels value from the store.
     *
     * @return Channels value, or null if not set
     */
    public final Integer getChannels() {
        // The store is asked for int.class while the method returns Integer. Callers such as
        // loadState treat null as "not set".
        return store.get(int.class, SurveyStateKey.CHANNELS.getKey());
    }

    /**
     * Sets the last device type used during the interview.
     *
     * @param lastDeviceType Device type value
     */
    public final void setLastDeviceType(Integer lastDeviceType) {
        putState(SurveyStateKey.LAST_DEVICE_TYPE.getKey(), lastDeviceType);
    }

    /**
     * Sets the loop state during interview.
     *
     * @param loopState Loop state value
     */
    public final void setLoopState(String loopState) {
        putState(SurveyStateKey.LOOP_STATE.getKey(), loopState);
    }

    /**
     * Retrieves the last channel used.
     *
     * @return Channel value, or null if not set
     */
    public final Integer getLastChannel() {
        return store.get(int.class, SurveyStateKey.LAST_CHANNEL.getKey());
    }

    /**
     * Sets the last rendering mode used during the interview.
     *
     * @param lastRenderingMode Rendering mode value
     */
    public final void setLastRenderingMode(Integer lastRenderingMode) {
        putState(SurveyStateKey.LAST_RENDERING_MODE.getKey(), lastRenderingMode);
    }

    /**
     * Sets the navigation state during interview.
     *
     * @param navigationState Navigation state value
     */
    public final void setNavigationState(String navigationState) {
        putState(SurveyStateKey.NAVIGATION_STATE.getKey(), navigationState);
    }

    /**
     * Retrieves the last device type used.
     *
     * @return Device type value, or null if not set
     */
    public final Integer getLastDeviceType() {
        return store.get(int.class, SurveyStateKey.LAST_DEVICE_TYPE.getKey());
    }

    /**
     * Sets the main state value (exit code).
     *
     * @param state Exit code constant from ExitCode
     */
    public final void setState(Integer state) {
        putState(SurveyStateKey.STATE.getKey(), state);
    }

    /**
     * Sets the skip state during interview.
     *
     * @param skipState Skip state value
     */
    public final void setSkipState(String skipState) {
        putState(SurveyStateKey.SKIP_STATE.getKey(), skipState);
    }

    /**
     * Retrieves the last rendering mode used.
     *
     * @return Rendering mode value, or null if not set
     */
    public final Integer getLastRenderingMode() {
        return store.get(int.class, SurveyStateKey.LAST_RENDERING_MODE.getKey());
    }

    /**
     * Sets the survey package version.
     *
     * @param surveyPackageVersion Package version for the survey
     */
    public final void setSurveyPackageVersion(Integer surveyPackageVersion) {
        putState(SurveyStateKey.SURVEY_PACKAGE_VERSION.getKey(), surveyPackageVersion);
    }

    /**
     * Sets the start page context.
     *
     * @param startPageContext Context string for the start page
     */
    public final void setStartPageContext(String startPageContext) {
        putState(SurveyStateKey.START_PAGE_CONTEXT.getKey(), startPageContext);
    }

    /**
     * Retrieves the main state value.
     *
     * @return Exit code constant, or null if not set
     */
    public final Integer getState() {
        return store.get(int.class, SurveyStateKey.STATE.getKey());
    }

    /**
     * Sets the survey status during interview.
     *
     * @param status Status value
     */
    public final void setStatus(String status) {
        putState(SurveyStateKey.STATUS.getKey(), status);
    }

    /**
     * Retrieves the loop state.
     *
     * @return Loop state string, or null if not set
     */
    public final String getLoopState() {
        return store.get(String.class, SurveyStateKey.LOOP_STATE.getKey());
    }

    /**
     * Retrieves the navigation state.
     *
     * @return Navigation state string, or null if not set
     */
    public final String getNavigationState() {
        return store.get(String.class, SurveyStateKey.NAVIGATION_STATE.getKey());
    }

    /**
     * Retrieves the skip state.
     *
     * @return Skip state string, or null if not set
     */
    public final String getSkipState() {
        return store.get(String.class, SurveyStateKey.SKIP_STATE.getKey());
    }

    /**
     * Retrieves the start page context.
     *
     * @return Start page context string, or null if not set
     */
    public final String getStartPageContext() {
        return store.get(String.class, SurveyStateKey.START_PAGE_CONTEXT.getKey());
    }

    /**
     * Retrieves the survey status.
     *
     * @return Status string, or null if not set
     */
    public final String getStatus() {
        return store.get(String.class, SurveyStateKey.STATUS.getKey());
    }

    /**
     * Gets the underlying survey data store for direct access.
     *
     * @return The SurveyDataStore instance
     */
    public final SurveyDataStore getStore() {
        // Writes through the returned store skip putState, so they do not update LAST_TOUCHED.
        return store;
    }

    /**
     * Retrieves the survey package version.
     *
     * @return Package version number, or null if not set
     */
    public final Integer getSurveyPackageVersion() {
        return store.get(int.class, SurveyStateKey.SURVEY_PACKAGE_VERSION.getKey());
    }

    /**
     * Loads survey state from the survey data provider.
     *
     * Initializes the data store and sets default values for essential control keys.
     */
    public final void loadState() {
        // Needs an attached engine context whose response writer has a current response, because
        // the control data is read by that response's id.
        Map<String, String> controlData;
        String responseId = this.getEngineContext().getResponseWriter().getRespondent().getGuid();
        controlData = this.getEngineContext().getSurveyDataProvider().readResponseControl(responseId);
        // Loaded values take priority. The checks below only fill keys that are still null after
        // the load.
        store.load(controlData);

        // Each default is written through putState, so filling any missing key also stamps
        // LAST_TOUCHED.
        if (getStatus() == null) {
            setStatus(InterviewStatus.INCOMPLETE.getStatusName());
        }
        if (getSurveyPackageVersion() == null) {
            setSurveyPackageVersion(this.getEngineContext().getSurveyVersion());
        }
        if (getState() == null) {
            setState(ExitCode.INTERVIEW_START.getCode());
        }
        if (getSkipState() == null) {
            // An empty string rather than null, so the skip state counts as set on the next load.
            setSkipState("");
        }
        // Must run before the LAST_CHANNEL check, because that default copies the channels value
        // set here.
        if (getChannels() == null) {
            setChannels(InterviewMode.SURVEY_SDK.getBit());
        }
        if (getLastDeviceType() == null) {
            setLastDeviceType(1);
        }
        if (getLastRenderingMode() == null) {
            setLastRenderingMode(1);
        }
        // Falls back to whatever channels now holds: either the loaded value or the SURVEY_SDK bit
        // set just above.
        if (getLastChannel() == null) {
            setLastChannel(getChannels());
        }
    }

    /**
     * The store is kept as given. loadState fills it from the survey data provider.
     */
    public SurveyStateStore(SurveyDataStore store) {
        super();

        this.store = store;
    }
}
