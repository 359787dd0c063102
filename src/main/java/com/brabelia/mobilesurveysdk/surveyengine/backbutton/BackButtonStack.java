/*
 * Keeps a stack of page indexes, each paired with whether the back button is allowed on that page.
 * Callers push pairs as pages are shown, unwind them with popUntil, and read the top pair's
 * setting with peekDataType. serialize writes the stack as comma-separated "<index><code>" pieces,
 * and restore reads that text back. The two internal stacks must always stay the same size.
 */
package com.brabelia.mobilesurveysdk.surveyengine.backbutton;

import com.brabelia.mobilesurveysdk.core.errors.SdkException;
import com.brabelia.mobilesurveysdk.surveyengine.PageLayout;

import java.util.ArrayList;
import java.util.Collection;
import java.util.NoSuchElementException;
import java.util.Stack;

import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

public final class BackButtonStack {

    /**
     * Position i in this stack pairs with position i in dataTypes, so every push and pop touches
     * both stacks.
     */
    private Stack<Integer> indexes = new Stack<>();

    /**
     * Holds the back-button setting for the page index at the same position in indexes.
     */
    private Stack<PageLayout> dataTypes = new Stack<>();

    /**
     * Reads the text written by serialize: "3a,5n" pushes (3, ALLOW_BACK_BUTTON) and then (5,
     * NO_BACK_BUTTON), so the last directive ends up on top. Only the empty string clears the
     * stacks; a non-empty string is pushed on top of whatever they already hold.
     */
    private final void parseStack(String stack) throws SdkException {
        try {
            if (stack.length() == 0) {
                this.indexes.clear();
                this.dataTypes.clear();
                return;
            }

            Iterable<String> parts = StringsKt.split(stack, new char[]{BackButtonStack.Separator.STATES.getSeparator()}, false, 0);
            ArrayList<String> directives = new ArrayList<>();

            // Empty parts are dropped, so ",3a,,5n," parses like "3a,5n".
            for (String part : parts) {
                if (!Intrinsics.areEqual((Object) part, (Object) "")) {
                    directives.add(part);
                }
            }

            for (String directive : directives) {
                // Every character except the last is the index, and the last character is the
                // directive code. A one-character directive such as "a" leaves an empty index,
                // which Integer.parseInt rejects with NumberFormatException.
                int indexLength = directive.length() - 1;
                if (indexLength < 0) {
                    indexLength = 0;
                }
                String index = StringsKt.take(directive, indexLength);
                if (directive.length() == 0) {
                    throw new NoSuchElementException("Char sequence is empty.");
                }
                PageLayout dataType = this.parseDirective(directive.charAt(directive.length() - 1));
                this.push(Integer.parseInt(index), dataType);
            }
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Iterates both stacks from bottom to top, which is Stack iteration order, and joins
     * "<index><code>" pieces with commas. restore therefore rebuilds the same order, and an empty
     * stack gives the empty string.
     */
    public final String serialize() throws SdkException {
        try {
            Collection<String> directives = new ArrayList<>(this.indexes.size());
            int index = 0;

            for (Integer stateIndex : this.indexes) {
                int nextIndex = index + 1;
                if (index < 0) {
                    throw new ArithmeticException("Index overflow has happened.");
                }
                PageLayout dataType = this.dataTypes.get(index);
                directives.add(new StringBuilder().append(stateIndex).append(this.formatDirective(dataType)).toString());
                index = nextIndex;
            }

            String separator = String.valueOf(BackButtonStack.Separator.STATES.getSeparator());
            return CollectionsKt.joinToString(new ArrayList<>(directives), separator, "", "", -1, "...", null);
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Maps a one-letter code back to a PageLayout; any character other than "n" or "a" raises
     * SdkException.
     */
    private final PageLayout parseDirective(char directiveString) throws SdkException {
        String code = String.valueOf(directiveString);
        if (Intrinsics.areEqual((Object) code, (Object) BackButtonStack.DirectiveCode.NO_BACK_BUTTON.getCode())) {
            return PageLayout.NO_BACK_BUTTON;
        }
        if (!Intrinsics.areEqual((Object) code, (Object) BackButtonStack.DirectiveCode.ALLOW_BACK_BUTTON.getCode())) {
            throw new SdkException("Invalid directive postfix string: " + directiveString);
        }
        return PageLayout.ALLOW_BACK_BUTTON;
    }

    /**
     * Does the reverse of parseDirective and rejects any PageLayout other than the two back-button
     * values.
     */
    private final String formatDirective(PageLayout dataType) throws SdkException {
        BackButtonStack.DirectiveCode directiveCode;
        if (dataType == PageLayout.NO_BACK_BUTTON) {
            directiveCode = BackButtonStack.DirectiveCode.NO_BACK_BUTTON;
        } else {
            if (dataType != PageLayout.ALLOW_BACK_BUTTON) {
                throw new SdkException("Invalid directive type: " + dataType);
            }
            directiveCode = BackButtonStack.DirectiveCode.ALLOW_BACK_BUTTON;
        }
        return directiveCode.getCode();
    }

    /**
     * When nothing has been pushed, the back button counts as allowed.
     */
    public final PageLayout peekDataType() {
        return this.dataTypes.isEmpty() ? PageLayout.ALLOW_BACK_BUTTON : (PageLayout) CollectionsKt.last(this.dataTypes);
    }

    /**
     * Pops pairs down to and including the topmost entry whose index equals the argument: with
     * entries 2, 5, 7 and index 5, only 2 remains. If the index is absent, nothing is popped.
     */
    public final void popUntil(int index) {
        if (this.indexes.contains(index)) {
            while (true) {
                Integer top = (Integer) CollectionsKt.last(this.indexes);
                if (top != null && top == index) {
                    this.indexes.pop();
                    this.dataTypes.pop();
                    break;
                }

                this.indexes.pop();
                this.dataTypes.pop();
            }
        }

    }

    public final void push(int index, PageLayout dataType) {
        try {
            Intrinsics.checkNotNullParameter(dataType, "dataType");
            // Only the two back-button layouts are stored, which lets serialize encode every
            // entry. Any other value raises SdkException, which sneakyThrow rethrows unchecked.
            if (dataType != PageLayout.NO_BACK_BUTTON && dataType != PageLayout.ALLOW_BACK_BUTTON) {
                throw new SdkException("Invalid directive type: " + dataType);
            } else {
                this.indexes.add(index);
                this.dataTypes.add(dataType);
            }
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Loads text produced by serialize; parseStack explains how it combines with the current
     * contents.
     */
    public final void restore(String stack) throws SdkException {
        Intrinsics.checkNotNullParameter(stack, "stack");
        this.parseStack(stack);
    }

    // Rethrows any throwable, checked or not, without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Gives the one-letter suffix written after each page index in the serialized form.
     */
    public static enum DirectiveCode {
        ALLOW_BACK_BUTTON("a"),
        NO_BACK_BUTTON("n");

        private final String code;

        private DirectiveCode(String code) {
            this.code = code;
        }

        public final String getCode() {
            return this.code;
        }
    }

    /**
     * Gives the character placed between directives in the serialized form.
     */
    public static enum Separator {
        STATES(',');

        private final char separator;

        private Separator(char separator) {
            this.separator = separator;
        }

        public final char getSeparator() {
            return this.separator;
        }
    }
}
