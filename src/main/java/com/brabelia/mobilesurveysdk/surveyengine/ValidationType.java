/*
 * Lists validation kinds with codes 0 to 6. Gson deserializes them from the quoted code strings,
 * and lookup.fromCode resolves them from an integer.
 */
package com.brabelia.mobilesurveysdk.surveyengine;

import com.google.gson.annotations.SerializedName;

public enum ValidationType {
  @SerializedName("0")
  REQUIRED(0),
  @SerializedName("1")
  RANGE(1),
  @SerializedName("2")
  XSS_SAFE(2),
  @SerializedName("3")
  NUMBER(3),
  @SerializedName("4")
  SCRIPT(4),
  @SerializedName("5")
  MULTI_ITEM_SELECTED(5),
  @SerializedName("6")
  SIZE(6);
  
  private final int code;
  
  ValidationType(int code) {
    this.code = code;
  }
  
  public static final Lookup lookup = new Lookup(null);
  
  public final int getCode() {
    return this.code;
  }

  public static final class Lookup {
    private Lookup() {
    }
    
    /**
     * Scans the values in order and returns the first constant whose code matches, or null
     * otherwise. For example, fromCode(4) gives SCRIPT, and fromCode(7) gives null.
     */
    public final ValidationType fromCode(int code) {
      ValidationType result;
      search:
      {
        ValidationType[] types = ValidationType.values();
        int length = types.length;


        ValidationType it;
        boolean matches;
        for(int index = 0; index < length; ++index) {
          it = types[index];
          matches = false;
          if (it.getCode() == code) {
            matches = true;
          }

          if (matches) {
            result = it;
            break search;
          }
        }

        // Reached only after all seven constants are checked without a match.
        result = null;
      }


      return result;
    }

    public Lookup(kotlin.jvm.internal.DefaultConstructorMarker marker) {
      this();
    }
  }
}
