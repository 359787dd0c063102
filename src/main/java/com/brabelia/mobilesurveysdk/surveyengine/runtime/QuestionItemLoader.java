package com.brabelia.mobilesurveysdk.surveyengine.runtime;

import com.brabelia.mobilesurveysdk.core.errors.SdkException;
import com.brabelia.mobilesurveysdk.core.CoreServices;
import com.brabelia.mobilesurveysdk.surveyengine.question.Expression;
import com.brabelia.mobilesurveysdk.surveyengine.question.ExpressionRef;
import com.brabelia.mobilesurveysdk.surveyengine.question.InfoItem;
import com.brabelia.mobilesurveysdk.surveyengine.question.ItemWrapper;
import com.brabelia.mobilesurveysdk.surveyengine.question.QuestionItem;
import com.brabelia.mobilesurveysdk.surveyengine.script.ast.Declaration;
import com.brabelia.mobilesurveysdk.utils.LoopItemDeserializer;
import com.brabelia.mobilesurveysdk.utils.QuestionItemDeserializer;

import java.io.FileNotFoundException;
import java.util.LinkedHashMap;
import java.util.Map;

import app.core.u399u264;
import app.core.u448;
import app.core.u561;

public final class QuestionItemLoader extends EngineBoundState {
    private Map<String, Expression> questionItems = new LinkedHashMap<>();
    private Map<String, Declaration> declarators = new LinkedHashMap<>();

    // Reads the item once as its common form, then again as the class matching its type.
    private final Expression loadQuestionItem(String questionId) throws FileNotFoundException {
        String serverId = this.getEngineContext().getServerId();
        String surveyId = this.getEngineContext().getSurveyId();
        int surveyVersion = this.getEngineContext().getSurveyVersion();
        String questionServer = CoreServices.getInstance().getPackageService().readQuestion(serverId, surveyId, surveyVersion, questionId);
        // A new parser is built on every load, with custom deserializers for QuestionItem and
        // ExpressionRef.
        u399u264 gson = (u399u264) new u448.u131()
                .ॱ(QuestionItem.class, new QuestionItemDeserializer(this.getEngineContext()))
                .ॱ(ExpressionRef.class, new LoopItemDeserializer()).ˊ();
        Expression questionItem = (Expression) u561.ˊ(gson, questionServer, ItemWrapper.class);
        // Types not listed here keep the ItemWrapper result from the first read.
        switch (questionItem.getType()) {
            case LOOP:
                questionItem = (Expression) u561.ˊ(gson, questionServer, ExpressionRef.class);
                break;
            case OPEN_TEXT:
            case SINGLE:
            case MULTI:
            case NUMERIC:
                questionItem = (Expression) u561.ˊ(gson, questionServer, QuestionItem.class);
                break;
            case INFO:
                questionItem = (Expression) u561.ˊ(gson, questionServer, InfoItem.class);
        }

        return questionItem;
    }

    /**
     * Throws SdkException when the item loads but is not a loop item.
     */
    public final ExpressionRef getLoopItem(String loopId) throws SdkException, FileNotFoundException {
        o.n.ˎ(loopId, "loopId");

        Expression item = this.getQuestionItem(loopId);
        ExpressionRef loopItem = item instanceof ExpressionRef ? (ExpressionRef) item : null;
        if (loopItem == null) {
            throw new SdkException("Failed to load loop item: " + loopId);
        } else {
            return loopItem;
        }
    }

    public final void putDeclarator(String declaratorId, Declaration declarator) {
        o.n.ˎ(declaratorId, "declaratorId");
        o.n.ˎ(declarator, "declarator");

        this.declarators.put(declaratorId, declarator);
    }

    // Items are cached under the lower-cased question id.
    public final Expression getQuestionItem(String questionId) throws FileNotFoundException {
        o.n.ˎ(questionId, "questionId");

        // The cache lookup ignores case, but loading uses the id as given.
        String key = questionId.toLowerCase();
        o.n.ˋ(key, "(this as java.lang.String).toLowerCase()");
        Expression item;
        if (this.questionItems.containsKey(key)) {
            Object cached = this.questionItems.get(key);
            if (cached == null) {
                o.n.ˋ();
            }
            item = (Expression) cached;
        } else {
            // Only successful loads are cached. A FileNotFoundException leaves no entry, so the
            // next call reads the item again.
            item = this.loadQuestionItem(questionId);
            this.questionItems.put(key, item);
        }

        return item;
    }
}
