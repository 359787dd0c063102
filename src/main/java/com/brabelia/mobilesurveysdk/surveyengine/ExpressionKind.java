/*
 * Distinguishes two expression kinds, EXPR and XLAT, which carry no data.
 */
package com.brabelia.mobilesurveysdk.surveyengine;

public enum ExpressionKind {
  EXPR,
  XLAT;
  
  ExpressionKind() {
  }
}
