/*
 * A one-argument check, registered on the dentist fee field, that accepts blank text or an amount
 * below 10000 through DentalExpenseActivity.isValidAmount; a null argument makes
 * checkParameterIsNotNull throw.
 */
package app.core;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class DentistFeeValidator extends Lambda implements Function1 {
    @Override
    public final Object invoke(Object value) {
        String str = (String) value;
        Intrinsics.checkParameterIsNotNull(str, "it");
        return DentalExpenseActivity.isValidAmount(str);
    }

    DentistFeeValidator() {
        super(1);
    }
}
