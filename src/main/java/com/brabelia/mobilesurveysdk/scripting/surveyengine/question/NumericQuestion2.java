/*
 * Numeric script question: it uses OpenQuestion's answer loading and text handling, and adds range
 * and membership tests. These tests parse the stored answer with toNumber, so an unanswered or
 * non-numeric answer is NaN before any comparison.
 */
package com.brabelia.mobilesurveysdk.scripting.surveyengine.question;

import com.brabelia.mobilesurveysdk.core.errors.UnsupportedFunctionException;
import com.brabelia.mobilesurveysdk.surveyengine.QuestionKind;
import com.brabelia.mobilesurveysdk.surveyengine.SurveyEngine;
import com.brabelia.mobilesurveysdk.surveyengine.question.Expression;
import com.brabelia.mobilesurveysdk.surveyengine.script.ast.Declaration;

import java.util.List;

public final class NumericQuestion2 extends OpenQuestion {
    public NumericQuestion2(SurveyEngine engineContext, Expression item, Declaration declarator, List<String> loopQualifyArgs) {
        super(engineContext, item, declarator, loopQualifyArgs);
    }

    @Override
    public final boolean between(double useFrom, double useTo) throws UnsupportedFunctionException {
        // Both ends are inclusive: between(1, 5) is true for an answer of "5". NaN fails both
        // comparisons, so an unanswered question gives false.
        double value = toNumber();
        return value >= useFrom && value <= useTo;
    }


    @Override
    public final boolean acceptsType(QuestionKind arg) {
        // OPEN is accepted as well as NUMERIC, although getTypeName reports NUMERIC.
        return arg == QuestionKind.NUMERIC || arg == QuestionKind.OPEN;
    }


    @Override
    public final boolean anyDouble(List<Double> doubleArgs) throws UnsupportedFunctionException {
        double value = toNumber();
        for (double item : doubleArgs) {
            // This is exact double equality, so "3" matches 3.0. NaN equals nothing, so an
            // unanswered question is false here and true in noneDouble.
            if (value == item) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean noneDouble(List<Double> doubleArgs) throws UnsupportedFunctionException {
        double value = toNumber();
        for (double item : doubleArgs) {
            if (value == item) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final String getTypeName() {
        return "NUMERIC";
    }
}
