/*
 * Records block boundaries as a stack of strings, each holding a state index, an optional marker
 * letter and an optional loop context. push encodes the boundary type and routing mode into the
 * marker, and popIndex returns the index of the top entry. serialize joins the entries with ';',
 * and loadStates replaces the stack from such text. getTopLoopContext and isInClosedLoop read the
 * stored strings directly rather than keeping separate fields.
 */
package com.brabelia.mobilesurveysdk.surveyengine.backbutton;

import com.brabelia.mobilesurveysdk.surveyengine.BoundaryType;
import com.brabelia.mobilesurveysdk.surveyengine.RoutingMode;

import java.util.ArrayList;
import java.util.Stack;

import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

public final class BlockStateStack {


    /**
     * Each entry has the form "<index>[marker][:<loopContext>]", such as "7s:id1=3"; the bottom
     * entry is written first when serialized.
     */
    private Stack<String> states = new Stack<>();

    /**
     * Lets callers leave out includeLoopContext: when bit 0 of mask is set, the argument is
     * replaced by true before serialize is called.
     */
    public static String serialize$default(BlockStateStack stack, boolean includeLoopContext, int mask, Object unused) {
        if ((mask & 1) != 0) {
            includeLoopContext = true;
        }

        return stack.serialize(includeLoopContext);
    }

    /**
     * Rebuilds the stack from serialize output, replacing the current contents. A loop context may
     * itself contain ';', so a part whose stripped form is not an integer is rejoined to the
     * previous state. For example, "4S:id1=3;id2=4;7" splits into "4S:id1=3", "id2=4" and "7",
     * which yields the two states "4S:id1=3;id2=4" and "7".
     */
    private final void parseStates(String stack) {
        if (stack.length() == 0) {
            this.states = new Stack<>();
        } else {
            Stack<String> newStates = new Stack<>();
            Iterable<String> parts = StringsKt.split(stack, new char[]{BlockStateStack.Delimiter.STATES.getDelimiter()}, false, 0);
            ArrayList<String> stateCodes = new ArrayList<>();

            // Empty parts are dropped, so the trailing ';' that serialize(false) writes has no
            // effect.
            for (String part : parts) {
                if (!Intrinsics.areEqual((Object) part, (Object) "")) {
                    stateCodes.add(part);
                }
            }

            // Text made only of separators, such as ";;", gives an empty stack.
            if (stateCodes.isEmpty()) {
                this.states = new Stack<>();
                return;
            }

            // parts that do not start a new state belong to the loop context of the previous one
            String lastState = (String) CollectionsKt.first(stateCodes);
            for (String stateCode : stateCodes.subList(1, stateCodes.size())) {
                if (this.isNumericIndex(stateCode)) {
                    newStates.add(lastState);
                    lastState = stateCode;
                    continue;
                }
                lastState = new StringBuilder().append(lastState).append(BlockStateStack.Delimiter.STATES.getDelimiter()).append(stateCode).toString();
            }

            newStates.add(lastState);

            // The first state in the string ends up at the bottom of the stack, matching serialize.
            this.states = newStates;
        }
    }

    /**
     * Removes one trailing marker letter if there is one: "12S" becomes "12", and "12" is returned
     * unchanged.
     */
    private final String stripBlockMarker(String stateCode) {
        if (!stateCode.endsWith(BlockStateStack.BlockMarker.START_BLOCK.getMarker())
                && !stateCode.endsWith(BlockStateStack.BlockMarker.END_BLOCK.getMarker())
                && !stateCode.endsWith(BlockStateStack.BlockMarker.DYNAMIC_START_BLOCK.getMarker())
                && !stateCode.endsWith(BlockStateStack.BlockMarker.DYNAMIC_END_BLOCK.getMarker())
                && !stateCode.endsWith(BlockStateStack.BlockMarker.CLOSED_LOOP_BLOCK.getMarker())) {
            return stateCode;
        }
        int length = stateCode.length() - 1;
        return StringsKt.take(stateCode, length < 0 ? 0 : length);
    }

    /**
     * Keeps the text before the first ':', so "7s:id1=3" becomes "7s".
     */
    private final String stripLoopContext(String stateCode) {
        return StringsKt.indexOf(stateCode, BlockStateStack.Delimiter.LOOP_CONTEXT.getDelimiter(), 0, false) >= 0 ? StringsKt.substringBefore(stateCode, BlockStateStack.Delimiter.LOOP_CONTEXT.getDelimiter(), stateCode) : stateCode;
    }

    /**
     * Returns what follows the first ':' of the top state, such as "id1=3" for "7s:id1=3". An
     * empty stack, or a top state with no loop context, gives "".
     */
    public final String getTopLoopContext() {
        if (this.states.isEmpty()) {
            return "";
        } else {
            String topElement = CollectionsKt.last(this.states);
            return StringsKt.indexOf(topElement, BlockStateStack.Delimiter.LOOP_CONTEXT.getDelimiter(), 0, false) > 0 ? StringsKt.substringAfter(topElement, BlockStateStack.Delimiter.LOOP_CONTEXT.getDelimiter(), topElement) : "";
        }
    }

