/*
 * Lists page layout options that Gson deserializes from the quoted codes 0 to 5. The constructor
 * discards its integer, so only the serialized name carries the code.
 */
package com.brabelia.mobilesurveysdk.surveyengine;

import com.google.gson.annotations.SerializedName;

public enum PageLayout {

  @SerializedName("0")
  MULTIPLE(0),

  @SerializedName("1")
  SINGLE(1),

  @SerializedName("2")
  PROGRESSBAR_BEGIN(2),

  @SerializedName("3")
  PROGRESSBAR_END(3),

  @SerializedName("4")
  NO_BACK_BUTTON(4),

  @SerializedName("5")
  ALLOW_BACK_BUTTON(5);

  PageLayout(int i) {
  }
}
