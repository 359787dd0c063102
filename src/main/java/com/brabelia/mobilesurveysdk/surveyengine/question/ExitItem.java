/*
 * Holds an exit page's type, status, title and text, each fixed at construction, and reports its
 * source to the superclass as SYSTEM.
 */
package com.brabelia.mobilesurveysdk.surveyengine.question;

import com.brabelia.mobilesurveysdk.surveyengine.ExitType;
import com.brabelia.mobilesurveysdk.surveyengine.QuestionSource;

import java.util.List;

/**
 * The system page that ends a survey run; its status is the page's question id (for instance
 * InternalStatus.FINISHED's key).
 */
public final class ExitItem extends TypedNode {
    private final ExitType exitType;
    private final String status;
    private final List<TextItem> title;
    private final List<TextItem> text;

    public ExitItem(ExitType exitType, String status, List<TextItem> title, List<TextItem> text) {
        super(QuestionSource.SYSTEM);
        this.exitType = exitType;
        this.status = status;
        this.title = title;
        this.text = text;
    }

    public final String getStatus() {
        return status;
    }

    /**
     * The item id is the status itself, so two exit items with the same status share one id.
     */
    public final String getItemId() {
        return status;
    }

    public final List<TextItem> getTitle() {
        return title;
    }

    public final List<TextItem> getText() {
        return text;
    }
}
