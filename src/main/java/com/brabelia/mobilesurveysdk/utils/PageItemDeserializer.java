package com.brabelia.mobilesurveysdk.utils;

import com.brabelia.mobilesurveysdk.surveyengine.QuestionSource;
import com.brabelia.mobilesurveysdk.surveyengine.model.question.ActionPageItem;
import com.brabelia.mobilesurveysdk.surveyengine.model.question.PageItem;
import com.brabelia.mobilesurveysdk.surveyengine.model.question.SystemPageItem;

import java.lang.reflect.Type;
import java.util.Objects;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonObject;
import com.google.gson.JsonElement;

public final class PageItemDeserializer implements JsonDeserializer<PageItem> {

    @Override
    public PageItem deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        JsonObject jsonObject = null;
        // Null input leaves jsonObject null, so the lookup below throws NullPointerException; any
        // non-object input throws IllegalStateException.
        if (json != null) {
            if (!(json instanceof JsonObject)) {
                throw new IllegalStateException("Not a JSON Object: " + json);
            } else {
                jsonObject = (JsonObject)json;
            }
        }
        // The "t" code selects the type: SYSTEM gives SystemPageItem, and every other known code
        // gives ActionPageItem. A code the lookup maps to null throws NullPointerException.
        switch (Objects.requireNonNull(QuestionSource.lookup.fromCode(jsonObject.ॱ.get("t").ˏ()))) {
            case SYSTEM:
                return (PageItem) context.ˏ(json, SystemPageItem.class);
            default:
                return (PageItem) context.ˏ(json, ActionPageItem.class);
        }
    }
}
