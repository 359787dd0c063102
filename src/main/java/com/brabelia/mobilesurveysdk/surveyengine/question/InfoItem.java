/*
 * Informational content item that holds title, text and instruction lists as TextItems, plus a
 * mask id that ties it to a script. isSkipped runs that script through the engine's script
 * executor to decide whether the item is hidden.
 */
package com.brabelia.mobilesurveysdk.surveyengine.question;

import com.brabelia.mobilesurveysdk.surveyengine.SurveyEngine;
import com.brabelia.mobilesurveysdk.surveyengine.runtime.ExpressionFactory;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Model class for holding info type content
 */
public final class InfoItem extends Expression {

    @SerializedName("title")
    private List<TextItem> title;

    @SerializedName("text")
    private List<TextItem> text;

    @SerializedName("inst")
    private List<TextItem> instruction;

    @SerializedName("maskId")
    private int questionMaskId;


    // Skipped when the mask script for this item evaluates to false
    public final boolean isSkipped(final SurveyEngine engineContext) {
        boolean skip = false;
        // A mask id of 0 means no mask, so the item is never skipped.
        if (questionMaskId != 0) {
            ExpressionFactory runner = engineContext.getSurveyParser();
            // The call name is built from the id, so mask 12 runs "runcode_12__()". Only a false
            // result skips the item.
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
