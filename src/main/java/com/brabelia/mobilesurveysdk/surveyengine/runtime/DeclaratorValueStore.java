package com.brabelia.mobilesurveysdk.surveyengine.runtime;

import com.brabelia.mobilesurveysdk.surveyengine.QuestionFlag;
import com.brabelia.mobilesurveysdk.surveyengine.data.store.InMemorySurveyDataStore;
import com.brabelia.mobilesurveysdk.surveyengine.data.store.SurveyDataStore;
import com.brabelia.mobilesurveysdk.surveyengine.script.ast.Declaration;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Holds declarator values in two places. Transient declarators go to an in-memory store created
 * per instance. All others go to the data store that loadResponse fills.
 */
public final class DeclaratorValueStore extends EngineBoundState {
    /**
     * Store used for persisting question values.
     */
    private final SurveyDataStore dataStore;
    /**
     * Store for values of transient declarators.
     */
    private final SurveyDataStore transientStore;

    /**
     * Builds a qualified key for storing/retrieving values based on declarator and loop arguments.
     *
     * The key has the form "declaratorId_tableId" followed by ",name=arg" for each declared name.
     *
     * @param declarator The declaration
     * @param loopQualifyArgs List of loop arguments for qualification
     * @return Qualified key string
     */
    private String buildKey(Declaration declarator, List<String> loopQualifyArgs) {
        // For example, declarator "q1", table "t2", declared names ["i"] and args ["3"] give
        // "q1_t2,i=3". With no declared names the key is just "q1_t2".
        var result = declarator.getDeclaratorId() + '_' + declarator.getTableId();
        for (int i = 0; i < declarator.getDeclaredNames().size(); i++) {
            var declaredName = declarator.getDeclaredNames().get(i);
            result += ',' + declaredName + '=' + loopQualifyArgs.get(i);
        }
        return result;
    }

    /**
     * Retrieves the value for a declaration with no loop arguments.
     *
     * @param type The expected return type
     * @param declarator The declaration to retrieve the value for
     * @return The stored value
     */
    public final <T> T getValue(Class<T> type, Declaration declarator) {
        return this.getValue(type, declarator, new ArrayList<>());
    }

    /**
     * Retrieves the value for a declaration with loop arguments for scoped retrieval.
     *
     * Transient declarators are read from the transient store by their id,
     * all others from the data store by their qualified key.
     *
     * @param type The expected return type
     * @param declarator The declaration to retrieve the value for
     * @param loopQualifyArgs The list of loop arguments for qualification
     * @return The stored value
     */
    public final <T> T getValue(Class<T> type, Declaration declarator, List<String> loopQualifyArgs) {
        // Loop args are resolved against the declared names before the key is built, so callers
        // may pass an empty list.
        List<String> newLoopQualifyArgs = this.getEngineContext().getLanguageSelector()
                .buildLoopQualifiers(declarator.getDeclaredNames(), loopQualifyArgs);

        SurveyDataStore currentStore;
        String key;

        // Transient values are keyed by declarator id alone, so different loop iterations share
        // one value.
        if ((declarator.getSpecifiers() & QuestionFlag.TRANSIENT.getBit()) != 0) {
            currentStore = transientStore;
            key = declarator.getDeclaratorId();
        } else {
            currentStore = dataStore;
            key = buildKey(declarator, newLoopQualifyArgs);
        }
        return currentStore.get(type, key);
    }

    /**
     * Clears the value for the specified declaration.
     *
     * @param declarator The declaration to clear
     */
    public final void clearValue(Declaration declarator) {
        // A clear is a write of null. It goes through the same path, including beforeValueChange.
        this.setValue(declarator, null);
    }

    /**
     * Sets the value for a declaration with no loop arguments.
     *
     * @param value The value to store
     * @param declarator The declaration to store the value for
     */
    public final <T> void setValue(Declaration declarator, T value) {
        this.setValue(declarator, new ArrayList<>(), value);
    }

    /**
     * Sets the value for a declaration with loop arguments for scoped storage.
     *
     * Transient declarators are written to the transient store by their id,
     * all others to the data store by their qualified key.
     *
     * @param value The value to store
     * @param declarator The declaration to store the value for
     * @param loopQualifyArgs The list of loop arguments for qualification
     */
    public final <T> void setValue(Declaration declarator, List<String> loopQualifyArgs, T value) {
        // Called before the key is chosen and before any write, for transient and stored
        // declarators alike.
        getEngineContext().getSurveyParser().reset();
        List<String> newLoopQualifyArgs = this.getEngineContext().getLanguageSelector()
                .buildLoopQualifiers(declarator.getDeclaredNames(), loopQualifyArgs);

        SurveyDataStore currentStore;
        String key;

        if ((declarator.getSpecifiers() & QuestionFlag.TRANSIENT.getBit()) != 0) {
            currentStore = transientStore;
            key = declarator.getDeclaratorId();
        } else {
            currentStore = dataStore;
            key = buildKey(declarator, newLoopQualifyArgs);
        }
        currentStore.set(key, value);
    }

    public final SurveyDataStore getDataStore() {
        return dataStore;
    }
    /**
     * Loads survey response data from the survey data provider into the data store.
     */
    public final void loadResponse() {
        Map<String, String> responseData;

        String responseId = this.getEngineContext().getResponseWriter().getRespondent().getGuid();
        responseData = this.getEngineContext().getSurveyDataProvider().readResponse(responseId);

        // Only the data store is loaded. Transient values are never read from the provider.
        dataStore.load(responseData);
    }

    public DeclaratorValueStore(SurveyDataStore store) {
        super();

        this.dataStore = store;
        // A new transient store for each instance, so transient values last only as long as this
        // object.
        this.transientStore = new InMemorySurveyDataStore();
    }
}
