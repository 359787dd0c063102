/*
 * Checks that a text answer does not exceed the constraint's field width. It runs in ALWAYS mode,
 * so the base class never skips it. validateConstraint reads the root slot as a String. The shared
 * MaxSizeChecker compares its length and, only on failure, builds a localized message with
 * MAX_SIZE filled in.
 */
package com.brabelia.mobilesurveysdk.surveyengine.validators;

import com.brabelia.mobilesurveysdk.surveyengine.NavigationDirection;
import com.brabelia.mobilesurveysdk.surveyengine.SurveyEngine;
import com.brabelia.mobilesurveysdk.surveyengine.ValidationRule;
import com.brabelia.mobilesurveysdk.surveyengine.question.QuestionItem;
import com.brabelia.mobilesurveysdk.surveyengine.node.restriction.SizeConstraint;
import com.brabelia.mobilesurveysdk.surveyengine.script.ast.Declaration;
import com.brabelia.mobilesurveysdk.surveyengine.runtime.DeclaratorValueStore;
import com.brabelia.mobilesurveysdk.surveyengine.runtime.TextPiper;
import com.brabelia.mobilesurveysdk.surveyengine.runtime.ValidationError2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class MaxSizeValidator extends AbstractResponseValidator<SizeConstraint> {

  public MaxSizeValidator() {
    super(SizeConstraint.class);
  }

  @Override
  public final NavigationDirection getValidationMode() {
    return NavigationDirection.ALWAYS;
  }

  @Override
  public final ValidationError2 validateConstraint(@NotNull SurveyEngine engineContext, @NotNull SizeConstraint constraint, @NotNull QuestionItem questionItem) {
    DeclaratorValueStore store = engineContext.getDataStore();
    Class valueType = String.class;
    Declaration rootDeclarator = questionItem.getRootDeclarator();
    // The root declarator holds the whole answer; item slots are not consulted.
    String rootValue = (String) store.getValue(valueType, rootDeclarator);
    return checker.buildError(engineContext, constraint, rootValue);
  }

  /**
   * Single stateless instance; the private constructor prevents any other.
   */
  public static final MaxSizeChecker checker = new MaxSizeChecker();


  public static final class MaxSizeChecker {

    private MaxSizeChecker() {}

    public final ValidationError2 buildError(@NotNull SurveyEngine engineContext, @NotNull SizeConstraint constraint, @Nullable String answer) {
      if (!isWithinLimit(constraint, answer)) {
        String msg = engineContext.getSessionController().getText("WI_TOO_LONG_11");
        TextPiper textPiper = new TextPiper(engineContext)
          .setSpec(msg)
          .addSubstitution("MAX_SIZE", String.valueOf(constraint.getFieldWidth()));
        msg = textPiper.render();
        return new ValidationError2(ValidationRule.SIZE, constraint, msg);
      } else
        return null;
    }

    public final boolean isWithinLimit(@NotNull SizeConstraint constraint, @Nullable String answer) {

      if (answer != null) {
        // Length is counted in UTF-16 chars and the limit is inclusive: width 10 accepts
        // "helloworld" (10) and rejects "hello world" (11). A null answer is within the limit.
        return answer.length() <= constraint.getFieldWidth();
      } else
        return true;
    }

  }

}
