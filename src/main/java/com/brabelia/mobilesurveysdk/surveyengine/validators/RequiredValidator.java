/*
 * Enforces that a question has an answer, in FORWARD mode. validateConstraint reads the root slot
 * as a String. When the value is missing, the shared RequiredChecker picks a localized message by
 * the question's node type: one text for SINGLE and MULTI, another for every other type.
 */
package com.brabelia.mobilesurveysdk.surveyengine.validators;

import com.brabelia.mobilesurveysdk.surveyengine.NavigationDirection;
import com.brabelia.mobilesurveysdk.surveyengine.SurveyEngine;
import com.brabelia.mobilesurveysdk.surveyengine.ValidationRule;
import com.brabelia.mobilesurveysdk.surveyengine.question.QuestionItem;
import com.brabelia.mobilesurveysdk.surveyengine.node.restriction.RequiredConstraint;
import com.brabelia.mobilesurveysdk.surveyengine.script.ast.Declaration;
import com.brabelia.mobilesurveysdk.surveyengine.runtime.DeclaratorValueStore;
import com.brabelia.mobilesurveysdk.surveyengine.runtime.ValidationError2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class RequiredValidator extends AbstractResponseValidator<RequiredConstraint> {

  public RequiredValidator() {
    super(RequiredConstraint.class);
  }

  @Override
  public final NavigationDirection getValidationMode() {
    return NavigationDirection.FORWARD;
  }

  @Override
  public final ValidationError2 validateConstraint(@NotNull SurveyEngine engineContext,
                                                   @NotNull RequiredConstraint constraint,
                                                   @NotNull QuestionItem questionItem) {
    DeclaratorValueStore store = engineContext.getDataStore();
    Class valueType = String.class;
    Declaration rootDeclarator = questionItem.getRootDeclarator();
    // Only the root slot is checked; item slots are not read here.
    String rootValue = (String) store.getValue(valueType, rootDeclarator);
    return checker.buildError(engineContext, constraint, rootValue, questionItem);
  }

  /**
   * Single stateless instance; the private constructor prevents any other.
   */
  public static final RequiredChecker checker = new RequiredChecker();


  public static final class RequiredChecker {

    private RequiredChecker() {}

    public final ValidationError2 buildError(@NotNull SurveyEngine engineContext, @NotNull RequiredConstraint constraint, @Nullable String answer, @NotNull QuestionItem questionItem) {
      ValidationError2 error = null;
      if (!isPresent(answer)) {
        // SINGLE and MULTI share WI_REQUIRED_11 and every other node type gets
        // WI_OPEN_REQUIRED_11; neither message takes substitutions.
        switch (questionItem.getNodeType()) {
          case SINGLE:
          case MULTI:
            String msg = engineContext.getSessionController().getText("WI_REQUIRED_11");
            error = new ValidationError2(ValidationRule.REQUIRED, constraint, msg);
            break;
          default:
            String msg2 = engineContext.getSessionController().getText("WI_OPEN_REQUIRED_11");
            error = new ValidationError2(ValidationRule.REQUIRED, constraint, msg2);
            break;
        }

        return error;
      } else
        return null;
    }

    public final boolean isPresent(@Nullable String answer) {
      // Null and the empty string both count as missing, but whitespace does not: " " has length 1
      // and is present.
      return answer != null && answer.length() != 0;
    }

  }

}
