/*
 * Lists required states that Gson reads from the quoted codes 0 to 2; the constructor drops the
 * integer.
 */
package com.brabelia.mobilesurveysdk.surveyengine;

import com.google.gson.annotations.SerializedName;

public enum RequiredStatus {
  @SerializedName("0")
  BLANK(0),
  @SerializedName("1")
  REQUIRED(1),
  @SerializedName("2")
  NOT_REQUIRED(2);
  
  RequiredStatus(int i) {
  }
}
