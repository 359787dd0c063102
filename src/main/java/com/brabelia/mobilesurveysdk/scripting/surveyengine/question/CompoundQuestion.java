/*
 * Models a question made of child questions, one per option, for scripts. Each option is a
 * DeclaratorNode member of the declaration; resolveChild asks the survey parser for the matching
 * child question and remembers it by option code in childrenByCode, which getItem reads before
 * scanning members. An option counts as selected when its child reports an answer, so categories,
 * size, membership checks and text are derived from the children at call time, while option labels
 * and codes are cached after their first build. Direct get, set and toNumber are refused;
 * setStrings changes the answer by writing to each child.
 */
package com.brabelia.mobilesurveysdk.scripting.surveyengine.question;

import com.brabelia.mobilesurveysdk.core.errors.SdkException;
import com.brabelia.mobilesurveysdk.core.errors.UnsupportedFunctionException;
import com.brabelia.mobilesurveysdk.surveyengine.AnswerKind;
import com.brabelia.mobilesurveysdk.surveyengine.ExpressionKind;
import com.brabelia.mobilesurveysdk.surveyengine.QuestionKind;
import com.brabelia.mobilesurveysdk.surveyengine.SurveyEngine;
import com.brabelia.mobilesurveysdk.surveyengine.ToggleState;
import com.brabelia.mobilesurveysdk.surveyengine.question.Expression;
import com.brabelia.mobilesurveysdk.surveyengine.script.ast.Declaration;
import com.brabelia.mobilesurveysdk.surveyengine.script.ast.DeclaratorNode;
import com.brabelia.mobilesurveysdk.surveyengine.script.ast.SyntaxNode;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class CompoundQuestion extends ScriptQuestion {

    /**
     * Formatted titles of all options, built once by getDomainLabels; nothing in this class clears
     * it.
     */
    private List<String> cachedValues;

    /**
     * Option codes from getDomainValues, built once and never cleared in this class.
     */
    private List<String> cachedCodes;

    /**
     * Child questions found so far, keyed by option code in insertion order; only non-null results
     * of resolveChild are stored.
     */
    private Map<String, ScriptQuestion> childrenByCode;
    
    @Override
    public final String toText() {
        String result;

        if (getEngineContext().getSurveyParser().getEvaluationMode() == ExpressionKind.EXPR) {
            // EXPR mode lists answered option codes joined by commas with no limit, e.g. "A,C".
            return CollectionsKt.joinToString(getCategories(), ",", "", "", -1, "...", null);
        }

        // Joins the selected labels as "a, b AND c"
        String text = "";
        // Counts positions so the separator after each label can depend on how many labels remain.
        int n = 0;
        List<String> categories = getCategoriesLabels();
        Iterator<String> iterator = categories.iterator();

        while (iterator.hasNext()) {
            int valueIndex = n++;

            // The index goes negative only if the counter overflows.
            if (valueIndex < 0)  {
                throw new ArithmeticException("Index overflow has happened.");
            }

            String item = (String) iterator.next();

            text = text + item;

            // Labels before the last two get a comma, the second-to-last gets AND, the last gets
            // nothing; e.g. two labels give "a AND b" and one label gives just "a".
            if (valueIndex < categories.size() - 2) {
                text = text + ", ";
            }

            if(valueIndex == categories.size() - 2) {
                text = text + " AND ";
            }
        }

        result =  text;
        // No answered options leave the text empty, so the engine's no-response text for its
        // current entry point is returned instead.
        if (result.length() != 0) {
            return result;
        } else {
            return getEngineContext().getSessionController().getNoResponseText(getEngineContext().getEntryPoint());
        }
    }

    {
        // Runs after the superclass constructor returns and before the constructor body below.
        childrenByCode = new LinkedHashMap<String, ScriptQuestion>();
    }

    public CompoundQuestion(SurveyEngine engineContext, Expression item,
                            Declaration declarator, List<String> loopQualifyArgs) {
        super(engineContext, item, declarator, loopQualifyArgs);

        Intrinsics.checkNotNullParameter(engineContext, "engineContext");
        Intrinsics.checkNotNullParameter(item, "item");
        Intrinsics.checkNotNullParameter(declarator, "declarator");
        Intrinsics.checkNotNullParameter(loopQualifyArgs, "loopQualifyArgs");
    }

    private ScriptQuestion resolveChild(SurveyEngine engine, DeclaratorNode child) {

        // Looks up the child question by this question's declarator id, the option's declarator id
        // and the loop arguments.
        ScriptQuestion question = engine.getSurveyParser().findDeclaratorExpression(
                getDeclarator().getDeclaratorId(),
                child.getDeclaratorId(),
                getLoopQualifyArgs());

        // A null result is not stored, so a later getItem for that code scans the members and asks
        // the parser again.
        if (question != null) {
            childrenByCode.put(child.getCode(), question);
        }

        return question;
    }


    /**
     * Not supported for compound questions
     * @return Double
     */
    @Override
    public final double toNumber() throws UnsupportedFunctionException {
        throw new UnsupportedFunctionException(this, "toNumber");
    }


    /**
     * Retrieves a list of Question objects for all options of compound questions
    */
    @Override
    public final List<ScriptQuestion> getValues() {
        // A fresh list is built on every call; only the child lookups are remembered, in
        // childrenByCode.
        registerAnswer();

        List<ScriptQuestion>  engineItems = new ArrayList<ScriptQuestion>();

        List<SyntaxNode> members = getDeclarator().getMembers();

        for (SyntaxNode node: members) {

            if (node.getType() != AnswerKind.GROUP_HEADER) {

                DeclaratorNode item = node instanceof DeclaratorNode ? (DeclaratorNode) node : null;

                if (item != null) {
                    ScriptQuestion question = resolveChild(getEngineContext(), item);

                    if (question != null) {
                        engineItems.add(question);
                    }
                }
            }
        }

        resetAnswer();

        return engineItems;
    }


    /**
     * Compound questions does not support standard setter method of question
     * @param type Class<T>
     * @param value T?
     * @return String?
     */
    @Override
    public final <T> String setValue(Class<T> type, T value) throws UnsupportedFunctionException {
        Intrinsics.checkNotNullParameter(type, "type");
        // Single answers cannot be written here; setStrings writes each child instead.
        throw new UnsupportedFunctionException(this, "set");
    }


    /**
     * Gets the codes of answered Compound options
     * @return List<String>
     */
    @Override
    public final List<String> getCategories() {
        registerAnswer();

        List<String> answers = new ArrayList<String>();

        List<SyntaxNode> members = getDeclarator().getMembers();

        for (SyntaxNode node : members) {

            if (node.getType() != AnswerKind.GROUP_HEADER) {

                DeclaratorNode item = node instanceof DeclaratorNode ? (DeclaratorNode) node : null;

                if (item != null) {
                    ScriptQuestion question = resolveChild(getEngineContext(), item);

                    // An option counts as selected when its child reports an answer; options whose
                    // child cannot be resolved are left out.
                    if (question != null && question.getHasAnswer()) {
                        answers.add(item.getCode());
                    }
                }

            }
        }

        resetAnswer();

        return answers;
    }

    @Override
    public final boolean acceptsType(QuestionKind kind) {
        Intrinsics.checkNotNullParameter(kind, "kind");
        return kind == QuestionKind.COMPOUND;
    }


    /**
     * Checks if the option with the given code has an answer
     * @param value String
     * @return Boolean
     */
    @Override
    public final boolean inc(String value) throws UnsupportedFunctionException {
        Intrinsics.checkNotNullParameter(value, "value");

        // getItem throws NoSuchElementException for a code that matches no member, so an unknown
        // code fails here instead of giving false.
        ScriptQuestion question = getItem(value);
        if (question != null) {
            return question.getHasAnswer();
        } else {
            return false;
        }
    }


    /**
     * Checks if all given item codes have answers
     * @param stringArgs List<String>
     * @return Boolean
     */
    @Override
    public final boolean all(List<String> stringArgs) throws UnsupportedFunctionException {
        Intrinsics.checkNotNullParameter(stringArgs, "stringArgs");

        // Stops at the first unanswered code; an empty list gives true.
        for (String name: stringArgs) {
            if (!inc(name)) {
                return false;
            }
        }

        return true;
    }


    /**
     * Retrieves a child (Question) object of the compound question
    */
    @Override
    public final ScriptQuestion getItem(String code) {
        Intrinsics.checkNotNullParameter(code, "code");

        // Codes resolved before are served from the map without touching the members.
        if (childrenByCode.containsKey(code)) {
            return childrenByCode.get(code);
        }

        List<SyntaxNode> members = getDeclarator().getMembers();

        for (SyntaxNode next: members) {

            // The first member with this code decides: a DeclaratorNode resolves to its child, any
            // other node kind gives null.
            if (Intrinsics.areEqual(next.getCode(), code) ) {

                DeclaratorNode item = next instanceof DeclaratorNode ? (DeclaratorNode) next : null;

                if (item != null) {
                    return resolveChild(getEngineContext(), item);
                } else {
                    return null;
                }
            }
        }

        // Reached when no member has the code, which inc, all, anyString and noneString pass on to
        // their callers.
        throw new NoSuchElementException("Collection contains no element matching the predicate.");
    }


    /**
     * Gets answered options labels for compound questions
     * @return List<String>
     */
    @Override
    public final List<String> getCategoriesLabels() {
        registerAnswer();

        List<String> answers  = new ArrayList<String>();

        List<SyntaxNode> members = getDeclarator().getMembers();

        for (SyntaxNode node: members) {

            if (node.getType() != AnswerKind.GROUP_HEADER) {

                DeclaratorNode item = node instanceof DeclaratorNode ? (DeclaratorNode) node : null;

                if (item != null) {
                    ScriptQuestion question = resolveChild(getEngineContext(), item);

                    if (question != null && question.getHasAnswer()) {
                        // Uses each answered child's formatted title as the label, in member
                        // order.
                        answers.add(question.getFormattedTitle());
                    }
                }
            }
        }
        resetAnswer();

        return answers;
    }


    /**
     * Checks if at least one of provided options have answer
     * @param stringArgs List<String>
     * @return Boolean
     */
    @Override
    public final boolean anyString(List<String> stringArgs) throws UnsupportedFunctionException {
        Intrinsics.checkNotNullParameter(stringArgs, "stringArgs");

        // Stops at the first answered code; an empty list gives false, and an unknown code throws
        // through inc.
        for (String name: stringArgs) {
            if (inc(name)) {
                return true;
            }
        }

        return false;
    }


    /**
     * Checks if none of provided options have answer
     * @param stringArgs List<String>
     * @return Boolean
     */
    @Override
    public final boolean noneString(List<String> stringArgs) throws UnsupportedFunctionException {
        Intrinsics.checkNotNullParameter(stringArgs, "stringArgs");

        // Returns false at the first answered code; an empty list gives true.
        for (String name: stringArgs) {
            if (inc(name)) {
                return false;
            }
        }

        return true;
    }


    /**
     * Retrieves a list of labels of all options for compound questions
     * @return List<String>
     */
    @Override
    public final List<String> getDomainLabels() {
        registerAnswer();

        // Returned as built the first time, so later title changes do not show in this list.
        List<String> result = cachedValues;
        if (result != null) {
            return result;
        }

        List<String> answers = new ArrayList<String>();

        List<SyntaxNode> members = getDeclarator().getMembers();

        for (SyntaxNode node: members) {

            if (node.getType() != AnswerKind.GROUP_HEADER) {

                DeclaratorNode item = node instanceof DeclaratorNode ? (DeclaratorNode) node : null;

                if (item != null) {
                    ScriptQuestion question = resolveChild(getEngineContext(), item);
                    if (question != null) {
                        answers.add(question.getFormattedTitle());
                    }
                }
            }
        }

        resetAnswer();
        cachedValues = answers;
        return answers;
    }


    /**
     * Clears all compound options and sets the given ones on
     * @param stringList List<String>
     */
    @Override
    public final void setStrings(List<String> stringList) throws SdkException, UnsupportedFunctionException {
        Intrinsics.checkNotNullParameter(stringList, "stringList");

        // Domain codes are fetched first so the clearing loop reaches every option, not only the
        // ones being set.
        List<String> options = getDomainValues();

        for (String code: options) {
           ScriptQuestion question = getItem(code);
            if (question != null) {
                // Every option is cleared first, so options left out of stringList end up
                // unanswered.
                question.setValue(String.class, null);
            }
        }

        for (String code: stringList) {
            // Codes outside the domain are ignored; e.g. options A, B, C with stringList B, X
            // leave only B on.
            if (options.contains(code)) {
                ScriptQuestion question = getItem(code);
                if(question != null) {
                    question.setValue(String.class, ToggleState.ON.getCode());
                }
            }
        }
    }


    /**
     * Retrieves a list of option codes for compound questions
     * @return List<String>
     */
    @Override
    public final List<String> getDomainValues() {
        registerAnswer();

        // Built once and reused; unlike the other scans it reads codes only and resolves no
        // children.
        List<String> result = cachedCodes;
        if (result != null) {
            return result;
        }

        List<String> answers = new ArrayList<String>();

        List<SyntaxNode> members = getDeclarator().getMembers();

        for (SyntaxNode node: members) {

            if (node.getType() != AnswerKind.GROUP_HEADER) {

                DeclaratorNode item = node instanceof DeclaratorNode ? (DeclaratorNode) node : null;
                if (item != null) {
                    answers.add(item.getCode());
                }
            }
        }

        resetAnswer();
        cachedCodes = answers;

        return answers;
    }

    @Override
    public final String getTypeName() {
        return "COMPOUND";
    }


    @Override
    public final List<String> getMembers() {
       // Members are the answered option codes, the same list getCategories builds.
       return getCategories();
    }


    /**
     * Number of answered options.
     * @return Int
     */
    @Override
    public final int getSize() {
        // Each call resolves and checks every option again, since getCategories caches nothing.
        return getCategories().size();
    }


    @Override
    public final String loadAnswer() {
        // sneakyThrow lets the checked UnsupportedFunctionException leave a method that does not
        // declare it; the throw keyword tells the compiler the method ends here.
        throw sneakyThrow(new UnsupportedFunctionException(this, "get"));
    }

    @Override
    public final boolean getHasAnswer() {
        // True when at least one child has an answer, e.g. one ticked option gives size 1 and
        // true.
        return getSize() > 0;
    }

    // Throws a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site and the cast is erased, so the
        // original exception object is thrown unchanged.
        throw (T) thrown;
    }
}
