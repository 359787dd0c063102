/*
 * Read-only question for an information item. It stores the item's id, a fixed INFO type, and the
 * title, text and instructions rendered once to plain text with the engine's parser and entry
 * point. It holds no value store, answers or errors.
 */
package com.brabelia.mobilesurveysdk.ui.questions;

import com.brabelia.mobilesurveysdk.dates.TokenTextKt;
import com.brabelia.mobilesurveysdk.surveyengine.SurveyEngine;
import com.brabelia.mobilesurveysdk.surveyengine.question.InfoItem;
import com.brabelia.mobilesurveysdk.surveyengine.runtime.ExpressionFactory;
import com.brabelia.mobilesurveysdk.ui.QuestionType;

/**
 * UI representation of Information item
 */
public final class InfoQuestion implements Question {
    private final QuestionType nodeType;
    private final String id;
    private final QuestionText title;
    private final QuestionText text;
    private final QuestionText instruction;

    public InfoQuestion(SurveyEngine surveyEngine, InfoItem item) {
        super();

        this.id = item.getId();
        this.nodeType = QuestionType.INFO;

        int entryPoint = surveyEngine.getEntryPoint();
        ExpressionFactory expressionFactory = surveyEngine.getSurveyParser();

        // The texts come straight from the item rather than from a root declaration. The item's
        // instructions feed the instruction field.
        this.title = new QuestionText(TokenTextKt.toPlainString(item.getTitle(), expressionFactory, entryPoint));
        this.text = new QuestionText(TokenTextKt.toPlainString(item.getText(), expressionFactory, entryPoint));
        this.instruction = new QuestionText(TokenTextKt.toPlainString(item.getInstructions(), expressionFactory, entryPoint));
    }

    @Override
    public final String getId() { return this.id; }

    @Override
    public final QuestionType getNodeType() { return this.nodeType; }

    public final QuestionText getTitle() { return this.title; }

    public final QuestionText getText() { return this.text; }

    public final QuestionText getInstruction() { return this.instruction; }
}
