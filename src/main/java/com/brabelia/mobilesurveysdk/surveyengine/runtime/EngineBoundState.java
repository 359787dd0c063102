/*
 * Base for runtime components bound to one SurveyEngine: attach stores the engine and subclasses
 * extend it for their own setup. getEngineContext throws an uninitialized-property exception until
 * attach has run.
 */
package com.brabelia.mobilesurveysdk.surveyengine.runtime;

import com.brabelia.mobilesurveysdk.surveyengine.SurveyEngine;

import java.io.FileNotFoundException;

import kotlin.jvm.internal.Intrinsics;

public class EngineBoundState {
    public SurveyEngine engineContext;

    public final SurveyEngine getEngineContext() {
        SurveyEngine context = this.engineContext;
        if (context == null) {
            Intrinsics.throwUninitializedPropertyAccessException("engineContext");
        }

        return context;
    }

    public void attach(SurveyEngine engineContext) throws FileNotFoundException {
        Intrinsics.checkNotNullParameter(engineContext, "engineContext");
        this.engineContext = engineContext;
    }
}
