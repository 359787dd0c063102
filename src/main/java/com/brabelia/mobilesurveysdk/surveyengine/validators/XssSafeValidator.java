/*
 * Reads the question's root value as a String from the engine's data store and hands it to the
 * shared CHECKER. The checker returns a ValidationError2 carrying the session text for its key
 * when the answer contains markup, and null otherwise.
 */
package com.brabelia.mobilesurveysdk.surveyengine.validators;

import com.brabelia.mobilesurveysdk.surveyengine.NavigationDirection;
import com.brabelia.mobilesurveysdk.surveyengine.SurveyEngine;
import com.brabelia.mobilesurveysdk.surveyengine.ValidationRule;
import com.brabelia.mobilesurveysdk.surveyengine.question.QuestionItem;
import com.brabelia.mobilesurveysdk.surveyengine.node.restriction.RequiredConstraint;
import com.brabelia.mobilesurveysdk.surveyengine.runtime.ValidationError2;

import java.util.regex.Pattern;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Rejects a text answer that carries HTML markup (a tag or comment opener). XSS_SAFE constraints
 * are read as RequiredConstraint. Mode is ALWAYS.
 */
public final class XssSafeValidator extends AbstractResponseValidator<RequiredConstraint> {

  public XssSafeValidator() {
    super(RequiredConstraint.class);
  }

  @Override
  public final NavigationDirection getValidationMode() {
    return NavigationDirection.ALWAYS;
  }

  @Override
  public final ValidationError2 validateConstraint(@NotNull SurveyEngine engineContext, @NotNull RequiredConstraint constraint, @NotNull QuestionItem questionItem) {
    String rootValue = engineContext.getDataStore().getValue(String.class, questionItem.getRootDeclarator());
    return CHECKER.buildError(engineContext, constraint, rootValue);
  }

  public static final XssSafeChecker CHECKER = new XssSafeChecker();

  public static final class XssSafeChecker {
    /**
     * Matches "<" followed, after optional whitespace, by a letter, "/", "!" or "?". For example,
     * "a<b" and "< div" match, while "3 < 4" and "<5" do not.
     */
    private static final Pattern MARKUP = Pattern.compile("<\\s*[a-zA-Z/!?]");

    private XssSafeChecker() {}

    public final ValidationError2 buildError(@NotNull SurveyEngine engineContext, @NotNull RequiredConstraint constraint, @Nullable String answer) {
      // A null answer never produces an error.
      if (answer != null && MARKUP.matcher(answer).find()) {
        return new ValidationError2(ValidationRule.XSS_SAFE, constraint, engineContext.getSessionController().getText("WI_XSS_SAFE_11"));
      }
      // Returning null means the answer passes this rule.
      return null;
    }
  }
}
