/*
 * Base script-side view of one question: it ties a declaration and its loop qualifier arguments to
 * the engine's data store. It reads the answer lazily and caches it, and setValue both writes the
 * answer and invalidates the cache. Each script function has a default here that throws
 * UnsupportedFunctionException naming that function, and subclasses override the functions they
 * support. Some defaults declare the exception; others rethrow it unchecked through sneakyThrow.
 * All numeric conversions go through toNumber.
 */
package com.brabelia.mobilesurveysdk.scripting.surveyengine.question;

import com.brabelia.mobilesurveysdk.core.errors.ExpressionException;
import com.brabelia.mobilesurveysdk.core.errors.SdkException;
import com.brabelia.mobilesurveysdk.core.errors.UnsupportedFunctionException;
import com.brabelia.mobilesurveysdk.dates.TokenTextKt;
import com.brabelia.mobilesurveysdk.surveyengine.DisplayMode;
import com.brabelia.mobilesurveysdk.surveyengine.QuestionKind;
import com.brabelia.mobilesurveysdk.surveyengine.SurveyEngine;
import com.brabelia.mobilesurveysdk.surveyengine.VariableSource;
import com.brabelia.mobilesurveysdk.surveyengine.question.Expression;
import com.brabelia.mobilesurveysdk.surveyengine.question.QuestionItem;
import com.brabelia.mobilesurveysdk.surveyengine.script.ast.Declaration;
import com.brabelia.mobilesurveysdk.surveyengine.runtime.LoopController;
import com.brabelia.mobilesurveysdk.utils.ValueConverter;

import java.util.Date;
import java.util.List;

import kotlin.text.StringsKt;

public class ScriptQuestion {

    private final Expression item;
    private final Declaration declarator;
    private SurveyEngine engineContext;
    /**
     * Selects the loop iteration. It is passed to every data store read and write and to the
     * qualifier push in registerAnswer.
     */
    private final List<String> loopQualifyArgs;
    /**
     * Meaningful only while answerLoaded is true. Its initial empty value is never returned,
     * because the first loadAnswer reads the store.
     */
    private String cachedAnswer;
    private boolean answerLoaded;

    public ScriptQuestion(SurveyEngine engineContext, Expression questionItem, Declaration declarator, List<String> loopQualifyArgs) {
        this.engineContext = engineContext;
        this.item = questionItem;
        this.declarator = declarator;
        this.loopQualifyArgs = loopQualifyArgs;
        this.cachedAnswer = "";
    }

    public final Declaration getDeclarator() {
        return this.declarator;
    }

    public final SurveyEngine getEngineContext() {
        return engineContext;
    }

    public final List<String> getLoopQualifyArgs() {
        return loopQualifyArgs;
    }

    public String getTypeName() {
        return "INVALID";
    }

    /**
     * The three formatted getters each render a different part of the declaration: instruction,
     * title or text. They use the same parser and entry point.
     */
    public final String getFormattedCode() {
        return TokenTextKt.toPlainString(declarator.getInstruction(), engineContext.getSurveyParser(), engineContext.getEntryPoint());
    }

    public final String getFormattedTitle() {
        return TokenTextKt.toPlainString(declarator.getTitle(), engineContext.getSurveyParser(), engineContext.getEntryPoint());
    }

    public final String getFormattedHeader(){
        return TokenTextKt.toPlainString(declarator.getText(), engineContext.getSurveyParser(), engineContext.getEntryPoint());
    }


    /**
     * Pushes this question's declared names and loop arguments onto the qualifier, then syncs loop
     * state so later evaluation sees the new scope.
     */
    public final void registerAnswer() {
        LoopController engineState = engineContext.getLanguageSelector();
        engineState.getQualifier().push(declarator.getDeclaredNames(), loopQualifyArgs);
        engineState.syncLoopState();
    }

