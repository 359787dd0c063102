/*
 * Base for typed response validators: validate takes a general Constraint, asks shouldSkip whether
 * to run, then casts the constraint to the subclass's type and passes it to validateConstraint.
 * shouldSkip decides from the subclass's validation mode and the engine state. A null return means
 * no error, whether the check passed or was skipped.
 */
package com.brabelia.mobilesurveysdk.surveyengine.validators;

import com.brabelia.mobilesurveysdk.core.errors.SdkException;
import com.brabelia.mobilesurveysdk.surveyengine.NavigationDirection;
import com.brabelia.mobilesurveysdk.surveyengine.SurveyEngine;
import com.brabelia.mobilesurveysdk.surveyengine.question.QuestionItem;
import com.brabelia.mobilesurveysdk.surveyengine.node.restriction.Constraint;
import com.brabelia.mobilesurveysdk.surveyengine.runtime.ValidationError2;

import org.jetbrains.annotations.NotNull;

public abstract class AbstractResponseValidator<T extends Constraint> implements ResponseValidator {

  /**
   * Class token given by each subclass constructor; here it appears only in the exception message.
   */
  @NotNull
  private final Class<T> constraintClass;

  // Validators that only run when moving forward are skipped otherwise; the question item may also ask to skip.
  private final boolean shouldSkip(SurveyEngine engineContext, QuestionItem questionItem) {
    NavigationDirection mode = getValidationMode();
    // ALWAYS never skips, FORWARD skips while the engine is not finished, and any other mode
    // defers to the question item's own test.
    if (mode == NavigationDirection.ALWAYS) {
      return false;
    } else if (mode == NavigationDirection.FORWARD && !engineContext.isFinished()) {
      return true;
    } else
      return questionItem.shouldSkip(engineContext);
  }

  public abstract NavigationDirection getValidationMode();

  public abstract ValidationError2 validateConstraint(@NotNull SurveyEngine engineContext, @NotNull T constraint, @NotNull QuestionItem questionItem);

  public AbstractResponseValidator(@NotNull Class<T> type) {
    super();
    constraintClass = type;
  }

  @SuppressWarnings("unchecked")
  public ValidationError2 validate(@NotNull SurveyEngine engineContext, @NotNull Constraint constraint, @NotNull QuestionItem questionItem) throws SdkException {
    if (constraint == null) throw new SdkException("Failed to cast constraint info: Type" + constraint.getType() + ", Cast=" + constraintClass);

    if (shouldSkip(engineContext, questionItem)) return null;

    // The cast is unchecked, so callers must pair each constraint with the validator built for its
    // class.
    return validateConstraint(engineContext, (T) constraint, questionItem);
  }

}
