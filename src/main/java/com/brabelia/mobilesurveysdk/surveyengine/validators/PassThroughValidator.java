/*
 * Validator for pass-through constraints that never reports an error. validateConstraint always
 * returns null, and its FORWARD mode only decides whether the base class skips it first, which
 * also yields null.
 */
package com.brabelia.mobilesurveysdk.surveyengine.validators;

import com.brabelia.mobilesurveysdk.surveyengine.NavigationDirection;
import com.brabelia.mobilesurveysdk.surveyengine.SurveyEngine;
import com.brabelia.mobilesurveysdk.surveyengine.question.QuestionItem;
import com.brabelia.mobilesurveysdk.surveyengine.node.restriction.PassThroughConstraint;
import com.brabelia.mobilesurveysdk.surveyengine.runtime.ValidationError2;

import org.jetbrains.annotations.NotNull;

public final class PassThroughValidator extends AbstractResponseValidator<PassThroughConstraint> {

  public PassThroughValidator() {
    super(PassThroughConstraint.class);
  }

  @Override
  public final NavigationDirection getValidationMode() {
    return NavigationDirection.FORWARD;
  }

  @Override
  public final ValidationError2 validateConstraint(@NotNull SurveyEngine engineContext, @NotNull PassThroughConstraint constraint, @NotNull QuestionItem questionItem) {
    // Any constraint handed here passes unconditionally.
    return null;
  }
}
