package com.brabelia.mobilesurveysdk.surveyengine;

import app.core.u3b9u437;

public enum PageLayout {

  @u3b9u437(ˎ = "0")
  MULTIPLE(0),

  @u3b9u437(ˎ = "1")
  SINGLE(1),

  @u3b9u437(ˎ = "2")
  PROGRESSBAR_BEGIN(2),

  @u3b9u437(ˎ = "3")
  PROGRESSBAR_END(3),

  @u3b9u437(ˎ = "4")
  NO_BACK_BUTTON(4),

  @u3b9u437(ˎ = "5")
  ALLOW_BACK_BUTTON(5);

  /**
   * The int argument is not stored. Each layout's number, 0 to 5, lives only in its annotation.
   */
  PageLayout(int i) {
  }
}
