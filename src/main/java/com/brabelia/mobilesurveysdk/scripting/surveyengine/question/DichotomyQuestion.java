/*
 * Models a question whose stored answer string is read as on or off, with "0" meaning off. toText
 * shows the raw answer in EXPR mode; otherwise it renders the declaration title, prefixed with NOT
 * when the answer is "0", or falls back to the no-response text when no answer is stored.
 */
package com.brabelia.mobilesurveysdk.scripting.surveyengine.question;

import com.brabelia.mobilesurveysdk.dates.TokenTextKt;
import com.brabelia.mobilesurveysdk.scripting.surveyengine.ItemValues;
import com.brabelia.mobilesurveysdk.surveyengine.ExpressionKind;
import com.brabelia.mobilesurveysdk.surveyengine.QuestionKind;
import com.brabelia.mobilesurveysdk.surveyengine.SurveyEngine;
import com.brabelia.mobilesurveysdk.surveyengine.question.Expression;
import com.brabelia.mobilesurveysdk.surveyengine.script.ast.Declaration;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class DichotomyQuestion extends ScriptQuestion {

    public DichotomyQuestion(SurveyEngine engineContext, Expression item,
                             Declaration declarator, List<String> loopQualifyArgs) {
        super(engineContext, item, declarator, loopQualifyArgs);

        Intrinsics.checkNotNullParameter(engineContext, "engineContext");
        Intrinsics.checkNotNullParameter(item, "item");
        Intrinsics.checkNotNullParameter(declarator, "declarator");
        Intrinsics.checkNotNullParameter(loopQualifyArgs, "loopQualifyArgs");
    }

    @Override
    public final boolean acceptsType(QuestionKind kind) {
        Intrinsics.checkNotNullParameter(kind, "kind");
        return kind == QuestionKind.DICHOTOMY;
    }

    @Override
    public final String toText() {
        if (getEngineContext().getSurveyParser().getEvaluationMode() == ExpressionKind.EXPR) {
            return loadAnswer();
        }

        String value = loadAnswer();
        if (value != null) {
            String text = TokenTextKt.toPlainString(getDeclarator().getTitle(),
                    getEngineContext().getSurveyParser(),
                    getEngineContext().getEntryPoint());
            // For example, answer "0" with title "Owns a car" gives "NOT Owns a car"; any other
            // non-null answer gives the title alone.
            return (Intrinsics.areEqual(value, "0") ? "NOT " : "") + text;
        } else {
            // Uses the engine's current entry point for the no-response text.
            return ItemValues.INSTANCE.getValue(getEngineContext());
        }

    }


    @Override
    public final String getTypeName() {
        return "DICHOTOMY";
    }


    @Override
    public final boolean getHasAnswer() {
        String value = loadAnswer();
        // Only a non-empty answer other than "0" counts, so "0" reads as unanswered here even
        // though toText still renders it with NOT.
        return value != null && !Intrinsics.areEqual(value, "0") && !(value.length() == 0);
    }
}
