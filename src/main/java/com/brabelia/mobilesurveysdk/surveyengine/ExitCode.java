/*
 * Lists interview exit outcomes, each with a negative integer code read through getCode; for
 * example, COMPLETED is -4.
 */
package com.brabelia.mobilesurveysdk.surveyengine;

public enum ExitCode {
  INTERVIEW_START(-1),
  INTERVIEW_END(-2),
  EXIT(-3),
  COMPLETED(-4),
  SURVEY_CLOSED(-10),
  INTERNAL_ERROR(-11),
  ABORTED(-14),
  UNKOWN(-999);
  
  ExitCode(int code) {
    this.code = code;
  }
  
  private final int code;
  public final int getCode() {
    return this.code;
  }
}
