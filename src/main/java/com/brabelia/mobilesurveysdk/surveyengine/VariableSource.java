/*
 * Lists four origins a variable can come from, as plain constants with no attached data.
 */
package com.brabelia.mobilesurveysdk.surveyengine;

public enum VariableSource {
  SCRIPT,
  BACKGROUND_VARIABLE,
  PANEL_VARIABLE,
  COMMUNITY_PANEL_VARIABLE;

  VariableSource() {
  }
}
