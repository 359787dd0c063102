/*
 * Lets scripts read and write respondent values through the response writer of the engine passed
 * in. Reads pass any id straight through, while writes first compare the id with the column names
 * of three reserved response fields and throw ExpressionException on a match, so nothing is
 * written in that case.
 */
package com.brabelia.mobilesurveysdk.scripting.surveyengine.info;

import com.brabelia.mobilesurveysdk.core.errors.ExpressionException;
import com.brabelia.mobilesurveysdk.surveyengine.ResponseField;
import com.brabelia.mobilesurveysdk.surveyengine.SurveyEngine;

import kotlin.jvm.internal.Intrinsics;

public final class VariableAccess {

    public static final VariableAccess INSTANCE = new VariableAccess();

    private VariableAccess() { }

    /**
     * Constant name, independent of any engine state.
     */
    public final String getSdkName() {
        return "SDK";
    }


    /**
     * Retrieves respondent value
     * @param engineContext SurveyEngine
     * @param id String
     * @return String?
     */
    public final String getVariable(SurveyEngine engineContext, String id) {
        Intrinsics.checkNotNullParameter(engineContext, "engineContext");
        Intrinsics.checkNotNullParameter(id, "id");
        return engineContext.getResponseWriter().getValue(id);
    }

    /**
     * Sets respondent value; RESP_ID, SID and ROW_GUID are not accessible
     * @param engineContext SurveyEngine
     * @param id String
     * @param value String
     */
    public final void setVariable(SurveyEngine engineContext, String id, String value) throws ExpressionException {
        Intrinsics.checkNotNullParameter(engineContext, "engineContext");
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(value, "value");
        // Lower-casing applies only to the comparison; setValue below still receives the id
        // exactly as the caller wrote it.
        String lowerCase = id.toLowerCase();
        Intrinsics.checkNotNullExpressionValue(lowerCase, "(this as java.lang.String).toLowerCase()");
        if (!Intrinsics.areEqual(lowerCase, ResponseField.RESP_ID.getColumnName())
                && !Intrinsics.areEqual(lowerCase, ResponseField.SID.getColumnName())
                && !Intrinsics.areEqual(lowerCase, ResponseField.ROW_GUID.getColumnName())) {
            engineContext.getResponseWriter().setValue(id, value);
            return;
        }
        // Reached only when the id matched a reserved column; the message carries the original,
        // not the lower-cased, id.
        throw new ExpressionException("Respondent value is not accessible: " + id);
    }
}
