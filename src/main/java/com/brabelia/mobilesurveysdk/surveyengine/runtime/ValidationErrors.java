/*
 * Collects validation errors per question id in the order questions first fail. addError creates a
 * question's list on its first error and appends to it afterwards, and hasErrors is true once any
 * error is added. clear empties everything, and getErrors hands out the live map.
 */
package com.brabelia.mobilesurveysdk.surveyengine.runtime;

import kotlin.jvm.internal.Intrinsics;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.collections.CollectionsKt;

public final class ValidationErrors extends EngineBoundState {
    /**
     * Question id to its errors, each list holding at least one entry.
     */
    private Map<String, List<ValidationError2>> errorsByQuestion = new LinkedHashMap<>();

    public final void addError(String questionId, ValidationError2 error) {
        Intrinsics.checkNotNullParameter(questionId, "questionId");
        Intrinsics.checkNotNullParameter(error, "error");

        List<ValidationError2> errors = this.errorsByQuestion.get(questionId);
        if (errors != null) {
            errors.add(error);
        } else {
            // mutableListOf returns a mutable list, which the append branch above needs for later
            // errors.
            this.errorsByQuestion.put(questionId, CollectionsKt.mutableListOf(new ValidationError2[]{error}));
        }

    }

    public final boolean hasErrors() {
        return !this.errorsByQuestion.isEmpty();
    }

    public final Map<String, List<ValidationError2>> getErrors() {
        return this.errorsByQuestion;
    }

    public final void clear() {
        this.errorsByQuestion.clear();
    }
}
