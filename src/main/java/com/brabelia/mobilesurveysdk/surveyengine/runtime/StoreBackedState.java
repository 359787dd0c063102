/*
 * Wraps a data store for an engine-bound component, reading string values from it and saving
 * custom data. saveCustomData writes the map for the engine's current respondent, reads the saved
 * custom data back, and sets every returned entry into the store, so those keys also enter the
 * store's change map. attach must run before saveCustomData.
 */
package com.brabelia.mobilesurveysdk.surveyengine.runtime;

import com.brabelia.mobilesurveysdk.surveyengine.data.store.SurveyDataStore;

import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class StoreBackedState extends EngineBoundState {
    private final SurveyDataStore store;

    public StoreBackedState(SurveyDataStore store) {
        super();

        Intrinsics.checkNotNullParameter(store, "store");
        this.store = store;
    }

    public final String getString(String key) {
        Intrinsics.checkNotNullParameter(key, "key");
        // Returns null for a key the store does not hold.
        return this.store.get(String.class, key);
    }

    public final void saveCustomData(Map<String, String> customData) {
        Intrinsics.checkNotNullParameter(customData, "customData");
        var respondent = this.getEngineContext().getResponseWriter().getRespondent();
        String respondentGuid = respondent.getGuid();

        this.getEngineContext().getSurveyDataProvider().writeCustomData(respondentGuid,
                customData);

        // Reading back puts the stored values into the store instead of the values passed in.
        Map<String, String> savedRespondentValue = this.getEngineContext().getSurveyDataProvider().readCustomData(respondentGuid);

        for (var entry : savedRespondentValue.entrySet()) {
            this.store.set(entry.getKey(), entry.getValue());
        }
    }
}
