/*
 * Builds question objects for survey script expressions and runs numbered script entry points
 * through the engine's script executor. findExpression and findDeclaratorExpression resolve an id
 * through the logic tracker into a question item, pick a declarator and pass it to
 * createExpression, which chooses the question class from the declarator's type flag. Both finders
 * consult a cache keyed by id plus loop arguments, and reset replaces that cache. load must run
 * before any script call, because the executor is reached through the attached engine context.
 */
package com.brabelia.mobilesurveysdk.surveyengine.runtime;

import com.brabelia.mobilesurveysdk.core.errors.ExpressionException;
import com.brabelia.mobilesurveysdk.scripting.surveyengine.ScriptExecutor;
import com.brabelia.mobilesurveysdk.scripting.surveyengine.question.CodedQuestion;
import com.brabelia.mobilesurveysdk.scripting.surveyengine.question.CompoundQuestion;
import com.brabelia.mobilesurveysdk.scripting.surveyengine.question.DichotomyQuestion;
import com.brabelia.mobilesurveysdk.scripting.surveyengine.question.NumericQuestion2;
import com.brabelia.mobilesurveysdk.scripting.surveyengine.question.OpenQuestion;
import com.brabelia.mobilesurveysdk.scripting.surveyengine.question.ScriptQuestion;
import com.brabelia.mobilesurveysdk.surveyengine.ExpressionKind;
import com.brabelia.mobilesurveysdk.surveyengine.QuestionFlag;
import com.brabelia.mobilesurveysdk.surveyengine.SurveyEngine;
import com.brabelia.mobilesurveysdk.surveyengine.question.Expression;
import com.brabelia.mobilesurveysdk.surveyengine.question.ExpressionRef;
import com.brabelia.mobilesurveysdk.surveyengine.question.QuestionItem;
import com.brabelia.mobilesurveysdk.surveyengine.script.ast.Declaration;
import com.brabelia.mobilesurveysdk.utils.LogUtils;

import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.collections.CollectionsKt;

public final class ExpressionFactory extends EngineBoundState {
    /**
     * Keyed by the string qualifyKey builds; reset swaps in a fresh map instead of clearing this
     * one.
     */
    private Map<String, ScriptQuestion> expressionCache = new LinkedHashMap<>();

    /**
     * Defaults to EXPR; runCodeForResult switches it to XLAT only while its script call runs.
     */
    private ExpressionKind evaluationMode = ExpressionKind.EXPR;

    private ScriptQuestion createExpression(
            Expression expr, Declaration declarator, List<String> loopQualifyArgs) throws ExpressionException {
        // Masking with the default mask keeps only the bits inside it, so the comparisons below
        // see only those bits; a value equal to none of the five flag bits ends in the exception.
        var declaratorType = declarator.getSpecifiers() & QuestionFlag.lookup.getDefaultMask();

        ScriptQuestion expression;

        if (declaratorType == QuestionFlag.CODED.getBit()) {
            // Each question gets its own copy of the loop arguments, so later changes to the
            // caller's list do not reach it.
            expression = new CodedQuestion(
                    getEngineContext(), expr, declarator,  new ArrayList<>(loopQualifyArgs));
        } else if (declaratorType == QuestionFlag.OPEN.getBit()) {
            expression = new OpenQuestion(
                    getEngineContext(), expr, declarator,  new ArrayList<>(loopQualifyArgs));
        } else if (declaratorType == QuestionFlag.NUMERIC.getBit()) {
            expression = new NumericQuestion2(
                    getEngineContext(), expr, declarator,  new ArrayList<>(loopQualifyArgs));
        } else if (declaratorType == QuestionFlag.DICHOTOMY.getBit()) {
            expression = new DichotomyQuestion(
                    getEngineContext(), expr, declarator,  new ArrayList<>(loopQualifyArgs));
        } else if (declaratorType == QuestionFlag.COMPOUND.getBit()) {
            expression = new CompoundQuestion(
                    getEngineContext(), expr, declarator,  new ArrayList<>(loopQualifyArgs));
        } else {
            throw new ExpressionException("Invalid declarator type: Decl=" + declarator.getDeclaratorId()
                    + ", Type=" + declaratorType);
        }

        return expression;
    }

    private String qualifyKey(String id, List<String> loopQualifyArgs) {
        if (loopQualifyArgs.isEmpty()) {
            return id;
        }
        // Joins the arguments with '%' and no prefix, suffix or limit, so id "Q1" with arguments
        // ["2", "3"] becomes "Q1%2%3"; with no arguments the bare id was already returned above.
        var loopParamsQualifyId = CollectionsKt.joinToString(loopQualifyArgs, "%", "", "", -1, "...", null);

        return id + '%' + loopParamsQualifyId;
    }

