/*
 * Enumerates answer kinds with codes 0 to 5. Gson deserializes them from the quoted code strings,
 * and the lookup's fromCode maps an integer back to its constant.
 */
package com.brabelia.mobilesurveysdk.surveyengine;

import com.google.gson.annotations.SerializedName;

public enum AnswerKind {
  @SerializedName("0")
  NORMAL(0),
  @SerializedName("1")
  STANDALONE(1),
  @SerializedName("2")
  GROUP_HEADER(2),
  @SerializedName("3")
  GROUP_ANSWER(3),
  @SerializedName("4")
  EXPANDABLE_ANSWER(4),
  @SerializedName("5")
  EXTERNAL_ANSWER(5);
  
  private final int code;
  
  AnswerKind(int code) {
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
     * Scans the values in order and returns the constant with the given code, or null for a code
     * outside 0 to 5. For example, fromCode(3) returns GROUP_ANSWER.
     */
    public final AnswerKind fromCode(int code) {
      AnswerKind result;
      search:
      {
        AnswerKind[] kinds = AnswerKind.values();
        int length = kinds.length;


        AnswerKind it;
        boolean matches;
        for(int index = 0; index < length; ++index) {
          it = kinds[index];
          matches = false;
          if (it.getCode() == code) {
            matches = true;
          }

          if (matches) {
            result = it;
            break search;
          }
        }

        // Set only when no constant matched, since a match leaves the labelled block first.
        result = null;
      }

      return result;
    }

    public Lookup(kotlin.jvm.internal.DefaultConstructorMarker marker) {
      this();
    }
  }
}
