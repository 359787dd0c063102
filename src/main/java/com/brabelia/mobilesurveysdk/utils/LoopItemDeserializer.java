package com.brabelia.mobilesurveysdk.utils;

import java.lang.reflect.Type;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.Gson;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.GsonBuilder;
import app.core.u561;

import com.brabelia.mobilesurveysdk.surveyengine.model.question.LoopItem;
import com.brabelia.mobilesurveysdk.surveyengine.script.ast.Declaration;

public final class LoopItemDeserializer implements JsonDeserializer<LoopItem> {

    @Override
    public LoopItem deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        // A new converter is built on every call, with DeclaratorInfoDeserializer registered for
        // Declaration; the supplied context is not used.
        Gson gson = (Gson) new GsonBuilder()
                .ॱ(Declaration.class, new DeclaratorInfoDeserializer())
                .ˊ();
        LoopItem loopItem = (LoopItem) u561.ˊ(gson, json, LoopItem.class);
        // Runs only after the whole item, including its loop items, has been parsed.
        loopItem.getLoopHandler().getLoopItems(loopItem, loopItem.getLoopItems());
        return loopItem;
    }


}
