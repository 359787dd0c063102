/*
 * Lists two item layouts that Gson reads from the quoted codes 0 and 1, and the constructor
 * discards the code. The static block builds a Companion that has no members and keeps no
 * reference to it.
 */
package com.brabelia.mobilesurveysdk.surveyengine;

import com.google.gson.annotations.SerializedName;

public enum ItemLayout {

  @SerializedName("0")
  NORMAL(0),

  @SerializedName("1")
  COMPOUND(1);

  ItemLayout(int i) {
  }

  static {
    new Companion(null);
  }

  public static final class Companion {
    private Companion() {
    }

    public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
      this();
    }
  }
}
