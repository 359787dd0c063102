/*
 * Turns a survey action's JSON object into the concrete ActionInfo subclass chosen by its numeric
 * "t" field. Gson calls deserialize for values declared as ActionInfo. The method checks that the
 * element is an object and maps "t" through ActionType to an action type. It then hands the same,
 * unchanged element back to the Gson context together with the matching class, and the context
 * builds the object. The class keeps no state between calls.
 */
package com.brabelia.mobilesurveysdk.utils;

import com.brabelia.mobilesurveysdk.surveyengine.ActionType;
import com.brabelia.mobilesurveysdk.surveyengine.definition.ActionInfo;
import com.brabelia.mobilesurveysdk.surveyengine.definition.action.ConditionActionInfo;
import com.brabelia.mobilesurveysdk.surveyengine.definition.action.DefaultActionInfo;
import com.brabelia.mobilesurveysdk.surveyengine.definition.action.DirectiveActionInfo;
import com.brabelia.mobilesurveysdk.surveyengine.definition.action.DisplayActionInfo;
import com.brabelia.mobilesurveysdk.surveyengine.definition.action.ErrorJumpActionInfo;
import com.brabelia.mobilesurveysdk.surveyengine.definition.action.JumpActionInfo;
import com.brabelia.mobilesurveysdk.surveyengine.definition.action.StateJumpAction;
import com.brabelia.mobilesurveysdk.surveyengine.definition.action.MultiItemCheckInfo;
import com.brabelia.mobilesurveysdk.surveyengine.definition.action.NumberCheckInfo;
import com.brabelia.mobilesurveysdk.surveyengine.definition.action.QuestionNoteAction;
import com.brabelia.mobilesurveysdk.surveyengine.definition.action.RangeCheckInfo;
import com.brabelia.mobilesurveysdk.surveyengine.definition.action.RequiredCheckInfo;
import com.brabelia.mobilesurveysdk.surveyengine.definition.action.FragmentAction;
import com.brabelia.mobilesurveysdk.surveyengine.definition.action.ScriptCheckInfo;
import com.brabelia.mobilesurveysdk.surveyengine.definition.action.SizeCheckInfo;
import com.brabelia.mobilesurveysdk.surveyengine.definition.action.JumpTarget;
import com.brabelia.mobilesurveysdk.surveyengine.definition.action.StatusAction;
import com.brabelia.mobilesurveysdk.surveyengine.definition.action.StoreActionInfo;
import com.brabelia.mobilesurveysdk.surveyengine.definition.action.XssSafeCheckInfo;
import com.brabelia.mobilesurveysdk.surveyengine.definition.action.StateAction;

import java.lang.reflect.Type;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonObject;
import com.google.gson.JsonElement;

/**
 * Custom deserializer for Action Info
 */
public final class ActionInfoDeserializer implements JsonDeserializer<ActionInfo> {

    /**
     * @params  json - Action Info Json,
     *          typeOfT - Action Info type,
     *          context - JsonDeserializationContext
     * @return  ActionInfo
     */
    @Override
    public ActionInfo deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        JsonObject jsonObject = null;
    if (json != null) {
        // Any element that is not an object, such as an array or a bare number, is rejected here
        // before any field is read.
        if (!(json instanceof JsonObject)) {
            throw new IllegalStateException("Not a JSON Object: " + json);
        } else {
            jsonObject = (JsonObject) json;
        }
    }

    // Get the Action type
        String strActionType = jsonObject.get("t").getAsString();
        // The code is read as text and then parsed as a decimal int, so "t": 5 and "t": "5" both
        // give 5, while "t": "5a" fails with NumberFormatException before any lookup happens.
        ActionType actionType = ActionType.lookup.fromCode(Integer.parseInt(strActionType));

        // Held as Object because context.deserialize is generic over the class it is given; the
        // single cast at the end supplies the return type.
        Object actionInfo;

        // Each case passes the same json back to context with a concrete class, so the runtime
        // type of the result follows the "t" code. Some codes map to classes named differently:
        // JMP to StateAction, CALLBLOCK to JumpActionInfo, V_SCRIPT to ScriptCheckInfo. A new
        // action type needs its own case here, or it is read as DefaultActionInfo.
        switch (actionType) {

            case CND: // For the item which call Condition
                // Passing the concrete class rather than typeOfT is what makes the result that
                // subclass; the whole element, "t" included, is passed on as it came in.
                actionInfo = context.deserialize(json,ConditionActionInfo.class);
                break;

            case JMP:
                actionInfo = context.deserialize(json,StateAction.class);
                break;

            case DIRECTIVE:
                actionInfo = context.deserialize(json,DirectiveActionInfo.class);
                break;

            case CALLBLOCK:
                actionInfo = context.deserialize(json,JumpActionInfo.class)
                       ;
                break;

            case CONTROL_MULTI_ITEMS_SELECTED:
                actionInfo = context.deserialize(json,MultiItemCheckInfo.class)
                        ;
                break;

            case DISPLAY:
                actionInfo = context.deserialize(json,DisplayActionInfo.class);
                break;
            
            case STATUS:
                actionInfo = context.deserialize(json,StatusAction.class);
                break;

            // SCRIPT yields FragmentAction, while V_SCRIPT further down yields ScriptCheckInfo, so
            // the two codes build different objects and are not interchangeable.
            case SCRIPT:
                actionInfo = context.deserialize(json, FragmentAction.class);
                break;

            case STORE:
                actionInfo = context.deserialize(json,StoreActionInfo.class);
                break;

            case PRE_PROC:
                actionInfo = context.deserialize(json,QuestionNoteAction.class);
                break;

            case C_REQ:
                actionInfo = context.deserialize(json, RequiredCheckInfo.class);
                break;

            case CHECK_XSS_SAFE:
                actionInfo = context.deserialize(json, XssSafeCheckInfo.class);
                break;

            case ERR_JMP:
                actionInfo = context.deserialize(json, ErrorJumpActionInfo.class);
                break;

            case V_SCRIPT:
                actionInfo = context.deserialize(json, ScriptCheckInfo.class);
                break;

            // S_JMP gives a JumpTarget and LOOP below gives a StateJumpAction; neither class name
            // follows its code, so check both when changing how jumps are read.
            case S_JMP:
                actionInfo = context.deserialize(json, JumpTarget.class);
                break;

            case C_SIZE:
                actionInfo = context.deserialize(json, SizeCheckInfo.class);
                break;

            case C_NUM:
                actionInfo = context.deserialize(json, NumberCheckInfo.class);
                break;


            case C_RG:
                actionInfo = context.deserialize(json, RangeCheckInfo.class);
                break;

            case LOOP:
                actionInfo = context.deserialize(json, StateJumpAction.class);
                break;

            // Codes without a case still decode without error, but only the fields declared on
            // DefaultActionInfo are filled, and Gson drops any other keys in the element.
            default:
                actionInfo = context.deserialize(json,DefaultActionInfo.class)
                ;
        }

        // The cast throws ClassCastException if a mapped class does not implement ActionInfo, so
        // every class named in the switch must stay an ActionInfo subtype.
        return (ActionInfo)actionInfo;
    }
}
