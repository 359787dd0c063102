/*
 * Turns a JSON element into an ExpressionRef by building a fresh Gson instance on each call, with
 * DeclaratorInfoDeserializer registered for Declaration. Because this new instance parses the
 * element instead of the supplied context, only that one adapter is added to Gson's defaults.
 */
package com.brabelia.mobilesurveysdk.utils;

import java.lang.reflect.Type;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.Gson;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.GsonBuilder;

import com.brabelia.mobilesurveysdk.surveyengine.question.ExpressionRef;
import com.brabelia.mobilesurveysdk.surveyengine.script.ast.Declaration;

public final class LoopItemDeserializer implements JsonDeserializer<ExpressionRef> {

    @Override
    public ExpressionRef deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        Gson gson = (Gson) new GsonBuilder()
                .registerTypeAdapter(Declaration.class, new DeclaratorInfoDeserializer())
                .create();
        ExpressionRef loopItem = (ExpressionRef) gson.fromJson(json, ExpressionRef.class);
        return loopItem;
    }


}
