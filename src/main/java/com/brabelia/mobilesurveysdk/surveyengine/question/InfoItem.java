package com.brabelia.mobilesurveysdk.surveyengine.question;

import com.brabelia.mobilesurveysdk.surveyengine.SurveyEngine;
import com.brabelia.mobilesurveysdk.surveyengine.runtime.ExpressionFactory;

import app.core.u3b9u437;

import java.util.List;

/**
 * Model class for holding info type content
 */
public final class InfoItem extends Expression {

    /**
     * Unlike QuestionNode, these getters return the stored lists as they are, with no empty-list
     * fallback.
     */
    @u3b9u437(ˎ = "title")
    private List<TextItem> title;

    @u3b9u437(ˎ = "text")
    private List<TextItem> text;

    @u3b9u437(ˎ = "inst")
    private List<TextItem> instruction;

    @u3b9u437(ˎ = "maskId")
    private int questionMaskId;


    // Skipped when the mask script for this item evaluates to false
    public final boolean isSkipped(final SurveyEngine engineContext) {
        boolean skip = false;
        // A mask id of 0 means the item has no mask, so no script runs and it is never skipped.
        if (questionMaskId != 0) {
            ExpressionFactory runner = engineContext.getSurveyParser();
            // For mask id 12 this runs "runcode_12__()"; only a false result skips the item, and
            // true keeps it.
            skip = runner.getScriptExecutor2().runResult(boolean.class, "runcode_" + questionMaskId + "__()") == false;
        }
        return skip;
    }

    public final List<TextItem> getInstructions() {
        return instruction;
    }

    public final List<TextItem> getText() {
        return text;
    }

    public final List<TextItem> getTitle() {
        return title;
    }
}
