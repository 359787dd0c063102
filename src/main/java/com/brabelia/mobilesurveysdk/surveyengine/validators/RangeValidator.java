/*
 * Checks a numeric answer against optional lower and upper bounds, each inclusive or exclusive. It
 * runs in FORWARD_AND_BACKWARD mode, which the base class hands to the question item's own skip
 * test. The root slot is read as a Double, and the shared RangeChecker returns a localized range
 * message when the value falls outside.
 */
package com.brabelia.mobilesurveysdk.surveyengine.validators;

import com.brabelia.mobilesurveysdk.surveyengine.NavigationDirection;
import com.brabelia.mobilesurveysdk.surveyengine.SurveyEngine;
import com.brabelia.mobilesurveysdk.surveyengine.ValidationRule;
import com.brabelia.mobilesurveysdk.surveyengine.question.QuestionItem;
import com.brabelia.mobilesurveysdk.surveyengine.node.restriction.RangeConstraint;
import com.brabelia.mobilesurveysdk.surveyengine.script.ast.Declaration;
import com.brabelia.mobilesurveysdk.surveyengine.runtime.DeclaratorValueStore;
import com.brabelia.mobilesurveysdk.surveyengine.runtime.ValidationError2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class RangeValidator extends AbstractResponseValidator<RangeConstraint> {

  public RangeValidator() {
    super(RangeConstraint.class);
  }

  @Override
  public final NavigationDirection getValidationMode() {
    return NavigationDirection.FORWARD_AND_BACKWARD;
  }

  @Override
  public final ValidationError2 validateConstraint(@NotNull SurveyEngine engineContext, @NotNull RangeConstraint constraint, @NotNull QuestionItem questionItem) {
    DeclaratorValueStore store = engineContext.getDataStore();
    // Double.TYPE is the primitive double class token, but the result is cast to boxed Double, and
    // isInRange treats null as in range.
    Class valueType = Double.TYPE;
    Declaration rootDeclarator = questionItem.getRootDeclarator();
    Double rootValue = (Double) store.getValue(valueType, rootDeclarator);
    return checker.buildError(engineContext, constraint, rootValue);
  }

  /**
   * Single stateless instance; the private constructor prevents any other.
   */
  public static final RangeChecker checker = new RangeChecker();


  public static final class RangeChecker {

    private RangeChecker() {}

    public final ValidationError2 buildError(@NotNull SurveyEngine engineContext,
                                             @NotNull RangeConstraint constraint,
                                             @Nullable Double answer) {
      if (!isInRange(constraint, answer)) {
        String msg = engineContext.getSessionController().getText("WI_RANGE_ERROR_11");
        // The message is used as fetched; the bounds are not substituted into it.
        return new ValidationError2(ValidationRule.RANGE, constraint, msg);
      } else
        return null;
    }

    public final boolean isInRange(@NotNull RangeConstraint constraint, @Nullable Double answer) {
      // The flag starts true and each violated bound clears it, so a missing answer or a missing
      // bound imposes nothing.
      boolean check = true;
      if (answer != null) {
        Number lowerBound = constraint.getMin();
        if (lowerBound != null) {
          double lb = lowerBound.doubleValue();
          // For min 1 inclusive and max 10 exclusive: 1 passes, 0.5 fails, 9.99 passes and 10
          // fails.
          if (constraint.isMinInclusive()) {
            if (answer < lb) {
              check = false;
            }
          } else if (answer <= lb) {
            check = false;
          }
        }

        Number upperBound = constraint.getMax();
        if (upperBound != null) {
          double rb = upperBound.doubleValue();
          if (constraint.isMaxInclusive()) {
            if (answer > rb) {
              check = false;
            }
          } else if (answer >= rb) {
            check = false;
          }
        }
      }

      return check;
    }

  }

}
