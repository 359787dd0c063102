/*
 * Tracks nested loop scopes as two parallel stacks of string lists, ids and qualifiers, which are
 * always pushed and popped together. Depth is the number of levels, and on an empty stack the peek
 * methods and pop throw EmptyStackException.
 */
package com.brabelia.mobilesurveysdk.surveyengine.loopcontext;

import java.util.List;
import java.util.Stack;

import kotlin.jvm.internal.Intrinsics;

public final class LoopContextStack {

    /**
     * The entry at each level of ids pairs with the entry at the same level of qualifiers.
     */
    private Stack<List<String>> ids = new Stack<>();
    private Stack<List<String>> qualifiers = new Stack<>();

    public final int getDepth() {
        return this.ids.size();
    }

    public final void push(List<String> id, List<String> qualifier) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(qualifier, "qualifier");
        this.ids.add(id);
        this.qualifiers.add(qualifier);
    }

    public final List<String> peekId() {
        return this.ids.peek();
    }

    public final List<String> peekQualifier() {
        return this.qualifiers.peek();
    }

    public final void pop() {
        this.ids.pop();
        this.qualifiers.pop();
    }

}
