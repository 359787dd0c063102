/*
 * Checks that a text answer parses as a number and fits the constraint's precision and scale, in
 * ALWAYS mode. Precision is the total digit count and scale the fraction digit count. The root
 * slot is read as a String, checkNumericFormat classifies it into a NumericCheckResult, and
 * buildError maps each non-OK result to a localized message. Only the NOT_NUMERIC message has a
 * placeholder, which is filled with the question id.
 */
package com.brabelia.mobilesurveysdk.surveyengine.validators;

import com.brabelia.mobilesurveysdk.surveyengine.NavigationDirection;
import com.brabelia.mobilesurveysdk.surveyengine.SurveyEngine;
import com.brabelia.mobilesurveysdk.surveyengine.ValidationRule;
import com.brabelia.mobilesurveysdk.surveyengine.question.QuestionItem;
import com.brabelia.mobilesurveysdk.surveyengine.node.restriction.NumericConstraint;
import com.brabelia.mobilesurveysdk.surveyengine.runtime.TextPiper;
import com.brabelia.mobilesurveysdk.surveyengine.runtime.ValidationError2;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class NumericValidator extends AbstractResponseValidator<NumericConstraint> {

  public NumericValidator() {
    super(NumericConstraint.class);
  }

  @Override
  public final NavigationDirection getValidationMode() {
    return NavigationDirection.ALWAYS;
  }

  @Override
  public final ValidationError2 validateConstraint(@NotNull SurveyEngine engineContext, @NotNull NumericConstraint constraint, @NotNull QuestionItem questionItem) {
    String rootValue = engineContext.getDataStore().getValue(String.class, questionItem.getRootDeclarator());
    return checker.buildError(engineContext, constraint, rootValue, questionItem);
  }

  public static final NumericChecker checker = new NumericChecker();


  public static final class NumericChecker {

    private NumericChecker() {}

    public final ValidationError2 buildError(@NotNull SurveyEngine engineContext,
                                             @NotNull NumericConstraint constraint,
                                             @Nullable String answer,
                                             @NotNull QuestionItem questionItem) {
      // Only NOT_NUMERIC builds a TextPiper; the precision and scale messages are returned as
      // fetched, without substitution.
      NumericCheckResult error = checkNumericFormat(constraint, answer);
      String msg = null;
      switch (error) {
        case OK:
          return null;
        case NOT_NUMERIC:
          TextPiper textPiper = new TextPiper(engineContext)
              .addSubstitution("NUMERIC_ERRORS", questionItem.getId());
          msg = engineContext.getSessionController().getText("WI_NUMERIC_ERROR_11");
          msg = textPiper.setSpec(msg).render();
          return new ValidationError2(ValidationRule.NUMBER, constraint, msg);
        case PRECISION_ERROR:
          msg = engineContext.getSessionController().getText("WI_PRECISION_ERROR_11");
          return new ValidationError2(ValidationRule.NUMBER, constraint, msg);
        case SCALE_ERROR:
          msg = engineContext.getSessionController().getText("WI_SCALE_ERROR_11");
          return new ValidationError2(ValidationRule.NUMBER, constraint, msg);
        default:
          return null;
      }
    }

    public final NumericCheckResult checkNumericFormat(@NotNull NumericConstraint constraint, @Nullable String answer) {

      // A null answer passes without parsing.
      if (answer == null) return NumericCheckResult.OK;

      // Surrounding whitespace is trimmed first, so " 12.5 " is checked as "12.5".
      String item = StringsKt.trim((CharSequence) answer).toString();

      if (StringsKt.toDoubleOrNull(item) != null) {
        // Precision counts all digits, so the integer part may use only what the scale leaves
        int maxIntegerDigits = constraint.getPrecision();
        // With precision 5 and scale 2, three integer digits remain; with scale 0 all five go to
        // the integer part.
        if (constraint.getScale() > 0) maxIntegerDigits -= constraint.getScale();

        List<String> parts = StringsKt.split(item, new String[]{"."}, false, 0);
        String intPart = CollectionsKt.firstOrNull(parts);
        // A leading minus sign is not counted as a digit, so "-123" gives 3.
        int intPartDigits = intPart != null ? intPart.length() - (StringsKt.startsWith(intPart, "-", false) ? 1 : 0) : 0;
        String fractPart = CollectionsKt.lastOrNull(parts);
        int fractPartDigits = 0;
        // Fraction digits count only when the text splits into exactly two parts; "42" has one
        // part and so zero fraction digits.
        if (fractPart != null && parts.size() == 2) {
          fractPartDigits = CollectionsKt.last(parts).length();
        }

        // Precision is tested before scale. With precision 5 and scale 2, "1234.567" gives
        // PRECISION_ERROR, "12.345" gives SCALE_ERROR and "-123.45" is OK.
        if (intPartDigits > maxIntegerDigits) return NumericCheckResult.PRECISION_ERROR;

        if (!(fractPartDigits <= constraint.getScale())) return NumericCheckResult.SCALE_ERROR;

        return NumericCheckResult.OK;
      } else
        return NumericCheckResult.NOT_NUMERIC;
    }

  }

}