    public final ScriptQuestion findDeclaratorExpression(
            String questionId, String declaratorId, List<String> loopQualifyArgs) {
        ScriptQuestion exprObj;
        String key;
        key = qualifyKey(declaratorId, loopQualifyArgs);
        if (expressionCache.containsKey(key)) {
            return expressionCache.get(key);
        } else {
            try {
                // The item is looked up by questionId, while the declarator and the cache key come
                // from declaratorId; a non-question item or a missing declarator throws and is
                // then logged.
                var exprObject = getEngineContext().getLogicTracker().getQuestionItem(questionId);
                QuestionItem question = exprObject instanceof QuestionItem ? (QuestionItem)exprObject : null;
                if (question != null && question.hasDeclarator(declaratorId)) {
                    var declarator = question.getDeclarator(declaratorId);
                    exprObj = createExpression(question, declarator, loopQualifyArgs);
                    return exprObj;
                } else {
                    throw (new ExpressionException(
                            "Not able to create SubExprObj: Question=" + questionId + ", Decl=" + declaratorId));
                }
            } catch (Exception e) {
                // Every failure, including the ExpressionException for an unknown declarator type,
                // is logged and turned into null, so callers must check the result.
                LogUtils.logger.logException(e);
                return null;
            }
        }
    }

    public final ScriptQuestion findExpression(String id, List<String> loopQualifyArgs) {
        ScriptQuestion exprObj;
        String key1;

        key1 = qualifyKey(id, loopQualifyArgs);
        if (expressionCache.containsKey(key1)) {
            return expressionCache.get(key1);
        } else {
            try {
                // With no explicit arguments inside a loop (qualifier depth above zero), the
                // innermost qualifier's arguments are used instead; the cache key above was
                // already built from the empty list.
                if (loopQualifyArgs.isEmpty() && getEngineContext().getLanguageSelector().getQualifier().getDepth() > 0) {
                    var indexArgs = getEngineContext().getLanguageSelector().getQualifier().peekQualifier();
                    loopQualifyArgs = indexArgs != null ? indexArgs : new ArrayList<>();
                }
                var expr = getEngineContext().getLogicTracker().getQuestionItem(id);
                // An ExpressionRef carries its own declarator, while a plain QuestionItem uses its
                // root declarator; any other item kind is rejected.
                if (expr instanceof ExpressionRef) {
                    exprObj = createExpression(expr, ((ExpressionRef)expr).getDeclarator(), loopQualifyArgs);
                    return exprObj;
                } else if (expr instanceof QuestionItem) {
                    var declarator2 = ((QuestionItem)expr).getRootDeclarator();
                    exprObj = createExpression(expr, declarator2, loopQualifyArgs);
                    return exprObj;
                } else {
                    throw new ExpressionException("Not support ExprObj: ".concat(String.valueOf(id)));
                }
            } catch (Exception e) {
                LogUtils.logger.logException(e);
                return null;
            }
        }
    }

    public final void runCode(int entry) {
        // Script entry points are named by number, e.g. entry 7 calls runcode_7__().
        String expr = "runcode_" + entry + "__()";
        getScriptExecutor2().run(expr);
    }

    /**
     * Attaches the engine context and loads the generator code into the script executor.
     */
    public final void load(SurveyEngine engineContext, String generatorCode) throws FileNotFoundException {
        // Attaching first is required because getScriptExecutor2 reads the executor through the
        // engine context.
        super.attach(engineContext);
        getScriptExecutor2().load(engineContext, generatorCode);
    }

    public final String runCodeForResult(int entry) {
        var oldMode = evaluationMode;
        // While the script runs, getEvaluationMode reports XLAT; the finally block restores the
        // previous mode even when the script throws, so nested calls unwind in order.
        evaluationMode = ExpressionKind.XLAT;
        var expr = "runcode_" + entry + "__()";
        try {
            return getScriptExecutor2().runResult(String.class, expr);
        } finally {
            evaluationMode = oldMode;
        }
    }

    public final void reset() {
        expressionCache = new LinkedHashMap<>();
    }

    public final ExpressionKind getEvaluationMode() {
        return this.evaluationMode;
    }
    /**
     * Gets the script executor from the engine module.
     *
     * @return The ScriptExecutor instance
     */
    public final ScriptExecutor getScriptExecutor2() {
        return getEngineContext().getEngineModule().getScriptExecutor();
    }
}
