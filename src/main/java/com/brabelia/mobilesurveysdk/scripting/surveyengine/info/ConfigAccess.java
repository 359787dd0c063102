/*
 * Gives scripts read access to string settings by key through the custom data handler of the
 * engine passed in; the singleton keeps no state of its own between calls.
 */
package com.brabelia.mobilesurveysdk.scripting.surveyengine.info;

import com.brabelia.mobilesurveysdk.surveyengine.SurveyEngine;

import kotlin.jvm.internal.Intrinsics;

public final class ConfigAccess {

    public static final ConfigAccess INSTANCE = new ConfigAccess();

    private ConfigAccess() { }

    public final String getConfigValue(SurveyEngine engineContext, String key) {
        Intrinsics.checkNotNullParameter(engineContext, "engineContext");
        Intrinsics.checkNotNullParameter(key, "key");
        return engineContext.getCustomDataHandler().getString(key);
    }
}
