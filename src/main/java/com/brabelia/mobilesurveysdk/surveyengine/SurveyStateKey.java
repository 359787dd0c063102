/*
 * Names the keys under which survey state values are stored, each mapped to a fixed string that
 * getKey returns. The string, not the constant name, is the stored form, so changing a string
 * changes which key is read or written.
 */
package com.brabelia.mobilesurveysdk.surveyengine;

public enum SurveyStateKey {
  INTERVIEW_START("interview_start"),
  INTERVIEW_END("interview_end"),
  FIRST_QUESTION_ON_LAST_PAGE_DISPLAYED("first_question_on_last_page_displayed"),
  STATE("state"),
  START_PAGE_CONTEXT("start_page_context"),
  CALL_BLOCK_STATE("callblockstate"),
  NAVIGATION_STATE("navigationstate"),
  LOOP_STATE("loopstate"),
  SKIP_STATE("skipstate"),
  STATUS("status"),
  SURVEY_PACKAGE_VERSION("surveypackage_version"),
  LAST_TOUCHED("last_touched"),
  CHANNELS("__channels__"),
  LAST_DEVICE_TYPE("lastdevicetype"),
  LAST_CHANNEL("lastchannel"),
  LAST_RENDERING_MODE("lastrenderingmode");
  
  private final String key;

  SurveyStateKey(String key) {
    this.key = key;
  }

  public final String getKey() {
    return this.key;
  }
}
