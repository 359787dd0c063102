/*
 * Script question for free-text answers: it accepts only the OPEN kind and hands back the stored
 * answer as text. Answer loading and caching come from ScriptQuestion.
 */
package com.brabelia.mobilesurveysdk.scripting.surveyengine.question;

import com.brabelia.mobilesurveysdk.scripting.surveyengine.ItemValues;
import com.brabelia.mobilesurveysdk.surveyengine.ExpressionKind;
import com.brabelia.mobilesurveysdk.surveyengine.QuestionKind;
import com.brabelia.mobilesurveysdk.surveyengine.SurveyEngine;
import com.brabelia.mobilesurveysdk.surveyengine.question.Expression;
import com.brabelia.mobilesurveysdk.surveyengine.script.ast.Declaration;

import java.util.List;

public class OpenQuestion extends ScriptQuestion {

    public OpenQuestion(SurveyEngine engineContext, Expression item, Declaration declarator, List<String> loopQualifyArgs) {
        super(engineContext, item, declarator, loopQualifyArgs);
    }

    @Override
    public boolean acceptsType(QuestionKind arg) {
        return arg == QuestionKind.OPEN;
    }

    @Override
    public String toText() {
        String answer = loadAnswer();
        // In EXPR evaluation mode the raw answer is returned, even when it is null. In other modes
        // a null answer is replaced by the ItemValues value for this engine.
        if (getEngineContext().getSurveyParser().getEvaluationMode() == ExpressionKind.EXPR)
            return answer;
        return answer != null ? answer : ItemValues.INSTANCE.getValue(this.getEngineContext());
    }

    @Override
    public String getTypeName() {
        return "OPEN";
    }
}
