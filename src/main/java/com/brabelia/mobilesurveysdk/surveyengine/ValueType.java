package com.brabelia.mobilesurveysdk.surveyengine;

import app.core.u3b9u437;

public enum ValueType {
  @u3b9u437(ˎ = "0")
  UNKNOWN(0),
  @u3b9u437(ˎ = "1")
  STRING(1),
  @u3b9u437(ˎ = "2")
  SCRIPT(2);
  
  /**
   * The int argument is not stored. Only the annotation carries each constant's number.
   */
  ValueType(int i) {
  }
}
