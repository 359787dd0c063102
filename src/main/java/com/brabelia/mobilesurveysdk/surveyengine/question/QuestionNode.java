package com.brabelia.mobilesurveysdk.surveyengine.question;

import com.brabelia.mobilesurveysdk.surveyengine.QuestionSource;

import java.util.Collections;
import java.util.List;

import com.google.gson.annotations.SerializedName;

/**
 * Node referencing a question/fragment by its id, together with its title and text.
 */
public final class QuestionNode extends TypedNode {

    // An unique identifier from the JSON
    @SerializedName("qid")
    private final String questionId;

    @SerializedName("title")
    private final List<TextItem> _title;

    @SerializedName("text")
    private final List<TextItem> _text;

    public final List<TextItem> getTitle() {
        // A null title or text comes back as an immutable empty list, so callers can iterate
        // without a null check but must not add to the result.
        return _title != null ? _title : Collections.<TextItem>emptyList();
    }

    public final List<TextItem> getText() {
        return _text != null ? _text : Collections.<TextItem>emptyList();
    }

    /**
     * The given lists are stored directly, not copied, so later changes to them show through the
     * getters.
     */
    public QuestionNode(final QuestionSource type, final String questionId, final List<TextItem> title, final List<TextItem> text) {
        super(type);
        this.questionId = questionId;
        this._title = title;
        this._text = text;
    }


    /**
     * @return the unique id for this question
     */
    public final String getQuestionId() {
        return questionId;
    }

}
