/*
 * Chooses the concrete constraint class for a JSON constraint object from its integer "t" code,
 * then lets Gson fill in that class. QuestionItemDeserializer registers this class for Constraint,
 * so constraints met while parsing a question item pass through here.
 */
package com.brabelia.mobilesurveysdk.utils;

import java.lang.reflect.Type;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import com.brabelia.mobilesurveysdk.surveyengine.ValidationType;
import com.brabelia.mobilesurveysdk.surveyengine.node.restriction.Constraint;
import com.brabelia.mobilesurveysdk.surveyengine.node.restriction.ItemCountConstraint;
import com.brabelia.mobilesurveysdk.surveyengine.node.restriction.NumericConstraint;
import com.brabelia.mobilesurveysdk.surveyengine.node.restriction.PassThroughConstraint;
import com.brabelia.mobilesurveysdk.surveyengine.node.restriction.RangeConstraint;
import com.brabelia.mobilesurveysdk.surveyengine.node.restriction.RequiredConstraint;
import com.brabelia.mobilesurveysdk.surveyengine.node.restriction.SizeConstraint;

public final class ConstraintInfoDeserializer implements JsonDeserializer<Constraint> {
    @Override
    public Constraint deserialize(JsonElement json, Type type, JsonDeserializationContext context) {
        JsonObject jsonObject = null;
        if (json != null) {
            if (!(json instanceof JsonObject)) {
                throw new IllegalStateException("Not a JSON Object: " + json);
            }

            jsonObject = (JsonObject)json;
        }

        Class<?> constraintClass;
        // The object must carry an integer "t" field, which is mapped to a ValidationType through
        // its lookup.
        switch(ValidationType.lookup.fromCode(jsonObject.get("t").getAsInt())) {
            case RANGE:
                constraintClass = RangeConstraint.class;
                break;
            case SIZE:
                constraintClass = SizeConstraint.class;
                break;
            case MULTI_ITEM_SELECTED:
                constraintClass = ItemCountConstraint.class;
                break;
            case NUMBER:
                constraintClass = NumericConstraint.class;
                break;
            case SCRIPT:
                constraintClass = PassThroughConstraint.class;
                break;
            // Any code not listed above, including other ValidationType values, yields a
            // RequiredConstraint.
            default:
                constraintClass = RequiredConstraint.class;
        }

        // This adapter is registered for Constraint itself. Passing the concrete subclass makes
        // Gson fill the same JSON into that class reflectively, instead of calling this method
        // again.
        Constraint constraintInfo = context.deserialize(json, constraintClass);
        return constraintInfo;
    }
}
