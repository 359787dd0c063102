/*
 * Holds one declaration that Gson reads from JSON using the short keys on its fields, plus names
 * and a display mode filled in after loading. The fields read from JSON have only getters, while
 * declaratorId, declaredNames, members and scope can also be set. bind always records the
 * declarator id, and it copies the loop qualifiers and data type only from a QuestionItem, so any
 * other expression leaves the earlier names and scope in place.
 */
package com.brabelia.mobilesurveysdk.surveyengine.script.ast;

import com.brabelia.mobilesurveysdk.surveyengine.DisplayMode;
import com.brabelia.mobilesurveysdk.surveyengine.ItemLayout;
import com.brabelia.mobilesurveysdk.surveyengine.question.Expression;
import com.brabelia.mobilesurveysdk.surveyengine.question.QuestionItem;
import com.brabelia.mobilesurveysdk.surveyengine.question.TextItem;

import com.google.gson.annotations.SerializedName;

public final class Declaration {
    private java.lang.String declaratorId;
    @SerializedName("inst")
    private java.util.List<TextItem> instruction;
    @SerializedName("m")
    private java.util.List<? extends SyntaxNode> members;
    @SerializedName("spec")
    private int specifiers;
    @SerializedName("tid")
    private int tableId;
    @SerializedName("t")
    private ItemLayout type;
    @SerializedName("title")
    private java.util.List<TextItem> title;
    @SerializedName("text")
    private java.util.List<TextItem> text;
    /**
     * Filled by bind with the list that getLoopQualifiers returns, stored as is.
     */
    private java.util.List<String> declaredNames;
    /**
     * Filled by bind from the question's data type; stays null until then or when bind gets a
     * non-question expression.
     */
    private DisplayMode scope;

    public final java.lang.String getDeclaratorId() {
        return declaratorId;
    }

    public final void setDeclaratorId(java.lang.String declaratorId) {
        this.declaratorId = declaratorId;
    }

    public final java.util.List<TextItem> getInstruction() {
        return instruction;
    }

    public final java.util.List<String> getDeclaredNames() {
        return this.declaredNames;
    }

    public final void setDeclaredNames(java.util.List<String> list) {
        this.declaredNames = list;
    }

    /**
     * The unchecked cast lets callers read members as plain SyntaxNode; the stored list itself is
     * returned, so changes made through it reach this declaration.
     */
    public final java.util.List<SyntaxNode> getMembers() {
        return (java.util.List<SyntaxNode>) this.members;
    }

    public final void setMembers(java.util.List<? extends SyntaxNode> list) {
        this.members = list;
    }

    public final int getSpecifiers() {
        return specifiers;
    }

    public final int getTableId() {
        return tableId;
    }

    public final ItemLayout getType() {
        return type;
    }

    public final java.util.List<TextItem> getTitle() {
        return title;
    }

    public final java.util.List<TextItem> getText() {
        return text;
    }

    public final DisplayMode getScope() {
        return this.scope;
    }

    public final void setScope(DisplayMode displayMode) {
        this.scope = displayMode;
    }

    /**
     * The id is set before the type test, so a non-question item still updates it while names and
     * scope keep their old values.
     */
    public final void bind(Expression item, java.lang.String declaratorId) {
        setDeclaratorId(declaratorId);
        if (item instanceof QuestionItem) {
            QuestionItem questionItem = (QuestionItem) item;
            this.declaredNames = questionItem.getLoopQualifiers();
            this.scope = questionItem.getDataType();
        }
    }
}
