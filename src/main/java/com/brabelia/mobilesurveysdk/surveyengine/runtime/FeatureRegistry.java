/*
 * Decides whether a feature is enabled for the engine's survey schema version. attach binds the
 * engine and registers the version table, in which only version 2 appears, enabling
 * RESOURCE_MANAGER; isFeatureEnabled needs attach first.
 */
package com.brabelia.mobilesurveysdk.surveyengine.runtime;

import com.brabelia.mobilesurveysdk.surveyengine.SurveyEngine;

import java.io.FileNotFoundException;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class FeatureRegistry extends EngineBoundState {

    private Map<Integer, List<FeatureType>> featuresByState = new LinkedHashMap<>();

    private void initFeatures() {
        // Calling attach again replaces this entry with a new list.
        featuresByState.put(2, CollectionsKt.mutableListOf(FeatureType.RESOURCE_MANAGER));
    }

    @Override
    public final void attach(SurveyEngine engineContext) throws FileNotFoundException {
        Intrinsics.checkNotNullParameter(engineContext,"engineContext");
        super.attach(engineContext);
        initFeatures();
    }

    public final boolean isFeatureEnabled(FeatureType feature) {
        Intrinsics.checkNotNullParameter(feature, "feature");
        int currentState = getEngineContext().getSurveyInfo().getSchemaVersion();
        List<FeatureType> featureTypes = featuresByState.get(currentState);
        // Example: schema version 1 has no entry, so the lookup gives null and the result is
        // false.
        return featureTypes != null && featureTypes.contains(feature);
    }
}
