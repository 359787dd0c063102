package com.brabelia.mobilesurveysdk.surveyengine;

import app.core.u3b9u437;

public enum DisplayMode {
  @u3b9u437(ˎ = "0")
  NORMAL(0),
  @u3b9u437(ˎ = "1")
  HIDDEN(1),
  @u3b9u437(ˎ = "2")
  BACKGROUND(2),
  @u3b9u437(ˎ = "3")
  RECODED(3),
  @u3b9u437(ˎ = "4")
  PANEL(4),
  @u3b9u437(ˎ = "5")
  OPEN_TEXT_CODING(5),
  @u3b9u437(ˎ = "6")
  RECODING(6),
  @u3b9u437(ˎ = "7")
  PANEL_VISIBLE(7);

  /**
   * The constructor drops its argument. Codes 0 to 7 are kept only in the annotations.
   */
  DisplayMode(int i) {
  }
}
