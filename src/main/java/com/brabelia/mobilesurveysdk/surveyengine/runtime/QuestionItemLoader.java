/*
 * Loads survey items as JSON from the package service, keyed by the engine's server id, survey id
 * and survey version plus the question id. Each item is deserialized with Gson into the class
 * matching its node type. Loaded items are cached by lower-cased id, so later lookups skip the
 * service. getLoopItem narrows a cached or freshly loaded item to a loop item. A separate map
 * holds declarators registered by id through putDeclarator.
 */
package com.brabelia.mobilesurveysdk.surveyengine.runtime;

import kotlin.jvm.internal.Intrinsics;
import com.brabelia.mobilesurveysdk.core.errors.SdkException;
import com.brabelia.mobilesurveysdk.core.CoreContext;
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

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public final class QuestionItemLoader extends EngineBoundState {
    /**
     * Item cache keyed by lower-cased question id, filled by getQuestionItem.
     */
    private Map<String, Expression> questionItems = new LinkedHashMap<>();
    /**
     * Declarators keyed by the id exactly as passed, with no lower-casing.
     */
    private Map<String, Declaration> declarators = new LinkedHashMap<>();

    // Reads the item once as its common form, then again as the class matching its type.
    private final Expression loadQuestionItem(String questionId) throws FileNotFoundException {
        String serverId = this.getEngineContext().getServerId();
        String surveyId = this.getEngineContext().getSurveyId();
        int surveyVersion = this.getEngineContext().getSurveyVersion();
        String questionServer = CoreContext.getInstance().getPackageService().loadQuestion(serverId, surveyId, surveyVersion, questionId);
        // Custom adapters route QuestionItem and ExpressionRef through their own deserializers;
        // the question deserializer receives the engine.
        Gson gson = new GsonBuilder()
                .registerTypeAdapter(QuestionItem.class, new QuestionItemDeserializer(this.getEngineContext()))
                .registerTypeAdapter(ExpressionRef.class, new LoopItemDeserializer()).create();
        // This first parse only needs the node type, which picks the concrete class for the second
        // parse.
        Expression questionItem = gson.fromJson(questionServer, ItemWrapper.class);
        // Node types not listed below keep the ItemWrapper result from the first parse.
        switch (questionItem.getNodeType()) {
            case LOOP:
                questionItem = gson.fromJson(questionServer, ExpressionRef.class);
                break;
            case OPEN_TEXT:
            case SINGLE:
            case MULTI:
            case NUMERIC:
                questionItem = gson.fromJson(questionServer, QuestionItem.class);
                break;
            case INFO:
                questionItem = gson.fromJson(questionServer, InfoItem.class);
        }

        return questionItem;
    }

    /**
     * Fails with SdkException when the id resolves to an item that is not a loop.
     */
    public final ExpressionRef getLoopItem(String loopId) throws SdkException, FileNotFoundException {
        Intrinsics.checkNotNullParameter(loopId, "loopId");

        Expression item = this.getQuestionItem(loopId);
        ExpressionRef loopItem = item instanceof ExpressionRef ? (ExpressionRef) item : null;
        if (loopItem == null) {
            throw new SdkException("Failed to load loop item: " + loopId);
        } else {
            return loopItem;
        }
    }

    public final void putDeclarator(String declaratorId, Declaration declarator) {
        Intrinsics.checkNotNullParameter(declaratorId, "declaratorId");
        Intrinsics.checkNotNullParameter(declarator, "declarator");

        this.declarators.put(declaratorId, declarator);
    }

    // Items are cached under the lower-cased question id.
    public final Expression getQuestionItem(String questionId) throws FileNotFoundException {
        Intrinsics.checkNotNullParameter(questionId, "questionId");

        // The cache key is lower-cased but the service is asked with the original id, so "Q1" and
        // "q1" share one entry, loaded with whichever spelling came first.
        String key = questionId.toLowerCase();
        Intrinsics.checkNotNullExpressionValue(key, "(this as java.lang.String).toLowerCase()");
        Expression item;
        // containsKey is checked before get, so an id whose stored item is null raises a
        // NullPointerException rather than being reloaded.
        if (this.questionItems.containsKey(key)) {
            Object cached = this.questionItems.get(key);
            if (cached == null) {
                Intrinsics.throwNpe();
            }
            item = (Expression) cached;
        } else {
            item = this.loadQuestionItem(questionId);
            this.questionItems.put(key, item);
        }

        return item;
    }
}
