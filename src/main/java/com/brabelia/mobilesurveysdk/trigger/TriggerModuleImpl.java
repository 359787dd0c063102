/*
 * Trigger module that registers a TriggerRhinoExecutor and a TriggerManager in its service locator
 * during initialize, then looks them up by class on each getter call.
 */
package com.brabelia.mobilesurveysdk.trigger;

import android.app.Application;

import com.brabelia.mobilesurveysdk.BrabeliaSDK;
import com.brabelia.mobilesurveysdk.scripting.trigger.TriggerScriptExecutor;
import com.brabelia.mobilesurveysdk.scripting.trigger.rhino.TriggerRhinoExecutor;
import com.brabelia.mobilesurveysdk.utils.ServiceLocator;

public final class TriggerModuleImpl extends ServiceLocator implements TriggerModule {

    @Override
    public TriggerScriptExecutor getScriptExecutor() {
        return get(TriggerScriptExecutor.class);
    }

    @Override
    public TriggerManager getTrigger() {
        return get(TriggerManager.class);
    }

    @Override
    public void initialize(Application application, BrabeliaSDK.Setup setup) {
        // Both getters depend on these registrations, so initialize must run before
        // getScriptExecutor or getTrigger.
        register(TriggerScriptExecutor.class, new TriggerRhinoExecutor());
        register(TriggerManager.class, new TriggerManager());
    }
}
