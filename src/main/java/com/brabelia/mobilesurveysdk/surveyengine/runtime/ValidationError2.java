/*
 * Pairs a failed validation rule with its message for one question; the constraint argument must
 * be non-null but is not stored.
 */
package com.brabelia.mobilesurveysdk.surveyengine.runtime;

import kotlin.jvm.internal.Intrinsics;
import com.brabelia.mobilesurveysdk.surveyengine.ValidationRule;
import com.brabelia.mobilesurveysdk.surveyengine.node.restriction.Constraint;

public final class ValidationError2 {
    private final ValidationRule code;
    private String message;

    public final ValidationRule getCode() {
        return this.code;
    }

    public final String getMessage() {
        return this.message;
    }

    public ValidationError2(ValidationRule code, Constraint constraint, String message) {
        Intrinsics.checkNotNullParameter(code, "code");
        Intrinsics.checkNotNullParameter(constraint, "constraint");
        Intrinsics.checkNotNullParameter(message, "message");

        this.code = code;
        this.message = message;
    }
}
