/*
 * Outcome of a numeric format check; only OK accepts the answer.
 */
package com.brabelia.mobilesurveysdk.surveyengine.validators;

public enum NumericCheckResult {
  NOT_NUMERIC,
  PRECISION_ERROR,
  SCALE_ERROR,
  OK
}
