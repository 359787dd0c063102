/*
 * Tracks where the survey engine is inside its loops and keeps the engine's data store in step
 * with it. It holds a stack of entered loops, a per-loop iteration index and a per-loop selected
 * member index. It writes the current member's code, or a one-based counter for auto-increment
 * loops, under the loop's declarator. stepLoop moves one step forward or back. A loop is pushed
 * the first time it is stepped with no stored index, and popped with its value and index cleared
 * once stepping runs past either end. loadFromDatabase and loadFromForm replace the whole stack
 * from a serialized context, and getLoopPath turns the stack back into a key string.
 */
package com.brabelia.mobilesurveysdk.surveyengine.runtime;

import kotlin.jvm.internal.Intrinsics;
import com.brabelia.mobilesurveysdk.core.errors.SdkException;
import com.brabelia.mobilesurveysdk.surveyengine.NavigationDirection2;
import com.brabelia.mobilesurveysdk.surveyengine.SurveyEngine;
import com.brabelia.mobilesurveysdk.surveyengine.question.ExpressionRef;
import com.brabelia.mobilesurveysdk.surveyengine.script.ast.Declaration;
import com.brabelia.mobilesurveysdk.surveyengine.script.ast.SyntaxNode;
import com.brabelia.mobilesurveysdk.surveyengine.loopcontext.LoopContextParser;
import com.brabelia.mobilesurveysdk.surveyengine.loopcontext.LoopContextStack;
import com.brabelia.mobilesurveysdk.surveyengine.loopcontext.LoopPosition;
import com.brabelia.mobilesurveysdk.utils.LogUtils;

import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Stack;

public final class LoopController extends EngineBoundState {
    /**
     * Entered loops in push order; iteration (getLoopPath, syncLoopState, the id scan in
     * advanceForward) runs from the first pushed, outermost loop to the innermost.
     */
    private Stack<ExpressionRef> loopStack = new Stack<>();
    /**
     * Qualifier stack handed out by getQualifier; syncLoopState reads only its top entry.
     */
    private LoopContextStack loopQualifier = new LoopContextStack();
    /**
     * Loop id to the member index currently selected; a missing key means no member is selected
     * and getLoopValue returns null.
     */
    private Map<String, Integer> loopValues = new LinkedHashMap();
    /**
     * Loop id to the iteration index; a missing key means the loop is not entered, which is how
     * incrementIndex and decrementIndex decide to push it.
     */
    private Map<String, Integer> loopIndexes = new LinkedHashMap();

    /**
     * Checks that the loop state can be read back. When the qualifier stack has a top entry, it
     * builds the full qualifier list, which throws SdkException if an outer loop has no stored
     * value. Otherwise every stacked loop must have a String value under its declarator, and the
     * first one without one raises SdkException.
     */
    public final void syncLoopState() {
        try {
            if (this.loopQualifier.getDepth() > 0 && this.loopQualifier.peekQualifier() != null) {
                List<String> loopIds = this.loopQualifier.peekId();
                if (loopIds == null) {
                    Intrinsics.throwNpe();
                }

                List<String> qualifierArgs = this.loopQualifier.peekQualifier();
                if (qualifierArgs == null) {
                    Intrinsics.throwNpe();
                }

                int index = 0;
                Iterator<String> qualifiers = this.buildLoopQualifiers(loopIds, qualifierArgs).iterator();

                while (qualifiers.hasNext()) {
                    qualifiers.next();
                    int current = index++;
                    // The counter turns negative only after wrapping past Integer.MAX_VALUE, so
                    // this guards against counting more qualifiers than an int can index.
                    if (current < 0) {
                        throw new ArithmeticException("Index overflow has happened.");
                    }

                    loopIds.get(current);
                }
            } else {
                Iterator<ExpressionRef> loops = this.loopStack.iterator();

                while (loops.hasNext()) {
                    ExpressionRef loop = loops.next();
                    String value = (String) this.getEngineContext().getDataStore().getValue(String.class, loop.getDeclarator());
                    if (value == null) {
                        throw new SdkException("Unable to retrieve current loop value: " + loop.getId());
                    }

                    loop.getId();
                }
            }
        } catch (Throwable thrown) {
            // Any throwable, checked or not, leaves unchanged and unwrapped.
            throw rethrowUnchecked(thrown);
        }
    }

    /**
     * Converts the zero-based index to the one-based counter stored for auto-increment loops, e.g.
     * 0 becomes "1".
     */
    private final String toDisplayIndex(int index) {
        return String.valueOf(index + 1);
    }

