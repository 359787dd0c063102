/*
 * Holds one answer option's code, display text and header flag, plus a growable list of child
 * answers that a header collects while a single-choice question loads its options.
 */
package com.brabelia.mobilesurveysdk.ui.questions;

import java.util.ArrayList;
import java.util.List;

public final class QuestionAnswer {
    private final String code;
    private final QuestionText text;
    private final boolean isHeader;
    private List<QuestionAnswer> currentAnswers;


    public final String getCode() {
        return this.code;
    }

    public final QuestionText getText() {
        return this.text;
    }

    public final boolean isHeader() {
        return this.isHeader;
    }

    /**
     * Returns the live list itself, so callers see answers added later and can modify it.
     */
    public final List<QuestionAnswer> getAnswers() {
        return this.currentAnswers;
    }

    public final void add$mobilesurveysdk_release(QuestionAnswer answer) {
        this.currentAnswers.add(answer);
    }

    public QuestionAnswer(String code, QuestionText text, boolean isHeader) {
        super();
        this.code = code;
        this.text = text;
        this.isHeader = isHeader;
        this.currentAnswers = new ArrayList<>();
    }
}
