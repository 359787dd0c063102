package com.brabelia.mobilesurveysdk.surveyengine;

import app.core.u3b9u437;

public enum ItemLayout {

  @u3b9u437(ˎ = "0")
  NORMAL(0),

  @u3b9u437(ˎ = "1")
  COMPOUND(1);

  /**
   * The int argument is not stored. Only the annotation carries each constant's number.
   */
  ItemLayout(int i) {
  }

  static {
    new Companion(null);
  }

  public static final class Companion {
    private Companion() {
    }

    public Companion(o.k marker) {
      this();
    }
  }
}
