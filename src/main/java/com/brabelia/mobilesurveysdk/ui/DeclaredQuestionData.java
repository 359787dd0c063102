/*
 * Holds one declared question's answer as a string and converts it on read and write through
 * ValueConverter. The working value starts as the initial value and is replaced by each typed set.
 */
package com.brabelia.mobilesurveysdk.ui;

import com.brabelia.mobilesurveysdk.surveyengine.QuestionPageData;
import com.brabelia.mobilesurveysdk.surveyengine.script.ast.Declaration;
import com.brabelia.mobilesurveysdk.utils.ValueConverter;

public final class DeclaredQuestionData implements QuestionPageData {

    private Declaration declarator;
    /**
     * Read only by the constructor, which copies it into updatedValue; later sets never change it.
     */
    private final String initialValue;

    /**
     * Stored in stringified form; a null initial value stays null until the first setTypedValue.
     */
    private String updatedValue;

    /**
     * Parses the stored string into the requested type on every call, so the string is the single
     * source of truth.
     */
    public final <T> T getTypedValue(Class<T> type) {
        return ValueConverter.INSTANCE.parseValue(type, this.updatedValue);
    }

    public final <T> void setTypedValue(Class<T> type, T value) {
        // Replaces the stored string with the converter's text form of the value.
        this.updatedValue = ValueConverter.INSTANCE.stringifyValue(value);
    }

    @Override
    public final Declaration getDeclarator() {
        return declarator;
    }

    @Override
    public final String getUpdatedValue() {
        return this.updatedValue;
    }

    @Override
    public final void setDeclarator(Declaration declarator) {
        this.declarator = declarator;
    }

    public DeclaredQuestionData(Declaration declarator,
                                String initialValue) {
        this.declarator = declarator;
        this.initialValue = initialValue;
        this.updatedValue = this.initialValue;
    }

}
