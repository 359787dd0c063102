/*
 * Keeps one answer holder per declarator id and records which holders the page has changed.
 * initializeValue must run for a declarator before setValue can store anything for it. getPageData
 * then exposes only the holders touched by setValue, in first-change order.
 */
package com.brabelia.mobilesurveysdk.ui;

import com.brabelia.mobilesurveysdk.surveyengine.QuestionPageData;
import com.brabelia.mobilesurveysdk.surveyengine.SurveyEngine;
import com.brabelia.mobilesurveysdk.surveyengine.script.ast.Declaration;

import java.util.LinkedHashMap;
import java.util.Map;

public final class DeclaredValueStore {

    /**
     * Filled only by initializeValue and keyed by declarator id; LinkedHashMap keeps
     * first-insertion order.
     */
    private Map<String, DeclaredQuestionData> valueHolders;

    /**
     * Changed holders by declarator id. These are the same objects as in valueHolders, so a later
     * setValue is seen through both maps.
     */
    private Map<String, QuestionPageData> pageData;

    public final <T> T getValue(Class<T> type, Declaration declarator) {

        if (this.valueHolders.containsKey(declarator.getDeclaratorId())) {

            DeclaredQuestionData holder = this.valueHolders.get(declarator.getDeclaratorId());

            return holder.getTypedValue(type);
        } else {
            // For an id never initialized, a throwaway holder with a null value is parsed. What
            // comes back is decided by ValueConverter, and nothing is stored.
            return new DeclaredQuestionData(declarator, null).getTypedValue(type);
        }
    }

    public final Map<String, QuestionPageData> getPageData() {
        return this.pageData;
    }

    public final void initializeValue(SurveyEngine engineContext, Declaration declarator) {
        // Seeds the holder from the engine's data store, read as a string.
        String value = engineContext.getDataStore().getValue(String.class, declarator);
        // Calling this again for the same id replaces the holder, dropping any value set on the
        // old one.
        this.valueHolders.put(declarator.getDeclaratorId(), new DeclaredQuestionData(declarator, value));
    }

    public final <T> void setValue(Class<T> type, Declaration declarator, T value) {
        // Ids that were never initialized are ignored silently.
        if (this.valueHolders.containsKey(declarator.getDeclaratorId())) {
            DeclaredQuestionData holder = this.valueHolders.get(declarator.getDeclaratorId());
            holder.setTypedValue(type, value);
            // Re-putting an existing key keeps its original position in the LinkedHashMap.
            this.pageData.put(declarator.getDeclaratorId(), holder);
        }

    }

    public DeclaredValueStore() {
        this.valueHolders = new LinkedHashMap<>();
        this.pageData = new LinkedHashMap<>();
    }
}
