package com.brabelia.mobilesurveysdk.surveyengine;

import app.core.u3b9u437;

public enum RequiredStatus {
  @u3b9u437(ˎ = "0")
  BLANK(0),
  @u3b9u437(ˎ = "1")
  REQUIRED(1),
  @u3b9u437(ˎ = "2")
  NOT_REQUIRED(2);
  
  /**
   * The int argument is not stored, so each constant's number exists only in its annotation.
   */
  RequiredStatus(int i) {
  }
}
