/*
 * Gives scripts the survey's no-response text from the engine's session controller, either for the
 * engine's current entry point or for an index the caller passes.
 */
package com.brabelia.mobilesurveysdk.scripting.surveyengine;

import com.brabelia.mobilesurveysdk.surveyengine.SurveyEngine;

import kotlin.jvm.internal.Intrinsics;

public final class ItemValues {

    public static final ItemValues INSTANCE = new ItemValues();

    private ItemValues() { }

    public final String getValue(SurveyEngine engineContext) {
        Intrinsics.checkNotNullParameter(engineContext, "engineContext");
        return engineContext.getSessionController().getNoResponseText(engineContext.getEntryPoint());
    }

    public final String getValueByIndex(SurveyEngine engineContext, int i) {
        Intrinsics.checkNotNullParameter(engineContext, "engineContext");
        // The index goes straight to the session controller, so no range check happens here.
        return engineContext.getSessionController().getNoResponseText(i);
    }
}
