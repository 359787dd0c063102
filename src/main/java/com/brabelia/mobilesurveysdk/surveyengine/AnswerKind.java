package com.brabelia.mobilesurveysdk.surveyengine;

import app.core.u3b9u437;

/**
 * Each annotation number equals the constructor code, and codes run 0 to 5. Keep the two in step
 * when adding a kind.
 */
public enum AnswerKind {
  @u3b9u437(ˎ = "0")
  NORMAL(0),
  @u3b9u437(ˎ = "1")
  STANDALONE(1),
  @u3b9u437(ˎ = "2")
  GROUP_HEADER(2),
  @u3b9u437(ˎ = "3")
  GROUP_ANSWER(3),
  @u3b9u437(ˎ = "4")
  EXPANDABLE_ANSWER(4),
  @u3b9u437(ˎ = "5")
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
     * This is a linear scan of values(). It returns null for a code without a constant, for
     * example 6 or -1, so callers must handle null.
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

        result = null;
      }

      return result;
    }

    public Lookup(o.k marker) {
      this();
    }
  }
}
