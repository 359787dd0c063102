package app.core;

/**
 * Passes blank text, or text that parses as an amount below 10000.
 */
final class DentistFeeValidator extends Lambda implements ClickCallback {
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
