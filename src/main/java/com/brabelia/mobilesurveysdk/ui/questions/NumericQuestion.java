/*
 * Presents a numeric survey question over a shared value store, reading and writing the answer
 * under the question's root declarator and checking it against the item's constraints. The
 * constructor takes the display appearance from the engine's numeric item when there is one, keeps
 * the engine only through a weak reference and then asks the store to initialize the value. After
 * that, getters and setters go straight to the store. Writes choose between an int slot and a
 * double slot depending on the value. validate collects required, range and number errors and
 * hands them to the base class before returning its error list.
 */
package com.brabelia.mobilesurveysdk.ui.questions;

import com.brabelia.mobilesurveysdk.dates.ExtensionsKt;
import com.brabelia.mobilesurveysdk.surveyengine.SurveyEngine;
import com.brabelia.mobilesurveysdk.surveyengine.question.QuestionItem;
import com.brabelia.mobilesurveysdk.surveyengine.node.restriction.Constraint;
import com.brabelia.mobilesurveysdk.surveyengine.node.restriction.NumericConstraint;
import com.brabelia.mobilesurveysdk.surveyengine.node.restriction.RangeConstraint;
import com.brabelia.mobilesurveysdk.surveyengine.node.restriction.RequiredConstraint;
import com.brabelia.mobilesurveysdk.surveyengine.runtime.ValidationError2;
import com.brabelia.mobilesurveysdk.surveyengine.validators.NumericValidator;
import com.brabelia.mobilesurveysdk.surveyengine.validators.RangeValidator;
import com.brabelia.mobilesurveysdk.surveyengine.validators.RequiredValidator;
import com.brabelia.mobilesurveysdk.ui.DeclaredValueStore;
import com.brabelia.mobilesurveysdk.ui.NumericAppearance;
import com.brabelia.mobilesurveysdk.ui.QuestionType;
import com.brabelia.mobilesurveysdk.ui.ValidationError;
import com.brabelia.mobilesurveysdk.ui.ValidationQuestionError;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class NumericQuestion extends DefaultQuestion {

    private final QuestionType nodeType = QuestionType.NUMERIC;
    private NumericAppearance apperance = NumericAppearance.NUMERIC_FIELD;
    /**
     * Held weakly, so this object does not keep the engine alive; once the engine is gone,
     * validate returns an empty list and leaves the current errors untouched. It starts empty and
     * is replaced in the constructor.
     */
    private WeakReference<SurveyEngine> engineContextRef = new WeakReference<>(null);

    /**
     * Reads the answer through the String type, which is the same view validate passes to the
     * required and number checkers.
     */
    public final String getValue() {
        return this.getDataStore$mobilesurveysdk_release().getValue(String.class, this.getRootDeclarator$mobilesurveysdk_release());
    }

    @Override
    public final QuestionType getNodeType() {
        return this.nodeType;
    }

    public final Integer getIntValue() {
        // Reads through the int primitive type key that setValue(Integer) and whole-number
        // setValue(Double) write to; the result is cast to Integer, so the store must give back an
        // Integer or null for this key.
        return (Integer) this.getDataStore$mobilesurveysdk_release().getValue(Integer.TYPE, this.getRootDeclarator$mobilesurveysdk_release());
    }

    public final void setValue(Integer value) {
        // Stores under the int key exactly as given, null included, with no conversion or range
        // check.
        this.getDataStore$mobilesurveysdk_release().setValue(Integer.TYPE, this.getRootDeclarator$mobilesurveysdk_release(), value);
    }

    public final Double getDoubleValue() {
        // Reads through the double primitive type key; the range check in validate uses this view
        // of the answer.
        return (Double) this.getDataStore$mobilesurveysdk_release().getValue(Double.TYPE, this.getRootDeclarator$mobilesurveysdk_release());
    }

    // Whole numbers within the int range are stored as integers, everything else (and null) as doubles.
    public final void setValue(Double value) {
        // For 3.0 the remainder modulo 1 is 0, so it is stored as Integer 3. 3.5 leaves 0.5 and
        // goes to the double slot. 3e10 is whole but above Integer.MAX_VALUE, so it also goes
        // there. NaN and both infinities fail at least one bound comparison and stay doubles.
        if (value != null && !(ExtensionsKt.floorMod(value.doubleValue(), 1.0) > 0.0)
                && value.doubleValue() >= Integer.MIN_VALUE && value.doubleValue() <= Integer.MAX_VALUE) {
            // The cast from double to int is exact here because the value has no fraction and lies
            // within int bounds.
            this.getDataStore$mobilesurveysdk_release().setValue(Integer.TYPE, this.getRootDeclarator$mobilesurveysdk_release(), (Integer) (int) value.doubleValue());
        } else {
            this.getDataStore$mobilesurveysdk_release().setValue(Double.TYPE, this.getRootDeclarator$mobilesurveysdk_release(), value);
        }

    }

    public final NumericAppearance getApperance() {
        return this.apperance;
    }

    @Override
    public final List<ValidationQuestionError> validate() {
        // Copying the weak reference into a local keeps the engine reachable for the whole loop
        // once this check passes.
        SurveyEngine engineContext = this.engineContextRef.get();
        if (engineContext == null) {
            return Collections.emptyList();
        }
        List<ValidationQuestionError> resultErrors = new ArrayList<>();
        // The required and number checkers get this String view of the answer, while the range
        // checker below gets the double view.
        String value = this.getDataStore$mobilesurveysdk_release().getValue(String.class, this.getRootDeclarator$mobilesurveysdk_release());

        // Constraints are checked in the item's order, and errors are added in that same order, so
        // several failing constraints give several errors.
        for (Constraint constraint : this.getItem$mobilesurveysdk_release().getConstraints()) {
            switch (constraint.getType()) {
                case REQUIRED: {
                    // In every case, a constraint whose object class does not match its type tag
                    // is skipped without adding an error.
                    RequiredConstraint requiredConstraint = constraint instanceof RequiredConstraint ? (RequiredConstraint) constraint : null;
                    if (requiredConstraint != null) {
                        RequiredValidator.RequiredChecker checker = RequiredValidator.checker;
                        ValidationError2 validationError = checker.buildError(engineContext, requiredConstraint, value, this.getItem$mobilesurveysdk_release());
                        if (validationError != null) {
                            resultErrors.add(new ValidationQuestionError(ValidationError.REQUIRED, validationError.getMessage()));
                        }
                    }
                    break;
                }
                case RANGE: {
                    RangeConstraint rangeConstraint = constraint instanceof RangeConstraint ? (RangeConstraint) constraint : null;
                    if (rangeConstraint != null) {
                        RangeValidator.RangeChecker checker = RangeValidator.checker;
                        // Range bounds are compared against the double reading of the stored
                        // answer, not the String one.
                        ValidationError2 validationError = checker.buildError(engineContext, rangeConstraint, this.getDoubleValue());
                        if (validationError != null) {
                            resultErrors.add(new ValidationQuestionError(ValidationError.RANGE, validationError.getMessage()));
                        }
                    }
                    break;
                }
                case NUMBER: {
                    NumericConstraint numericConstraint = constraint instanceof NumericConstraint ? (NumericConstraint) constraint : null;
                    if (numericConstraint != null) {
                        NumericValidator.NumericChecker checker = NumericValidator.checker;
                        ValidationError2 validationError = checker.buildError(engineContext, numericConstraint, value, this.getItem$mobilesurveysdk_release());
                        if (validationError != null) {
                            resultErrors.add(new ValidationQuestionError(ValidationError.NUMBER, validationError.getMessage()));
                        }
                    }
                    break;
                }
                // Any other constraint type adds no error for a numeric question.
                default:
                    break;
            }
        }

        // The collected list goes to the base class, and the method returns that class's getErrors
        // result rather than resultErrors itself.
        this.setCurrentErrors$mobilesurveysdk_release(resultErrors);
        return this.getErrors();
    }

    /**
     * The appearance stays NUMERIC_FIELD unless item is a numeric question item.
     */
    public NumericQuestion(SurveyEngine engineContext, DeclaredValueStore dataStore, QuestionItem item, List<ValidationError2> errors) {
        super(engineContext, dataStore, item, errors);
        // The engine's numeric item type shares this class's simple name, so it is written out in
        // full.
        com.brabelia.mobilesurveysdk.surveyengine.question.NumericQuestion numericItem = item instanceof com.brabelia.mobilesurveysdk.surveyengine.question.NumericQuestion ? (com.brabelia.mobilesurveysdk.surveyengine.question.NumericQuestion) item : null;
        if (numericItem != null) {
            this.apperance = numericItem.getAppearance();
        }

        // Replaces the empty reference from the field initializer, which only runs after super
        // returns.
        this.engineContextRef = new WeakReference<>(engineContext);
        // Runs last, once the base class has supplied the root declarator, so the store's value is
        // initialized before any getter or validate call.
        dataStore.initializeValue(engineContext, this.getRootDeclarator$mobilesurveysdk_release());
    }
}
