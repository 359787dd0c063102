/*
 * SDK module contract exposing the trigger script executor and the trigger manager reached through
 * TriggerContext.
 */
package com.brabelia.mobilesurveysdk.trigger;

import com.brabelia.mobilesurveysdk.BrabeliaSDK;
import com.brabelia.mobilesurveysdk.scripting.trigger.TriggerScriptExecutor;

public interface TriggerModule extends BrabeliaSDK.Module {
    TriggerScriptExecutor getScriptExecutor();

    TriggerManager getTrigger();
}
