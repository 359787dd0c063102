/*
 * Turns a JSON declarator object into a Declaration and rebuilds its member list by hand from the
 * "m" array. A plain Gson first fills the Declaration's fields. Each member object is then parsed
 * as a TextNode or a DeclaratorNode, depending on its own "t" code and on the declaration's layout
 * type. After the members are set, the declared names, id and scope are overwritten with fixed
 * starting values. QuestionItemDeserializer registers this class for Declaration.
 */
package com.brabelia.mobilesurveysdk.utils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import com.brabelia.mobilesurveysdk.surveyengine.AnswerKind;
import com.brabelia.mobilesurveysdk.surveyengine.DisplayMode;
import com.brabelia.mobilesurveysdk.surveyengine.ItemLayout;
import com.brabelia.mobilesurveysdk.surveyengine.script.ast.Declaration;
import com.brabelia.mobilesurveysdk.surveyengine.script.ast.DeclaratorNode;
import com.brabelia.mobilesurveysdk.surveyengine.script.ast.TextNode;

public final class DeclaratorInfoDeserializer implements JsonDeserializer<Declaration> {
    @Override
    public Declaration deserialize(JsonElement json, Type type, JsonDeserializationContext context) {
        JsonObject jsonObject = null;
        if (json != null) {
            if (!(json instanceof JsonObject)) {
                throw new IllegalStateException("Not a JSON Object: " + json);
            }

            jsonObject = (JsonObject)json;
        }

        // This Gson has no adapters, so parsing here does not re-enter this deserializer. The
        // members it produces in Gson's default form are replaced below.
        Gson gson = new Gson();
        Declaration declaratorInfo = gson.fromJson(json, Declaration.class);
        if(jsonObject == null) {
            LogUtils.logger.fail("improper structure for declarator info");
            throw null;
        } else {
            // The "m" field must be a JSON array; if it is absent or of another kind, an
            // IllegalStateException is thrown.
            JsonElement membersElement = jsonObject.get("m");
            JsonArray membersList;
            if(!(membersElement instanceof JsonArray)) {
                throw new IllegalStateException("Not a JSON Array: " + membersElement);
            } else {
                membersList = (JsonArray)membersElement;
                List members = new ArrayList<>();

                for (JsonElement it : membersList) {
                    JsonObject memberObject = null;
                    if(it != null) {
                        if(!(it instanceof JsonObject)) {
                            throw new IllegalStateException("Not a JSON Object: " + it);
                        }

                        memberObject = (JsonObject)it;
                    }

                    if(memberObject != null) {
                        Object member;
                        // Each member needs an integer "t" code, which is mapped through
                        // AnswerKind's lookup.
                        switch(AnswerKind.lookup.fromCode(memberObject.get("t").getAsInt())) {
                            // Group headers always become text nodes, whatever the declaration's
                            // layout.
                            case GROUP_HEADER:
                                member = gson.fromJson(it, TextNode.class);
                                break;
                            default:
                                // Only compound declarators carry compound members; others use the default member form
                                if(declaratorInfo.getType() == ItemLayout.COMPOUND) {
                                    member = gson.fromJson(it, DeclaratorNode.class);
                                } else {
                                    member = gson.fromJson(it, TextNode.class);
                                }
                        }
                        members.add(member);
                    }
                }

                // Replaces the member list produced by the first Gson pass.
                declaratorInfo.setMembers(members);

                // These three values are set whatever the JSON held: an empty list of declared
                // names, an empty id and NORMAL scope.
                declaratorInfo.setDeclaredNames(new ArrayList());
                declaratorInfo.setDeclaratorId("");
                declaratorInfo.setScope(DisplayMode.NORMAL);
                return declaratorInfo;
            }
        }
    }
}
