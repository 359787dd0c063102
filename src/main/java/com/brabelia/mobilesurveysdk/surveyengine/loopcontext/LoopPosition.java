/*
 * Holds one resolved loop position: the loop reference, a position within it, and an optional
 * sub-index. LoopContextParser builds these; an index of -1 means no member matched the stored
 * code.
 */
package com.brabelia.mobilesurveysdk.surveyengine.loopcontext;

import com.brabelia.mobilesurveysdk.surveyengine.question.ExpressionRef;

import kotlin.jvm.internal.Intrinsics;

public final class LoopPosition {

    private final ExpressionRef loop;
    private final int index;
    /**
     * Null unless the form format supplied a third value.
     */
    private final Integer subIndex;

    public LoopPosition(final ExpressionRef loop, final int index, final Integer subIndex) {
        Intrinsics.checkNotNullParameter(loop, "loop");

        this.loop = loop;
        this.index = index;
        this.subIndex = subIndex;

    }

    public final Integer getSubIndex() {
        return this.subIndex;
    }

    public final int getIndex() {
        return this.index;
    }

    public final ExpressionRef getLoop() {
        return this.loop;
    }
}
