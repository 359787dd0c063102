/*
 * Chooses the concrete TypedNode class for a page item from its numeric "t" field and hands the
 * same JSON back to the Gson context for that class, so adapters registered on the calling Gson
 * apply to the result.
 */
package com.brabelia.mobilesurveysdk.utils;

import com.brabelia.mobilesurveysdk.surveyengine.QuestionSource;
import com.brabelia.mobilesurveysdk.surveyengine.question.NavigationNode;
import com.brabelia.mobilesurveysdk.surveyengine.question.QuestionNode;
import com.brabelia.mobilesurveysdk.surveyengine.question.TypedNode;

import java.lang.reflect.Type;
import java.util.Objects;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonObject;
import com.google.gson.JsonElement;

public final class PageItemDeserializer implements JsonDeserializer<TypedNode> {

    @Override
    public TypedNode deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        JsonObject jsonObject = null;
        // A null element leaves jsonObject null, so the field read below throws
        // NullPointerException; a missing "t" field fails the same way, and a non-numeric one
        // fails in getAsInt.
        if (json != null) {
            if (!(json instanceof JsonObject)) {
                throw new IllegalStateException("Not a JSON Object: " + json);
            } else {
                jsonObject = (JsonObject)json;
            }
        }
        // The "t" code selects the type: SYSTEM gives QuestionNode, and every other known code
        // gives NavigationNode. A code the lookup maps to null throws NullPointerException.
        switch (Objects.requireNonNull(QuestionSource.lookup.fromCode(jsonObject.get("t").getAsInt()))) {
            case SYSTEM:
                return (TypedNode) context.deserialize(json, QuestionNode.class);
            default:
                return (TypedNode) context.deserialize(json, NavigationNode.class);
        }
    }
}
