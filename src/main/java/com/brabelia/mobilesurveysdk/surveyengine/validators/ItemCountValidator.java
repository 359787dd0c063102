/*
 * Counts how many non-root answer slots of a multi-item question hold a value and checks that
 * count against an exact, min or max constraint, running in FORWARD mode. validateConstraint
 * gathers the count from the engine's data store. The shared ItemCountChecker decides validity
 * with isValidCount and, only on failure, picks a message key in buildError. It fills the
 * MIN_ITEMS and MAX_ITEMS placeholders through TextPiper.
 */
package com.brabelia.mobilesurveysdk.surveyengine.validators;

import com.brabelia.mobilesurveysdk.surveyengine.NavigationDirection;
import com.brabelia.mobilesurveysdk.surveyengine.QuestionFlag;
import com.brabelia.mobilesurveysdk.surveyengine.RequiredStatus;
import com.brabelia.mobilesurveysdk.surveyengine.SurveyEngine;
import com.brabelia.mobilesurveysdk.surveyengine.ToggleState;
import com.brabelia.mobilesurveysdk.surveyengine.ValidationRule;
import com.brabelia.mobilesurveysdk.surveyengine.question.QuestionItem;
import com.brabelia.mobilesurveysdk.surveyengine.node.restriction.ItemCountConstraint;
import com.brabelia.mobilesurveysdk.surveyengine.script.ast.Declaration;
import com.brabelia.mobilesurveysdk.surveyengine.runtime.DeclaratorValueStore;
import com.brabelia.mobilesurveysdk.surveyengine.runtime.TextPiper;
import com.brabelia.mobilesurveysdk.surveyengine.runtime.ValidationError2;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public final class ItemCountValidator extends AbstractResponseValidator<ItemCountConstraint> {

  public ItemCountValidator() {
    super(ItemCountConstraint.class);
  }

  @Override
  public final NavigationDirection getValidationMode() {
    return NavigationDirection.FORWARD;
  }

  @Override
  public final ValidationError2 validateConstraint(@NotNull SurveyEngine engineContext, @NotNull ItemCountConstraint constraint, @NotNull QuestionItem questionItem) {

    DeclaratorValueStore store = engineContext.getDataStore();

    // Only the size of this list is used; the collected values are not inspected further.
    List<String> selected = new ArrayList<>();
    Declaration rootDeclarator = questionItem.getRootDeclarator();
    for (Map.Entry<String, Declaration> entry : questionItem.getDeclarators().entrySet()) {
      // The root declarator is skipped so only item slots count; a root plus three items with two
      // answered gives a count of 2.
      if (!Intrinsics.areEqual(entry.getKey(), rootDeclarator.getDeclaratorId())) {
        Declaration declaration = entry.getValue();
        String val = store.getValue(String.class, declaration);
        // A null value means the item is unanswered and never counts; a non-dichotomy item counts
        // whenever it has any value.
        if (val != null) {
          // Dichotomy items count only when switched on
          if ((declaration.getSpecifiers() & QuestionFlag.DICHOTOMY.getBit()) == 0 || Intrinsics.areEqual(val, ToggleState.ON.getCode())) {
            selected.add(val);
          }
        }
      }
    }
    return checker.buildError(engineContext, constraint, selected.size());
  }

  /**
   * Single stateless instance; the private constructor prevents any other.
   */
  public static final ItemCountChecker checker = new ItemCountChecker();


  public static final class ItemCountChecker {

    private ItemCountChecker() {}

    public final ValidationError2 buildError(@NotNull SurveyEngine engineContext, @NotNull ItemCountConstraint constraint, int selected) {
      // Valid counts return null before any text lookup.
      if (isValidCount(constraint, selected)) {
        return null;
      }

      String msg = null;
      TextPiper textPiper = new TextPiper(engineContext)
          .addSubstitution("MIN_ITEMS", String.valueOf(constraint.getMin()))
          .addSubstitution("MAX_ITEMS", String.valueOf(constraint.getMax()));
      // With neither min nor max set the constraint is an exact count. An equal of 1 uses a
      // dedicated message, and any other equal reuses the MIN text with the equal value supplied
      // under MIN_ITEMS.
      if (!constraint.isMaxValid() && !constraint.isMinValid()) {
        if (constraint.getEqual() == 1) {
          msg = engineContext.getSessionController().getText("WI_CTRL_ITEMS_SELECTED_MIN_1");
          msg = textPiper.setSpec(msg).render();
          return new ValidationError2(ValidationRule.MULTI_SELECTED, constraint, msg);
        } else {
          msg = engineContext.getSessionController().getText("WI_CTRL_ITEMS_SELECTED_MIN");
          msg = textPiper.addSubstitution("MIN_ITEMS", String.valueOf(constraint.getEqual()))
              .setSpec(msg).render();
          return new ValidationError2(ValidationRule.MULTI_SELECTED, constraint, msg);
        }
      }
      // Otherwise the key follows which bounds are set: both give MINMAX, max alone gives MAX, min
      // alone gives MIN.
      if (constraint.isMaxValid() && constraint.isMinValid()) {
        msg = engineContext.getSessionController().getText("WI_CTRL_ITEMS_SELECTED_MINMAX");
      } else if (constraint.isMaxValid()) {
        msg = engineContext.getSessionController().getText("WI_CTRL_ITEMS_SELECTED_MAX");
      } else {
        msg = engineContext.getSessionController().getText("WI_CTRL_ITEMS_SELECTED_MIN");
      }

      msg = textPiper.setSpec(msg).render();
      return new ValidationError2(ValidationRule.MULTI_SELECTED, constraint, msg);
    }

    public final boolean isValidCount(@NotNull ItemCountConstraint constraint, int selected) {
      // Zero selections pass when optional and fail when required, before any bound is looked at;
      // for example, min 2 with nothing selected and NOT_REQUIRED passes.
      if (selected == 0 && constraint.getRequiredType() == RequiredStatus.NOT_REQUIRED) {
        return true;
      }
      if (selected == 0 && constraint.getRequiredType() == RequiredStatus.REQUIRED) {
        return false;
      }
      // With no exact, min or max set, any nonzero count passes.
      if (!constraint.hasEqual() && !constraint.isMinValid() && !constraint.isMaxValid()) {
        if (constraint.getRequiredType() == RequiredStatus.REQUIRED && selected <= 0) {
          return false;
        } else
          return true;
      }

      // Each remaining test can only accept. With min 2 and max 4, a count of 3 passes at the
      // range test, while 5 reaches the end and fails.
      if (constraint.hasEqual() && selected == constraint.getEqual()) {
        return true;
      }
      if (constraint.isMinValid() && constraint.isMaxValid()
          && (selected <= constraint.getMax() && selected >= constraint.getMin())) {
        return true;
      }
      if (constraint.isMinValid() && !constraint.isMaxValid() && selected >= constraint.getMin()) {
        return true;
      }
      if (constraint.isMaxValid() && !constraint.isMinValid()) {
        return selected <= constraint.getMax();
      } else
        return false;
    }

  }


}