    /**
     * Positions a loop at one index. An auto-increment loop stores the one-based counter, e.g.
     * index 2 stores "3". Any other loop also records index as its selected member and stores that
     * member's code, e.g. index 2 stores the code of members.get(2). An index outside the member
     * list throws IndexOutOfBoundsException from List.get.
     */
    private final void setLoopValue(ExpressionRef loop, int index) {
        String value;
        DeclaratorValueStore store;
        Declaration declarator;
        this.putLoopIndex(loop.getId(), index);
        if (loop.isAutoIncrement()) {
            store = this.getEngineContext().getDataStore();
            declarator = loop.getDeclarator();
            value = this.toDisplayIndex(index);
        } else {
            this.putLoopValue(loop.getId(), index);
            value = ((SyntaxNode) loop.getDeclarator().getMembers().get(index)).getCode();
            store = this.getEngineContext().getDataStore();
            declarator = loop.getDeclarator();
        }

        store.setValue(declarator, value);
    }

    /**
     * Restores a loop whose saved position has a sub-index. startIndex becomes the iteration index
     * and endIndex the selected member. The data store gets the member at endIndex, or the
     * one-based startIndex for auto-increment loops.
     */
    private final void setLoopRange(ExpressionRef loop, int startIndex, int endIndex) {
        String value;
        DeclaratorValueStore store;
        Declaration rangeDeclarator;
        this.putLoopIndex(loop.getId(), startIndex);
        this.putLoopValue(loop.getId(), endIndex);
        if (loop.isAutoIncrement()) {
            store = this.getEngineContext().getDataStore();
            rangeDeclarator = loop.getDeclarator();
            value = this.toDisplayIndex(startIndex);
        } else {
            value = ((SyntaxNode) loop.getDeclarator().getMembers().get(endIndex)).getCode();
            store = this.getEngineContext().getDataStore();
            rangeDeclarator = loop.getDeclarator();
        }

        store.setValue(rangeDeclarator, value);
    }

    /**
     * Passing null removes the entry rather than storing null, so containsKey in getLoopValue
     * stays meaningful.
     */
    private final void putLoopValue(String loopId, Integer value) {
        if (value != null) {
            this.loopValues.put(loopId, value);
        } else {
            this.loopValues.remove(loopId);
        }

    }

    /**
     * Applies each saved position in context order, which is also push order, then swaps in the
     * freshly built stack. Entries in loopIndexes and loopValues for loops absent from the context
     * are left as they were.
     */
    private final void restoreLoopStack(List<LoopPosition> context) {
        Stack<ExpressionRef> stack = new Stack<>();
        Iterator<LoopPosition> positions = context.iterator();

        while (positions.hasNext()) {
            LoopPosition pos = positions.next();
            Integer subIdx = pos.getSubIndex();
            if (subIdx != null) {
                // A sub-index means the position was saved as a range.
                this.setLoopRange(pos.getLoop(), pos.getIndex(), subIdx.intValue());
            } else {
                this.setLoopValue(pos.getLoop(), pos.getIndex());
            }

            stack.add(pos.getLoop());
        }

        // The stack is replaced only after every position has been written, so an exception part
        // way through keeps the old stack.
        this.loopStack = stack;
    }

    /**
     * Leaves a loop: drops it from the stack, clears its stored value and iteration index, then
     * re-checks the remaining loops.
     */
    private final void exitLoop(ExpressionRef loop) {
        // Removes the top entry, which is expected to be this loop. Stack.pop throws
        // EmptyStackException on an empty stack.
        this.popLoop();
        this.getEngineContext().getDataStore().clearValue(loop.getDeclarator());
        this.putLoopIndex(loop.getId(), (Integer) null);
        this.syncLoopState();
    }

    /**
     * Same null-means-remove rule as putLoopValue; removing the index marks the loop as not
     * entered.
     */
    private final void putLoopIndex(String loopId, Integer index) {
        if (index != null) {
            this.loopIndexes.put(loopId, index);
        } else {
            this.loopIndexes.remove(loopId);
        }

    }

