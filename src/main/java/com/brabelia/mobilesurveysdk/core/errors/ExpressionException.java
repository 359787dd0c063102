package com.brabelia.mobilesurveysdk.core.errors;

import com.brabelia.mobilesurveysdk.scripting.surveyengine.question.ScriptQuestion;

import java.util.List;

public final class ExpressionException extends Exception {

    /**
     * The message is prefixed as "[name][type] message" from the question's declarator id and
     * type name. exprObj must not be null.
     */
    public ExpressionException(ScriptQuestion exprObj, String message) {
        super("["
                + exprObj.getDeclarator().getDeclaratorId()
                + "]["
                + exprObj.getTypeName()
                + "] "
                + message);
    }

    public ExpressionException(String message) {
        super(message);
    }

    /**
     * Unlike SdkException, this keeps the cause as the chained exception.
     */
    public ExpressionException(String message, Exception e) {
        super(message, e);
    }

    /**
     * The argument list is shown through its toString inside the brackets.
     */
    public ExpressionException(List<?> args, String function) {
        super("Arguments[" +
                args +
                "] are not valid for function: " +
                function);
    }
}
