/*
 * Lists value types that Gson reads from the quoted codes 0 to 2; the integer argument is not
 * kept.
 */
package com.brabelia.mobilesurveysdk.surveyengine;

import com.google.gson.annotations.SerializedName;

public enum ValueType {
  @SerializedName("0")
  UNKNOWN(0),
  @SerializedName("1")
  STRING(1),
  @SerializedName("2")
  SCRIPT(2);
  
  ValueType(int i) {
  }
}
