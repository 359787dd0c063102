/*
 * Lists interview modes, each with a distinct power-of-two bit, so several modes can be combined
 * in one integer mask; NONE is 0.
 */
package com.brabelia.mobilesurveysdk.surveyengine;

public enum InterviewMode {
  NONE(0),
  CAWI(1),
  CAPI(2),
  RANDOM_DATA_GENERATION(4),
  CATI(8),
  SELF_COMPLETION_SURVEY(16),
  SURVEY_SDK(32);
  
  InterviewMode(int bit) {
    this.bit = bit;
  }
  
  private final int bit;
  public final int getBit() {
    return this.bit;
  }
}
