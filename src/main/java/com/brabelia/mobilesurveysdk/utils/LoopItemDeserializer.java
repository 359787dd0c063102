package com.brabelia.mobilesurveysdk.utils;

import java.lang.reflect.Type;

import app.core.u395;
import app.core.u399u264;
import app.core.u399u3c5;
import app.core.u399u454;
import app.core.u448;
import app.core.u561;

import com.brabelia.mobilesurveysdk.surveyengine.model.question.LoopItem;
import com.brabelia.mobilesurveysdk.surveyengine.script.ast.Declaration;

public final class LoopItemDeserializer implements u399u3c5<LoopItem> {

    @Override
    public LoopItem deserialize(u399u454 json, Type typeOfT, u395 context) {
        // A new converter is built on every call, with DeclaratorInfoDeserializer registered for
        // Declaration; the supplied context is not used.
        u399u264 gson = (u399u264) new u448.u131()
                .ॱ(Declaration.class, new DeclaratorInfoDeserializer())
                .ˊ();
        LoopItem loopItem = (LoopItem) u561.ˊ(gson, json, LoopItem.class);
        // Runs only after the whole item, including its loop items, has been parsed.
        loopItem.getLoopHandler().getLoopItems(loopItem, loopItem.getLoopItems());
        return loopItem;
    }


}