    // Moves to the next loop member; returns false once the loop has been left.
    private final boolean advanceForward(ExpressionRef loop) {
        // The selected member is cleared first, so every path that returns false leaves no member
        // selected.
        this.putLoopValue(loop.getId(), (Integer) null);
        List<SyntaxNode> members = loop.getDeclarator().getMembers();
        // A non-auto-increment loop with no members is left at once. Its index is removed, and the
        // stack is popped only if a loop with the same id is stacked, so a loop that was never
        // entered is not popped.
        if (members.isEmpty() && !loop.isAutoIncrement()) {
            this.putLoopIndex(loop.getId(), (Integer) null);
            this.syncLoopState();
            Stack<ExpressionRef> stack = this.loopStack;
            boolean onStack;
            if (stack instanceof Collection && stack.isEmpty()) {
                onStack = false;
            } else {
                Iterator<ExpressionRef> iterator = stack.iterator();

                while (true) {
                    if (!iterator.hasNext()) {
                        onStack = false;
                        break;
                    }

                    String stackedId = iterator.next().getId();
                    if (Intrinsics.areEqual((Object) stackedId, (Object) loop.getId())) {
                        onStack = true;
                        break;
                    }
                }
            }

            // The scan above matches ids with a null-safe equals and stops at the first match.
            if (onStack) {
                this.popLoop();
            }

            return false;
        } else {
            // Enters the loop on first use, where the result is 0; otherwise the index rises by
            // one, e.g. 1 becomes 2.
            int nextIndex = this.incrementIndex(loop);
            if (loop.isAutoIncrement()) {
                LogUtils.logger.unsupported();
                throw null;
            }

            // With 3 members, index 3 is past the end, so the loop is exited and the caller
            // reports EXIT_GOING_FORWARD.
            if (nextIndex >= members.size()) {
                this.exitLoop(loop);
                return false;
            }

            // The member index and its code are stored before syncLoopState so the check sees the
            // new value.
            SyntaxNode nextMember = members.get(nextIndex);
            this.putLoopValue(loop.getId(), nextIndex);
            this.getEngineContext().getDataStore().setValue(loop.getDeclarator(), nextMember.getCode());
            this.syncLoopState();
            return true;
        }
    }

    // Moves to the previous loop member; returns false once the loop has been left.
    private final boolean advanceBackward(ExpressionRef loop) {
        // As in advanceForward, the member selection is cleared before any early return.
        this.putLoopValue(loop.getId(), (Integer) null);
        List<SyntaxNode> members = loop.getDeclarator().getMembers();
        // A memberless non-auto-increment loop is left without touching the stack, unlike the
        // forward case.
        if (members.isEmpty() && !loop.isAutoIncrement()) {
            this.putLoopIndex(loop.getId(), (Integer) null);
            this.syncLoopState();
            return false;
        } else {
            // On first entry the count starts at the member count, so with 3 members the first
            // backward step lands on index 2, the last member. Stepping back from index 0 gives
            // -1.
            int index = this.decrementIndex(loop);
            // -1 means the loop ran past its first member, so it is exited and the caller reports
            // EXIT_GOING_BACK.
            if (index == -1) {
                this.exitLoop(loop);
                return false;
            } else {
                if (loop.isAutoIncrement()) {
                    LogUtils.logger.unsupported();
                    throw null;
                } else {
                    SyntaxNode member = members.get(index);
                    this.putLoopValue(loop.getId(), index);
                    this.getEngineContext().getDataStore().setValue(loop.getDeclarator(), member.getCode());
                    this.syncLoopState();
                }

                return true;
            }
        }
    }

    /**
     * Stack.pop throws EmptyStackException when nothing is stacked.
     */
    private final void popLoop() {
        this.loopStack.pop();
    }

    private final void pushLoop(ExpressionRef loop) {
        this.loopStack.add(loop);
    }

    /**
     * Reads the stored iteration index and stores the next one. A loop with no index is pushed
     * here and starts at 0.
     */
    private final int incrementIndex(ExpressionRef loop) {
        int nextIndex;
        Integer currentIdx = this.getLoopIndex(loop.getId());
        if (currentIdx != null) {
            nextIndex = currentIdx.intValue() + 1;
        } else {
            nextIndex = 0;
            this.pushLoop(loop);
        }

        this.putLoopIndex(loop.getId(), nextIndex);
        return nextIndex;
    }

    /**
     * Stores and returns the previous index. A loop with no index is pushed and counted down from
     * its member count.
     */
    private final int decrementIndex(ExpressionRef loop) {
        int previousIndex;
        Integer currentIdx = this.getLoopIndex(loop.getId());
        if (currentIdx != null) {
            previousIndex = currentIdx.intValue();
        } else {
            this.pushLoop(loop);
            // With no stored index the count starts one past the last member, so the decrement
            // below yields the last member.
            previousIndex = loop.getDeclarator().getMembers().size();
        }

        --previousIndex;
        this.putLoopIndex(loop.getId(), previousIndex);
        return previousIndex;
    }

    /**
     * Chooses the direction from the engine's isFinished flag: true steps forward, false steps
     * back. It returns GOING_FORWARD or GOING_BACK while the loop is still positioned, and the
     * matching EXIT_ value once it has been left.
     */
    public final NavigationDirection2 stepLoop(ExpressionRef loop) {
        Intrinsics.checkNotNullParameter(loop, "loop");

        return this.getEngineContext().isFinished() ? (this.advanceForward(loop) ? NavigationDirection2.GOING_FORWARD : NavigationDirection2.EXIT_GOING_FORWARD) : (this.advanceBackward(loop) ? NavigationDirection2.GOING_BACK : NavigationDirection2.EXIT_GOING_BACK);
    }

