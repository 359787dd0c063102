/*
 * Models a single-choice question for scripts: the stored answer is one choice code, and the
 * question's declaration supplies the choices as members carrying a code and, for text nodes, a
 * label. value() and the membership checks compare against the raw code, while the label methods
 * look the code up among the members and render its text with the survey parser at an entry point.
 * The label of the current answer and the full lists of choice labels and codes are built once and
 * cached in fields; of these, only the answer label is cleared, by setValue.
 */
package com.brabelia.mobilesurveysdk.scripting.surveyengine.question;

import com.brabelia.mobilesurveysdk.core.errors.SdkException;
import com.brabelia.mobilesurveysdk.core.errors.UnsupportedFunctionException;
import com.brabelia.mobilesurveysdk.dates.TokenTextKt;
import com.brabelia.mobilesurveysdk.scripting.surveyengine.ItemValues;
import com.brabelia.mobilesurveysdk.surveyengine.AnswerKind;
import com.brabelia.mobilesurveysdk.surveyengine.ExpressionKind;
import com.brabelia.mobilesurveysdk.surveyengine.QuestionKind;
import com.brabelia.mobilesurveysdk.surveyengine.SurveyEngine;
import com.brabelia.mobilesurveysdk.surveyengine.runtime.ExpressionFactory;
import com.brabelia.mobilesurveysdk.surveyengine.question.Expression;
import com.brabelia.mobilesurveysdk.surveyengine.script.ast.Declaration;
import com.brabelia.mobilesurveysdk.surveyengine.script.ast.SyntaxNode;
import com.brabelia.mobilesurveysdk.surveyengine.script.ast.TextNode;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class CodedQuestion extends ScriptQuestion {

    /**
     * Label of the current answer; null means not yet computed, so a null label is recomputed on
     * every call.
     */
    private String cachedText;

    /**
     * Rendered labels of all non-header text choices, filled by getDomainLabels and never cleared
     * in this class.
     */
    private List<String> cachedValues;

    /**
     * Codes of all non-header text choices, filled by getDomainValues and never cleared in this
     * class.
     */
    private List<String> labels;

    public CodedQuestion(SurveyEngine engineContext, Expression item,
                         Declaration declarator, List<String> loopQualifyArgs) {
        super(engineContext, item, declarator, loopQualifyArgs);

        Intrinsics.checkNotNullParameter(engineContext, "engineContext");
        Intrinsics.checkNotNullParameter(item, "item");
        Intrinsics.checkNotNullParameter(declarator, "declarator");
        Intrinsics.checkNotNullParameter(loopQualifyArgs, "loopQualifyArgs");
    }


    /**
     * Gets the code of the selected answer
     * @return String
     */
    @Override
    public final String value() {
        return loadAnswer();
    }


    /**
     * Gets the label of the selected answer, cached until the answer is set again
     * @return String
     */
    @Override
    public final String valueLabel() {
        String label;

        String label1 = cachedText;
        if (label1 != null) {
            return label1;
        }

        // Renders at the engine's current entry point; that rendering is what stays cached until
        // setValue runs.
        label = valueLabelAt(getEngineContext().getEntryPoint());
        cachedText = label;

        return label;
    }


    /**
     * Gets the label of the selected answer for the given entry point
     * @param value Int
     * @return String?
     */
    @Override
    public final String valueLabelAt(int value) {
        TextNode textNode;

        // The stored code is read from the data store for this declarator and its loop arguments;
        // the value parameter only chooses the entry point used for rendering.
        String selectedCode = getEngineContext().getDataStore()
                .getValue(String.class, getDeclarator(), getLoopQualifyArgs());

        if (selectedCode != null) {
            List<SyntaxNode> members = getDeclarator().getMembers();

            Iterator<SyntaxNode> iterator = members.iterator();
            // Finds the first member whose code equals the stored code; a stored code that matches
            // no member ends in NoSuchElementException instead of a null label.
            while (true) {
                if (iterator.hasNext()) {
                    SyntaxNode next = iterator.next();

                    if (Intrinsics.areEqual(next.getCode(), selectedCode)) {
                        SyntaxNode node = next;
                        // A matching member that is not a TextNode has no label, so the method
                        // returns null for it.
                        if (!(node instanceof TextNode)) {
                            node = null;
                        }
                        textNode = (TextNode) node;
                        break;
                    }

                } else {
                    throw new NoSuchElementException("Collection contains no element matching the predicate.");
                }
            }

            return textNode != null ? TokenTextKt.toPlainString(
                    textNode.getText(),
                    getEngineContext().getSurveyParser(),
                    value) : null;
        }

        // With no stored answer, EXPR mode yields null and any other mode the no-response text for
        // the given index.
        if (getEngineContext().getSurveyParser().getEvaluationMode() == ExpressionKind.EXPR) {
            return null;
        }

        return ItemValues.INSTANCE.getValueByIndex(getEngineContext(), value);
    }


    /**
     * Sets the question answer and clears the cached label
     * @param type Class<T>
     * @param value T?
     * @return String?
     */
    @Override
    public final <T> String setValue(Class<T> type, T value) throws SdkException, UnsupportedFunctionException {
        Intrinsics.checkNotNullParameter(type, "type");

        String result = super.setValue(type, value);
        // Dropped after the write so the next valueLabel call re-reads the new code.
        cachedText = null;

        return result;
    }

    @Override
    public final boolean acceptsType(QuestionKind kind) {
        Intrinsics.checkNotNullParameter(kind, "kind");
        return kind == QuestionKind.CODED;
    }

    /**
     * Checks if the question has an answer equal to the given code
     * @param value String
     * @return Boolean
     */
    @Override
    public final boolean inc(String value) throws UnsupportedFunctionException {
        Intrinsics.checkNotNullParameter(value, "value");
        // getHasAnswer is checked first, so no code matches while the question counts as
        // unanswered.
        return getHasAnswer() && Intrinsics.areEqual(value, value());
    }


    /**
     * Checks if any of the given codes is the selected answer
     * @param stringArgs List<String>
     * @return Boolean
     */
    @Override
    public final boolean anyString(List<String> stringArgs) throws UnsupportedFunctionException {
        Intrinsics.checkNotNullParameter(stringArgs, "stringArgs");

        // Stops at the first selected code; an empty list gives false here and true in noneString.
        for (String name : stringArgs) {
            if (inc(name)) {
                return true;
            }
        }

        return false;
    }


    /**
     * Checks if none of the given codes is the selected answer
     * @param stringArgs List<String>
     * @return Boolean
     */
    @Override
    public final boolean noneString(List<String> stringArgs) throws UnsupportedFunctionException {
        Intrinsics.checkNotNullParameter(stringArgs, "stringArgs");

        for (String name : stringArgs) {
            if (inc(name)) {
                return false;
            }
        }

        return true;
    }


    /**
     * Retrieves a list of labels of all choices of the question
     * @return List<String>
     */
    @Override
    public final List<String> getDomainLabels() {
        registerAnswer();

        // Cached labels are returned as they are, so a later change of entry point does not
        // re-render them.
        List<String> result = cachedValues;
        if (result != null) {
            return result;
        }

        int selectedIndex = getEngineContext().getEntryPoint();
        ExpressionFactory evaluationMode = getEngineContext().getSurveyParser();

        result = new ArrayList<String>();

        List<SyntaxNode> members = getDeclarator().getMembers();

        for (SyntaxNode node : members) {
            // Group headers and non-TextNode members are skipped, the same filter getDomainValues
            // uses, so the label at position i belongs to the code at position i.
            if (node.getType() != AnswerKind.GROUP_HEADER) {

                TextNode item = node instanceof TextNode ? (TextNode) node : null;

                if (item != null) {
                    result.add(TokenTextKt.toPlainString(item.getText(),
                            evaluationMode,
                            selectedIndex));
                }
            }
        }

        resetAnswer();
        cachedValues = result;
        return result;
    }


    /**
     * Retrieves a list of choice codes of the question
     * @return List<String>
     */
    @Override
    public final List<String> getDomainValues() {
        registerAnswer();

        List<String> result = labels;
        if (result != null) {
            return result;
        }

        result = new ArrayList<String>();

        List<SyntaxNode> members = getDeclarator().getMembers();

        for (SyntaxNode node : members) {
            if (node.getType() != AnswerKind.GROUP_HEADER) {

                TextNode item = node instanceof TextNode ? (TextNode) node : null;
                if (item != null) {
                    result.add(item.getCode());
                }
            }
        }

        resetAnswer();
        labels = result;
        return result;
    }

    @Override
    public final String toText() {
        // EXPR mode renders the raw code, e.g. "2", other modes the label of that code.
        return getEngineContext().getSurveyParser().getEvaluationMode() == ExpressionKind.EXPR ? loadAnswer() : valueLabel();
    }


    @Override
    public final String getTypeName() {
        return "CODED";
    }


    @Override
    public final List<String> getMembers() throws UnsupportedFunctionException {

        // Yields a one-element list holding the selected code, or an empty list when there is no
        // answer or the code is null.
        if (getHasAnswer()) {
            String selected = value();
            if (selected != null) {
                return CollectionsKt.listOf(selected);
            }
        }

        return new ArrayList<String>();
    }
}
