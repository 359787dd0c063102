/*
 * Accepts blank or all-letter text through DentalExpenseActivity.isAlphabetic and is registered on
 * the tooth surface field; a null argument makes checkParameterIsNotNull throw.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class ToothNumberValidator extends Lambda implements Function1 {
    @Override
    public final Object invoke(Object value) {
        String str = (String) value;
        Intrinsics.checkParameterIsNotNull(str, "it");
        return DentalExpenseActivity.isAlphabetic(str);
    }

    ToothNumberValidator() {
        super(1);
    }
}