    /**
     * Pops whatever entry is on top of the qualifier. It therefore undoes registerAnswer only when
     * the calls are paired in nesting order, and the sync afterwards applies the restored scope.
     */
    public final void resetAnswer() {
        LoopController engineState = engineContext.getLanguageSelector();
        engineState.getQualifier().pop();
        engineState.syncLoopState();
    }

    /**
     * A null or empty answer counts as unanswered; any other string, even a blank one, counts as
     * answered.
     */
    public boolean getHasAnswer() {
        CharSequence answer = loadAnswer();
        return !(answer == null || answer.length() == 0);
    }

    /**
     * Throwing and catching inside the method lets this getter raise the checked
     * UnsupportedFunctionException without declaring it. The same pattern is used by the other
     * undeclared getters below.
     */
    public int getSize() {
        try {
            throw new UnsupportedFunctionException(this, "size");
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }


    public Date getDate() {
        try {
            throw new UnsupportedFunctionException(this, "toDate");
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }


    public int getDay() {
        try {
            throw new UnsupportedFunctionException(this, "day");
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }


    /**
     * Unlike the getters that use sneakyThrow, these defaults declare the exception, so callers
     * must handle it at compile time.
     */
    public List<String> getMembers() throws UnsupportedFunctionException {
        throw new UnsupportedFunctionException(this, "members");
    }

    public List<String> getDomainValues() throws UnsupportedFunctionException {
        throw new UnsupportedFunctionException(this, "domainValues");
    }

    public List<String> getDomainLabels() throws UnsupportedFunctionException {
        throw new UnsupportedFunctionException(this, "domainLabels");
    }


    public List<ScriptQuestion> getValues() throws UnsupportedFunctionException {
        throw new UnsupportedFunctionException(this, "values");
    }


    public List<String> getCategories() {
        try {
            throw new UnsupportedFunctionException(this, "categories");
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }


    public List<String> getCategoriesLabels() throws UnsupportedFunctionException {
        throw new UnsupportedFunctionException(this, "categoriesLabels");
    }


    public String getDateString() {
        try {
            throw new UnsupportedFunctionException(this, "dateString");
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }


    public int getMonth() {
        try {
            throw new UnsupportedFunctionException(this, "month");
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }


    public int getYear() {
        try {
            throw new UnsupportedFunctionException(this, "year");
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * No kind is accepted by default, so a question without a subclass fails every type check.
     */
    public boolean acceptsType(QuestionKind arg) {
        return false;
    }

    public boolean isNearBy() {
        try {
            throw new UnsupportedFunctionException(this, "isNearBy");
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }


    public boolean inc(String value) throws UnsupportedFunctionException {
        throw new UnsupportedFunctionException(this, "inc");
    }


    public boolean anyString(List<String> stringArgs) throws UnsupportedFunctionException {
        throw new UnsupportedFunctionException(this, "anyString");
    }


    public boolean anyDouble(List<Double> doubleArgs) throws UnsupportedFunctionException {
        throw new UnsupportedFunctionException(this, "anyDouble");
    }


    public boolean noneString(List<String> stringArgs) throws UnsupportedFunctionException {
        throw new UnsupportedFunctionException(this, "noneString");
    }


    public boolean noneDouble(List<Double> doubleArgs) throws UnsupportedFunctionException {
        throw new UnsupportedFunctionException(this, "noneDouble");
    }


    public boolean all(List<String> stringArgs) throws UnsupportedFunctionException {
        throw new UnsupportedFunctionException(this, "all");
    }


    public boolean between(double useFrom, double useTo) throws UnsupportedFunctionException {
        throw new UnsupportedFunctionException(this, "between");
    }


    public double getLatitude() {
        try {
            throw new UnsupportedFunctionException(this, "latitude");
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }


    public double getLongitude() {
        try {
            throw new UnsupportedFunctionException(this, "longitude");
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }


    public String valueLabel(){
        try {
            throw new UnsupportedFunctionException(this, "valueLabel");
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }


    public String value() throws UnsupportedFunctionException {
        throw new UnsupportedFunctionException(this, "value");
    }


    public String union() {
        try {
            throw new UnsupportedFunctionException(this, "union");
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }


    public String isect() {
        try {
            throw new UnsupportedFunctionException(this, "isect");
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }


    public String diff() {
        try {
            throw new UnsupportedFunctionException(this, "diff");
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }


    public ScriptQuestion getItem(String code) throws UnsupportedFunctionException {
        throw new UnsupportedFunctionException(this, "item");
    }


    public int toInt() throws ExpressionException, UnsupportedFunctionException {
        // NaN here means no answer or an answer that is not numeric, and that is reported as an
        // ExpressionException.
        double rs = toNumber();
        if (Double.isNaN(rs)) {
            throw new ExpressionException(this, "toInt function cannot be called on not answered question or question with not numeric answer");
        }
        // The cast truncates toward zero, so 3.9 becomes 3 and -2.7 becomes -2. Values beyond the
        // int range clamp to Integer.MAX_VALUE or MIN_VALUE.
        return (int) rs;
    }


    public double toDecimal() throws ExpressionException, UnsupportedFunctionException {
        double rs = toNumber();
        if (Double.isNaN(rs)) {
            throw new ExpressionException(this, "toDecimal function cannot be called on not answered question or question with not numeric answer");
        }
        return rs;
    }


    /**
     * This is the shared numeric path for toInt, toDecimal and the numeric subclass tests. It
     * returns NaN rather than throwing, so callers decide how to treat a missing value.
     */
    public double toNumber() throws UnsupportedFunctionException {
        String loaded = loadAnswer();
        if (loaded == null || StringsKt.toDoubleOrNull(loaded) == null) {
            return Double.NaN;
        }
        return Double.parseDouble(loaded);
    }


    public String toText() {
        try {
            // Reported to scripts under the name toString, not toText.
            throw new UnsupportedFunctionException(this, "toString");
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }


    public <T> String setValue(Class<T> type, T arg) throws SdkException, UnsupportedFunctionException {
        // RECODED declarations reject writes from scripts; this check runs before anything is
        // converted or stored.
        if (declarator.getScope() == DisplayMode.RECODED) {
            throw new UnsupportedFunctionException(this, "set");
        }

        ValueConverter converter = ValueConverter.INSTANCE;
        String valueString = converter.stringifyValue(arg);

        // Only a QuestionItem passes through the tag handler's enforcement, marked as coming from
        // SCRIPT. It can rewrite the value, so the stored and returned string may differ from the
        // stringified argument.
        QuestionItem questionContext = item instanceof QuestionItem ? (QuestionItem)item : null;
        if (questionContext != null) {
            valueString = engineContext.getTagHandler().applyEnforcement(questionContext, declarator, valueString, loopQualifyArgs, VariableSource.SCRIPT);
        }
        engineContext.getDataStore().setValue(declarator, loopQualifyArgs, valueString);
        // The cache is cleared after the store write, so the next loadAnswer reads back the value
        // just stored, including any enforcement changes.
        answerLoaded = false;
        return valueString;
    }


    public void setStrings(List<String> stringList) throws SdkException, UnsupportedFunctionException {
        // A string list cannot be set by default, and the error is reported under the same name,
        // set, that setValue uses for RECODED questions.
        throw new UnsupportedFunctionException(this, "set");
    }

    // The answer is read from the data store once and cached until the next setValue.
    public String loadAnswer() {
        if (!answerLoaded) {
            cachedAnswer = engineContext.getDataStore().getValue(String.class, declarator, loopQualifyArgs);
            answerLoaded = true;
        }
        return cachedAnswer;
    }

    /**
     * The error is reported under the name valueLabel, the same as the no-argument form.
     */
    public String valueLabelAt(int index){
        try {
            throw new UnsupportedFunctionException(this, "valueLabel");
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows a checked exception from a method that does not declare it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast is erased at runtime, so the original throwable propagates unchanged.
        // The RuntimeException return type lets callers write throw sneakyThrow(...), which ends
        // their method for flow analysis.
        throw (T) thrown;
    }
}
