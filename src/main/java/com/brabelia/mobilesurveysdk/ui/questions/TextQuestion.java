/*
 * Presents an open-text survey question whose answer is a string kept in a shared value store
 * under the question's root declarator. The constructor takes the display appearance from the
 * engine's open-text item when there is one, keeps the engine through a weak reference and asks
 * the store to initialize the value. validate runs the item's REQUIRED, XSS_SAFE and SIZE checks
 * against the current string, then passes the collected errors to the base class and returns its
 * error list.
 */
package com.brabelia.mobilesurveysdk.ui.questions;

import com.brabelia.mobilesurveysdk.surveyengine.SurveyEngine;
import com.brabelia.mobilesurveysdk.surveyengine.question.QuestionItem;
import com.brabelia.mobilesurveysdk.surveyengine.question.OpenTextQuestion;
import com.brabelia.mobilesurveysdk.surveyengine.node.restriction.Constraint;
import com.brabelia.mobilesurveysdk.surveyengine.node.restriction.RequiredConstraint;
import com.brabelia.mobilesurveysdk.surveyengine.node.restriction.SizeConstraint;
import com.brabelia.mobilesurveysdk.surveyengine.runtime.ValidationError2;
import com.brabelia.mobilesurveysdk.surveyengine.validators.MaxSizeValidator;
import com.brabelia.mobilesurveysdk.surveyengine.validators.RequiredValidator;
import com.brabelia.mobilesurveysdk.surveyengine.validators.XssSafeValidator;
import com.brabelia.mobilesurveysdk.ui.DeclaredValueStore;
import com.brabelia.mobilesurveysdk.ui.OpenTextAppearance;
import com.brabelia.mobilesurveysdk.ui.QuestionType;
import com.brabelia.mobilesurveysdk.ui.ValidationError;
import com.brabelia.mobilesurveysdk.ui.ValidationQuestionError;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class TextQuestion extends DefaultQuestion {
    private final QuestionType nodeType = QuestionType.TEXT;
    /**
     * Held weakly; once the engine is gone, validate returns an empty list without touching the
     * current errors.
     */
    private WeakReference<SurveyEngine> engineContextRef = new WeakReference<>(null);
    /**
     * Default display, replaced in the constructor when the item is an open-text item.
     */
    private OpenTextAppearance appearance = OpenTextAppearance.TEXT_FIELD;

    @Override
    public final QuestionType getNodeType() {
        return this.nodeType;
    }

    public final String getValue() {
        return this.getDataStore$mobilesurveysdk_release().getValue(String.class, this.getRootDeclarator$mobilesurveysdk_release());
    }

    public final void setValue(String value) {
        // Writes the string as given, null included; constraints are checked only when validate
        // runs.
        this.getDataStore$mobilesurveysdk_release().setValue(String.class, this.getRootDeclarator$mobilesurveysdk_release(), value);
    }

    public final OpenTextAppearance getAppearance() {
        return this.appearance;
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
        // Read once, and the same string goes to every checker in the loop.
        String currentValue = this.getValue();

        // Constraints are checked in the item's order, and each failing one adds its own error in
        // that order.
        for (Constraint constraint : this.getItem$mobilesurveysdk_release().getConstraints()) {
            switch (constraint.getType()) {
                case REQUIRED: {
                    RequiredConstraint requiredConstraint = constraint instanceof RequiredConstraint ? (RequiredConstraint) constraint : null;
                    if (requiredConstraint != null) {
                        RequiredValidator.RequiredChecker checker = RequiredValidator.checker;
                        ValidationError2 validerror = checker.buildError(engineContext, requiredConstraint, currentValue, this.getItem$mobilesurveysdk_release());
                        if (validerror != null) {
                            resultErrors.add(new ValidationQuestionError(ValidationError.REQUIRED, validerror.getMessage()));
                        }
                    }
                    break;
                }
                case XSS_SAFE: {
                    // This case acts only when the constraint object is a RequiredConstraint; any
                    // other object tagged XSS_SAFE adds no error.
                    RequiredConstraint safeConstraint = constraint instanceof RequiredConstraint ? (RequiredConstraint) constraint : null;
                    if (safeConstraint != null) {
                        XssSafeValidator.XssSafeChecker checker = XssSafeValidator.CHECKER;
                        ValidationError2 validationError = checker.buildError(engineContext, safeConstraint, currentValue);
                        if (validationError != null) {
                            resultErrors.add(new ValidationQuestionError(ValidationError.XSS_SAFE, validationError.getMessage()));
                        }
                    }
                    break;
                }
                case SIZE: {
                    // The size checker receives the raw string; a SIZE tag on an object that is
                    // not a SizeConstraint is skipped.
                    SizeConstraint sizeConstraint = constraint instanceof SizeConstraint ? (SizeConstraint) constraint : null;
                    if (sizeConstraint != null) {
                        MaxSizeValidator.MaxSizeChecker checker = MaxSizeValidator.checker;
                        ValidationError2 validationError = checker.buildError(engineContext, sizeConstraint, currentValue);
                        if (validationError != null) {
                            resultErrors.add(new ValidationQuestionError(ValidationError.SIZE, validationError.getMessage()));
                        }
                    }
                    break;
                }
                // Any other constraint type adds no error for a text question.
                default:
                    break;
            }
        }

        // The collected list goes to the base class, and the method returns that class's getErrors
        // result rather than resultErrors itself.
        this.setCurrentErrors$mobilesurveysdk_release(resultErrors);
        return this.getErrors();
    }

    public TextQuestion(SurveyEngine engineContext, DeclaredValueStore dataStore, QuestionItem item, List<ValidationError2> errors) {
        super(engineContext, dataStore, item, errors);
        // Only an OpenTextQuestion item can change the appearance; any other item keeps
        // TEXT_FIELD.
        OpenTextQuestion textItem = item instanceof OpenTextQuestion ? (OpenTextQuestion) item : null;
        if (textItem != null) {
            this.appearance = textItem.getAppearance();
        }

        this.engineContextRef = new WeakReference<>(engineContext);
        // Runs last, once the base class has supplied the root declarator, so the store's value is
        // initialized before getValue or validate is used.
        dataStore.initializeValue(engineContext, this.getRootDeclarator$mobilesurveysdk_release());
    }
}
