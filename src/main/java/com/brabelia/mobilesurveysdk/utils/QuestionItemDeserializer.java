/*
 * Deserializes a survey question from JSON into the QuestionItem subclass named by its node type,
 * and registers the item's declarators with the survey engine. It builds its own Gson with the
 * Declaration and Constraint adapters. It parses the JSON once as a base QuestionItem to learn the
 * node type, then again as the matching subclass. Each declarator is then bound to the returned
 * item and passed to the engine's logic tracker under its map key.
 */
package com.brabelia.mobilesurveysdk.utils;

import java.lang.reflect.Type;
import java.util.Map;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import com.brabelia.mobilesurveysdk.surveyengine.SurveyEngine;
import com.brabelia.mobilesurveysdk.surveyengine.question.MultiChoiceQuestion;
import com.brabelia.mobilesurveysdk.surveyengine.question.NumericQuestion;
import com.brabelia.mobilesurveysdk.surveyengine.question.OpenTextQuestion;
import com.brabelia.mobilesurveysdk.surveyengine.question.QuestionItem;
import com.brabelia.mobilesurveysdk.surveyengine.question.SingleChoiceQuestion;
import com.brabelia.mobilesurveysdk.surveyengine.node.restriction.Constraint;
import com.brabelia.mobilesurveysdk.surveyengine.script.ast.Declaration;

public final class QuestionItemDeserializer implements JsonDeserializer<QuestionItem> {
    /**
     * The engine whose logic tracker collects the declarators of every item this instance
     * deserializes.
     */
    private final SurveyEngine engineContext;

    @Override
    public QuestionItem deserialize(JsonElement json, Type type, JsonDeserializationContext context) {
        // A new Gson is built on each call. It has no adapter for QuestionItem, so the fromJson
        // calls below fill objects reflectively instead of recursing into this method.
        Gson gson = new GsonBuilder()
                .registerTypeAdapter(Declaration.class, new DeclaratorInfoDeserializer())
                .registerTypeAdapter(Constraint.class, new ConstraintInfoDeserializer())
                .create();
        QuestionItem defaultItem = gson.fromJson(json, QuestionItem.class);
        QuestionItem typedItem;
        // For SINGLE, for example, the JSON is read a second time as a SingleChoiceQuestion; node
        // types with no case keep the base object from the first pass.
        switch(defaultItem.getNodeType()) {
            case SINGLE:
                typedItem = gson.fromJson(json, SingleChoiceQuestion.class);
                break;
            case NUMERIC:
                typedItem = gson.fromJson(json, NumericQuestion.class);
                break;
            case OPEN_TEXT:
                typedItem = gson.fromJson(json, OpenTextQuestion.class);
                break;
            case MULTI:
                typedItem = gson.fromJson(json, MultiChoiceQuestion.class);
                break;
            default:
                typedItem = defaultItem;
        }

        // Each declarator is bound to the returned item under its key and tracked by that key.
        for (Map.Entry<String, Declaration> entry : typedItem.getDeclarators().entrySet()) {
            entry.getValue().bind(typedItem, entry.getKey());
            this.engineContext.getLogicTracker().putDeclarator(entry.getKey(), entry.getValue());
        }

        return typedItem;
    }

    public QuestionItemDeserializer(SurveyEngine engineContext) {
        this.engineContext = engineContext;
    }
}
