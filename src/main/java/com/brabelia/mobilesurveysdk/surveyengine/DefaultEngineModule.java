/*
 * Supplies the engine's script executor and survey data provider through a service locator.
 * initialize registers a Rhino-based executor and a database-backed data provider under their
 * interface types. The getters fetch the services by those same types, so they depend on
 * initialize having run first.
 */
package com.brabelia.mobilesurveysdk.surveyengine;

import kotlin.jvm.internal.Intrinsics;
import android.app.Application;

import com.brabelia.mobilesurveysdk.BrabeliaSDK;
import com.brabelia.mobilesurveysdk.scripting.surveyengine.ScriptExecutor;
import com.brabelia.mobilesurveysdk.scripting.surveyengine.rhino.RhinoExecutor;
import com.brabelia.mobilesurveysdk.surveyengine.data.DatabaseSurveyDataProvider;
import com.brabelia.mobilesurveysdk.surveyengine.data.SurveyDataProvider;
import com.brabelia.mobilesurveysdk.utils.ServiceLocator;

public final class DefaultEngineModule extends ServiceLocator implements EngineModule {
    @Override
    public ScriptExecutor getScriptExecutor() {
        return get(ScriptExecutor.class);
    }
    
    @Override
    public SurveyDataProvider getSurveyDataProvider() {
        return get(SurveyDataProvider.class);
    }
    
    @Override
    public void initialize(Application application, BrabeliaSDK.Setup setup) {
        // Application and setup are only null-checked; neither is passed to the registered
        // services.
        Intrinsics.checkNotNullParameter(application, "application");
        Intrinsics.checkNotNullParameter(setup, "setup");
        register(ScriptExecutor.class, new RhinoExecutor());
        register(SurveyDataProvider.class, new DatabaseSurveyDataProvider());
    }
}
