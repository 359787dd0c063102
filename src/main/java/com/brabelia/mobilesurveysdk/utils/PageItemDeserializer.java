package com.brabelia.mobilesurveysdk.utils;

import com.brabelia.mobilesurveysdk.surveyengine.QuestionSource;
import com.brabelia.mobilesurveysdk.surveyengine.model.question.ActionPageItem;
import com.brabelia.mobilesurveysdk.surveyengine.model.question.PageItem;
import com.brabelia.mobilesurveysdk.surveyengine.model.question.SystemPageItem;

import java.lang.reflect.Type;
import java.util.Objects;

import app.core.u395;
import app.core.u399u3c5;
import app.core.u399u44d;
import app.core.u399u454;

public final class PageItemDeserializer implements u399u3c5<PageItem> {

    @Override
    public PageItem deserialize(u399u454 json, Type typeOfT, u395 context) {
        u399u44d jsonObject = null;
        // Null input leaves jsonObject null, so the lookup below throws NullPointerException; any
        // non-object input throws IllegalStateException.
        if (json != null) {
            if (!(json instanceof u399u44d)) {
                throw new IllegalStateException("Not a JSON Object: " + json);
            } else {
                jsonObject = (u399u44d)json;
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
