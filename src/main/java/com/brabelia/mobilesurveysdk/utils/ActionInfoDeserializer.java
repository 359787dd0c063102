package com.brabelia.mobilesurveysdk.utils;

import com.brabelia.mobilesurveysdk.surveyengine.ActionType;
import com.brabelia.mobilesurveysdk.surveyengine.model.ActionInfo;
import com.brabelia.mobilesurveysdk.surveyengine.model.actions.ConditionActionInfo;
import com.brabelia.mobilesurveysdk.surveyengine.model.actions.DefaultActionInfo;
import com.brabelia.mobilesurveysdk.surveyengine.model.actions.DirectiveActionInfo;
import com.brabelia.mobilesurveysdk.surveyengine.model.actions.DisplayActionInfo;
import com.brabelia.mobilesurveysdk.surveyengine.model.actions.ErrorJumpActionInfo;
import com.brabelia.mobilesurveysdk.surveyengine.model.actions.JumpActionInfo;
import com.brabelia.mobilesurveysdk.surveyengine.model.actions.LoopActionInfo;
import com.brabelia.mobilesurveysdk.surveyengine.model.actions.MultiItemCheckInfo;
import com.brabelia.mobilesurveysdk.surveyengine.model.actions.NumberCheckInfo;
import com.brabelia.mobilesurveysdk.surveyengine.model.actions.PreProcActionInfo;
import com.brabelia.mobilesurveysdk.surveyengine.model.actions.RangeCheckInfo;
import com.brabelia.mobilesurveysdk.surveyengine.model.actions.RequiredCheckInfo;
import com.brabelia.mobilesurveysdk.surveyengine.model.actions.ScriptActionInfo;
import com.brabelia.mobilesurveysdk.surveyengine.model.actions.ScriptCheckInfo;
import com.brabelia.mobilesurveysdk.surveyengine.model.actions.SizeCheckInfo;
import com.brabelia.mobilesurveysdk.surveyengine.model.actions.SkipJumpActionInfo;
import com.brabelia.mobilesurveysdk.surveyengine.model.actions.StatusActionInfo;
import com.brabelia.mobilesurveysdk.surveyengine.model.actions.StoreActionInfo;
import com.brabelia.mobilesurveysdk.surveyengine.model.actions.XssSafeCheckInfo;
import com.brabelia.mobilesurveysdk.surveyengine.model.actions.GotoActionInfo;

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
        // Only a JSON object is accepted here, so the member lookups below can read named members.
        JsonObject jsonObject = null;
    if (json != null) {
        if (!(json instanceof JsonObject)) {
            throw new IllegalStateException("Not a JSON Object: " + json);
        } else {
            jsonObject = (JsonObject) json;
        }
    }

    // Get the Action type
        String strActionType = jsonObject.ॱ.get("t").ˏ();
        // The "t" member picks the concrete class, and ActionType.lookup.fromCode turns its code
        // into the switch key.
        ActionType actionType = ActionType.lookup.fromCode(strActionType);

        Object actionInfo;

        // Each case passes the same json back to context with a concrete class, so the runtime
        // type of the result follows the "t" code. Some codes map to classes named differently:
        // JMP to GotoActionInfo, CALLBLOCK to JumpActionInfo, V_SCRIPT to ScriptCheckInfo. A new
        // action type needs its own case here, or it is read as DefaultActionInfo.
        switch (actionType) {

            case CND: // For the item which call Condition
                actionInfo = context.ˏ(json,ConditionActionInfo.class);
                break;

            case JMP:
                actionInfo = context.ˏ(json,GotoActionInfo.class);
                break;

            case DIRECTIVE:
                actionInfo = context.ˏ(json,DirectiveActionInfo.class);
                break;

            case CALLBLOCK:
                actionInfo = context.ˏ(json,JumpActionInfo.class)
                       ;
                break;

            case CONTROL_MULTI_ITEMS_SELECTED:
                actionInfo = context.ˏ(json,MultiItemCheckInfo.class)
                        ;
                break;

            case DISPLAY:
                actionInfo = context.ˏ(json,DisplayActionInfo.class);
                break;
            
            case STATUS:
                actionInfo = context.ˏ(json,StatusActionInfo.class);
                break;

            case SCRIPT:
                actionInfo = context.ˏ(json, ScriptActionInfo.class);
                break;

            case STORE:
                actionInfo = context.ˏ(json,StoreActionInfo.class);
                break;

            case PRE_PROC:
                actionInfo = context.ˏ(json,PreProcActionInfo.class);
                break;

            case C_REQ:
                actionInfo = context.ˏ(json, RequiredCheckInfo.class);
                break;

            case CHECK_XSS_SAFE:
                actionInfo = context.ˏ(json, XssSafeCheckInfo.class);
                break;

            case ERR_JMP:
                actionInfo = context.ˏ(json, ErrorJumpActionInfo.class);
                break;

            case V_SCRIPT:
                actionInfo = context.ˏ(json, ScriptCheckInfo.class);
                break;

            case S_JMP:
                actionInfo = context.ˏ(json, SkipJumpActionInfo.class);
                break;

            case C_SIZE:
                actionInfo = context.ˏ(json, SizeCheckInfo.class);
                break;

            case C_NUM:
                actionInfo = context.ˏ(json, NumberCheckInfo.class);
                break;


            case C_RG:
                actionInfo = context.ˏ(json, RangeCheckInfo.class);
                break;

            case LOOP:
                actionInfo = context.ˏ(json, LoopActionInfo.class);
                break;

            // Any code without its own case lands here and is read as DefaultActionInfo instead of
            // raising an error.
            default:
                actionInfo = context.ˏ(json,DefaultActionInfo.class)
                ;
        }

        // This cast holds only while every class named above is an ActionInfo; any other class
        // would throw ClassCastException here.
        return (ActionInfo)actionInfo;
    }
}
