/*
 * SDK module contract that gives engine code its script executor and survey data provider;
 * DefaultEngineModule implements it.
 */
package com.brabelia.mobilesurveysdk.surveyengine;

import com.brabelia.mobilesurveysdk.BrabeliaSDK;
import com.brabelia.mobilesurveysdk.scripting.surveyengine.ScriptExecutor;
import com.brabelia.mobilesurveysdk.surveyengine.data.SurveyDataProvider;

public interface EngineModule extends BrabeliaSDK.Module {
  ScriptExecutor getScriptExecutor();
  
  SurveyDataProvider getSurveyDataProvider();
}
