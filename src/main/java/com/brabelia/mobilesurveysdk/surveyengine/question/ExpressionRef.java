/*
 * Reference to a survey expression that adds a declaration read by Gson. It builds a key for the
 * current loop iteration by asking the LoopController for the loop index and value tied to this
 * id. The auto-increment check tests one flag bit in the declaration's specifiers.
 */
package com.brabelia.mobilesurveysdk.surveyengine.question;

import com.brabelia.mobilesurveysdk.surveyengine.QuestionFlag;
import com.brabelia.mobilesurveysdk.surveyengine.script.ast.Declaration;
import com.brabelia.mobilesurveysdk.surveyengine.runtime.LoopController;

import com.google.gson.annotations.SerializedName;

/**
 * Model to hold referenced expression information.
 */
public final class ExpressionRef extends Expression {

    // Builds "id,index" or "id,index,value" for the current loop context
    public final String toLoopKey(LoopController loopContextManager) {

        // The index falls back to 0 when the controller has none for this id, so outside a loop
        // the key is "id,0".
        int index = 0;
        Number idx = loopContextManager.getLoopIndex(getId());
        if (idx != null)
            index = idx.intValue();

        String loopId = getId() + ',' + index;
        Integer loopValue = loopContextManager.getLoopValue(getId());
        // Example: id "q1" with index 2 and value 7 gives "q1,2,7"; with no value it stays "q1,2".
        if (loopValue != null)
            loopId += "," + loopValue;

        return loopId;
    }

    @SerializedName("decl")
    private Declaration declarator;

    public final Declaration getDeclarator() {
        return declarator;
    }

    /**
     * Needs declarator to be set, since a null declaration throws NullPointerException here.
     */
    public final boolean isAutoIncrement() {
        return (declarator.getSpecifiers() & QuestionFlag.AUTO_INCREMENT.getBit()) != 0;
    }
}
