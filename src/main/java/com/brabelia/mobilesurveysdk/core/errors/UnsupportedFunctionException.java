/*
 * Checked error for a function name that the scripting code does not support. Its message looks
 * like "[q1][Single] Not supported function: foo", built from the question's declarator id and
 * type name.
 */
package com.brabelia.mobilesurveysdk.core.errors;

import com.brabelia.mobilesurveysdk.scripting.surveyengine.question.ScriptQuestion;

public final class UnsupportedFunctionException extends Exception {

    public UnsupportedFunctionException(ScriptQuestion exprObj, String function) {
        super("["
                + exprObj.getDeclarator().getDeclaratorId()
                + "]["
                + exprObj.getTypeName()
                + "] Not supported function: "
                + function);
    }
}