    /**
     * Serializing without loop contexts leaves only digits, marker letters and ';'. Finding "c"
     * therefore means some state anywhere in the stack, not only the top one, was pushed as a
     * closed-loop block.
     */
    public final boolean isInClosedLoop() {
        CharSequence serialized = this.serialize(false);

        return serialized.length() != 0 && StringsKt.contains(serialized, BlockStateStack.BlockMarker.CLOSED_LOOP_BLOCK.getMarker(), false);
    }

    /**
     * A part counts as a new state when, after removing any loop context and marker, the rest
     * parses as an int: "12S:x" qualifies, but "id2=4" does not.
     */
    private final boolean isNumericIndex(String stateCode) {
        String it = this.stripBlockMarker(this.stripLoopContext(stateCode));

        try {
            Integer.parseInt(it);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * With loop contexts, states are joined by ';' with no trailing delimiter. Without them, each
     * stripped state is followed by ';', for example "4S;7;".
     */
    public final String serialize(boolean includeLoopContext) {
        String serialized;
        if (includeLoopContext) {
            String delimiter = String.valueOf(BlockStateStack.Delimiter.STATES.getDelimiter());
            serialized = CollectionsKt.joinToString(this.states, delimiter, "", "", -1, "...", null);
        } else {
            StringBuilder statesWithoutLoop = new StringBuilder();

            for (String state : this.states) {
                statesWithoutLoop.append(this.stripLoopContext(state));
                statesWithoutLoop.append(BlockStateStack.Delimiter.STATES.getDelimiter());
            }

            serialized = statesWithoutLoop.toString();
        }
        return serialized;
    }

    public final void push(int stateIndex, BoundaryType type, RoutingMode callContext, String loopContext) {
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(callContext, "callContext");
        Intrinsics.checkNotNullParameter(loopContext, "loopContext");
        String stateString;
        // START and END take the upper-case marker, or the lower-case one under DYNAMIC routing.
        // Any other boundary type gets "c" under CLOSED_LOOP routing and no marker otherwise.
        switch (type) {
            case START:
                stateString = callContext == RoutingMode.DYNAMIC ? BlockStateStack.BlockMarker.DYNAMIC_START_BLOCK.getMarker() : BlockStateStack.BlockMarker.START_BLOCK.getMarker();
                break;
            case END:
                stateString = callContext == RoutingMode.DYNAMIC ? BlockStateStack.BlockMarker.DYNAMIC_END_BLOCK.getMarker() : BlockStateStack.BlockMarker.END_BLOCK.getMarker();
                break;
            default:
                if (callContext == RoutingMode.CLOSED_LOOP) {
                    stateString = BlockStateStack.BlockMarker.CLOSED_LOOP_BLOCK.getMarker();
                } else {
                    stateString = "";
                }
        }

        // A non-empty loop context is appended after ':', so push(7, START, DYNAMIC, "id1=3")
        // stores "7s:id1=3".
        stateString = !(loopContext.length() == 0) ? stateString + BlockStateStack.Delimiter.LOOP_CONTEXT.getDelimiter() + loopContext : stateString;
        this.states.add(new StringBuilder().append(stateIndex).append(stateString).toString());
    }

    /**
     * Replaces the whole stack with the states read from the text.
     */
    public final void loadStates(String stack) {
        Intrinsics.checkNotNullParameter(stack, "stack");
        this.parseStates(stack);
    }

    /**
     * Removes the top state and returns its numeric index, such as 7 for "7s:id1=3". On an empty
     * stack, Stack.pop throws EmptyStackException.
     */
    public final int popIndex() {
        String stackItem = this.states.pop();
        int index = Integer.parseInt(this.stripBlockMarker(this.stripLoopContext(stackItem)));
        return index;
    }

    /**
     * Holds the single letters written right after a state's index: upper case for ordinary start
     * and end, lower case for dynamic start and end, and "c" for a closed loop.
     */
    public static enum BlockMarker {
        END_BLOCK("E"),
        DYNAMIC_END_BLOCK("e"),
        DYNAMIC_START_BLOCK("s"),
        START_BLOCK("S"),
        CLOSED_LOOP_BLOCK("c");

        private final String marker;

        private BlockMarker(String marker) {
            this.marker = marker;
        }

        public final String getMarker() {
            return this.marker;
        }
    }

    /**
     * ';' separates states, and ':' separates a state from its loop context.
     */
    public static enum Delimiter {
        STATES(';'),
        LOOP_CONTEXT(':');

        private final char delimiter;

        private Delimiter(char delimiter) {
            this.delimiter = delimiter;
        }

        public final char getDelimiter() {
            return this.delimiter;
        }
    }
}
