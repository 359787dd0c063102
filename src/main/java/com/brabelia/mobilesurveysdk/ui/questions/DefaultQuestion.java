/*
 * Shared base for answerable questions. The constructor keeps the item, its root declaration and
 * the value store, and converts the engine's validation errors into UI errors. It also renders the
 * title, text and instruction to plain text once, using the engine's parser and entry point.
 * Subclasses reach the store, item and root declaration through the accessors and may replace the
 * stored error list. getErrors returns whatever list was last set, which starts as the
 * constructor's conversion.
 */
package com.brabelia.mobilesurveysdk.ui.questions;

import com.brabelia.mobilesurveysdk.dates.TokenTextKt;
import com.brabelia.mobilesurveysdk.surveyengine.SurveyEngine;
import com.brabelia.mobilesurveysdk.surveyengine.question.QuestionItem;
import com.brabelia.mobilesurveysdk.surveyengine.script.ast.Declaration;
import com.brabelia.mobilesurveysdk.surveyengine.runtime.ExpressionFactory;
import com.brabelia.mobilesurveysdk.surveyengine.runtime.ValidationError2;
import com.brabelia.mobilesurveysdk.ui.DeclaredValueStore;
import com.brabelia.mobilesurveysdk.ui.ValidationError;
import com.brabelia.mobilesurveysdk.ui.ValidationQuestionError;

import java.util.ArrayList;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;

/**
 * Default implementation of UI representation of question
 */
public abstract class DefaultQuestion implements Question {
    private final String id;
    private final DeclaredValueStore dataStore;
    private final QuestionItem item;
    private final Declaration rootDeclarator;
    private final QuestionText title;
    private final QuestionText text;
    private final QuestionText instruction;
    /**
     * Replaced wholesale by the setter; getErrors and the getter return this same list object
     * rather than a copy.
     */
    private List<ValidationQuestionError> currentErrors;

    public DefaultQuestion(SurveyEngine engineContext, DeclaredValueStore dataStore,
                           QuestionItem item, List<ValidationError2> errors) {
        super();

        this.dataStore = dataStore;
        this.item = item;
        this.id = this.item.getId();
        this.rootDeclarator = this.item.getRootDeclarator();
        // Engine errors whose code maps to no UI error are dropped here, so this list can be
        // shorter than the errors argument.
        this.currentErrors = createValidationExceptions(errors);

        int entryPoint = engineContext.getEntryPoint();
        ExpressionFactory expressionFactory = engineContext.getSurveyParser();

        // Each text is converted once here and kept in a final field; the getters return these
        // stored results without converting again.
        this.title = new QuestionText(TokenTextKt.toPlainString(this.rootDeclarator.getTitle(), expressionFactory, entryPoint));
        this.text = new QuestionText(TokenTextKt.toPlainString(this.rootDeclarator.getText(), expressionFactory, entryPoint));
        this.instruction = new QuestionText(TokenTextKt.toPlainString(this.rootDeclarator.getInstruction(), expressionFactory, entryPoint));
    }

    /**
     * Maps an engine error code to the matching UI error code and keeps the message. SCRIPT yields
     * null, which the caller filters out. A code matched by no case falls through to the throw
     * below the switch.
     */
    private ValidationQuestionError createValidationException(ValidationError2 validationError) {
        switch (validationError.getCode()) {
            case REQUIRED: return new ValidationQuestionError(ValidationError.REQUIRED, validationError.getMessage());
            case XSS_SAFE: return new ValidationQuestionError(ValidationError.XSS_SAFE, validationError.getMessage());
            case NUMBER: return new ValidationQuestionError(ValidationError.NUMBER, validationError.getMessage());
            case SIZE: return new ValidationQuestionError(ValidationError.SIZE, validationError.getMessage());
            case RANGE: return new ValidationQuestionError(ValidationError.RANGE, validationError.getMessage());
            case MULTI_SELECTED: return new ValidationQuestionError(ValidationError.MULTI_SELECTED, validationError.getMessage());
            case SCRIPT: return null;
        }
        // Exhaustive
        throw new NoWhenBranchMatchedException();
    }

    /**
     * Example: engine errors REQUIRED then SCRIPT give a one-element list holding the REQUIRED
     * error. An empty input gives an empty, modifiable list.
     */
    private List<ValidationQuestionError> createValidationExceptions(List<ValidationError2> errors) {
        List<ValidationQuestionError> resultList = new ArrayList<>();
        for (ValidationError2 error : errors) {
            ValidationQuestionError ex = createValidationException(error);
            if (ex != null) {
                resultList.add(ex);
            }
        }
        return resultList;
    }

    /**
     * Get current list of validation errors
     *
     * @return list of error (can be empty)
     */
    public final List<ValidationQuestionError> getCurrentErrors$mobilesurveysdk_release() { return currentErrors; }

    /**
     * Sets current list of validation errors
     */
    public final void setCurrentErrors$mobilesurveysdk_release(List<ValidationQuestionError> currentErrors) { this.currentErrors = currentErrors; }


    /**
     * Get data store where values are saved
     */
    public final DeclaredValueStore getDataStore$mobilesurveysdk_release() {
        return dataStore;
    }

    /**
     * Defined UI errors for question
     */
    public final List<ValidationQuestionError> getErrors() {
        // Same list object that the current-errors getter returns, so a subclass that replaces the
        // errors changes what this returns.
        return currentErrors;
    }

    /**
     * Validate question (always return empty list)
     */
    public List<ValidationQuestionError> validate() { return new ArrayList<>(); }

    @Override
    public String getId() { return this.id; }

    public final QuestionItem getItem$mobilesurveysdk_release() { return item; }

    public final Declaration getRootDeclarator$mobilesurveysdk_release() { return rootDeclarator; }

    public final QuestionText getTitle() { return this.title; }

    public final QuestionText getText() { return this.text; }

    public final QuestionText getInstruction() { return this.instruction; }
}