    /**
     * Returns null when the loop has no selected member, e.g. after an exit or before its first
     * step.
     */
    public final Integer getLoopValue(String loopId) {
        Intrinsics.checkNotNullParameter(loopId, "loopId");

        return this.loopValues.containsKey(loopId) ? (Integer) this.loopValues.get(loopId) : (Integer) null;
    }

    // Prefixes the given qualifiers with the current values of the outer loops that lack one.
    public final List<String> buildLoopQualifiers(List<String> loopIds, List<String> loopQualifierArgs) {
        try {
            Intrinsics.checkNotNullParameter(loopIds, "loopIds");
            Intrinsics.checkNotNullParameter(loopQualifierArgs, "loopQualifierArgs");

            // Four cases. With no ids the result is an empty list. With equal sizes the given
            // argument list itself is returned. With more args than ids the result is an empty
            // list. Otherwise the first ids, one for each missing qualifier, are filled from the
            // data store.
            if (loopIds.isEmpty()) {
                return new ArrayList<>();
            } else if (loopIds.size() == loopQualifierArgs.size()) {
                return loopQualifierArgs;
            } else {
                // Example: ids [A, B, C] with args ["x"] gives count 2, so A's and B's current
                // stored values are looked up and the result is [a, b, "x"].
                int count = loopIds.size() - loopQualifierArgs.size();
                if (count < 0) {
                    return new ArrayList<>();
                } else {
                    List<String> qualifiers = new ArrayList<>();

                    // Each outer loop item comes from the engine's logic tracker. A missing stored
                    // value raises SdkException naming the loop.
                    for (int i = 0; i < count; ++i) {
                        ExpressionRef loop = this.getEngineContext().getLogicTracker().getLoopItem(loopIds.get(i));
                        Declaration declarator = loop.getDeclarator();
                        String qualifier = this.getEngineContext().getDataStore().getValue(String.class, declarator);
                        if (qualifier == null) {
                            throw new SdkException("Unable to retrieve current loop value: " + loop.getId());
                        }

                        qualifiers.add(qualifier);
                    }

                    // The caller's qualifiers go last, so outer-loop values always precede them.
                    qualifiers.addAll(loopQualifierArgs);
                    return qualifiers;
                }
            }
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    public final Integer getLoopIndex(String loopId) {
        Intrinsics.checkNotNullParameter(loopId, "loopId");

        return this.loopIndexes.containsKey(loopId) ? (Integer) this.loopIndexes.get(loopId) : (Integer) null;
    }

    /**
     * Joins each stacked loop's toLoopKey with ';', outermost first, e.g. two loops give "k1;k2".
     * An empty stack gives "".
     */
    public final String getLoopPath() {
        String path = "";
        Iterator<ExpressionRef> loops = this.loopStack.iterator();

        while (loops.hasNext()) {
            ExpressionRef loop = loops.next();
            if (path.length() > 0) {
                path = path + ";";
            }

            path = path + loop.toLoopKey(this);
        }

        return path;
    }

    /**
     * Returns the live qualifier stack, so changes made by the caller affect syncLoopState.
     */
    public final LoopContextStack getQualifier() {
        return this.loopQualifier;
    }

    /**
     * Parses a stored loop context with the engine and rebuilds the stack from it. Parser
     * exceptions propagate unchanged.
     */
    public final void loadFromDatabase(String dbContext) throws SdkException, FileNotFoundException {
        Intrinsics.checkNotNullParameter(dbContext, "dbContext");

        SurveyEngine engine = this.getEngineContext();
        LoopContextParser parser = new LoopContextParser();
        this.restoreLoopStack(parser.parseLoopContexts(engine, dbContext));
    }

    /**
     * Same rebuild as loadFromDatabase, but parsed with the form-context parser.
     */
    public final void loadFromForm(String formContext) throws SdkException, FileNotFoundException {
        Intrinsics.checkNotNullParameter(formContext, "formContext");

        SurveyEngine engine = this.getEngineContext();
        LoopContextParser parser = new LoopContextParser();
        this.restoreLoopStack(parser.parseFormLoopContexts(engine, formContext));
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the throwable is thrown as is. The
        // RuntimeException return type only lets callers write "throw rethrowUnchecked(...)" so
        // the compiler sees the method end.
        throw (T) thrown;
    }
}
