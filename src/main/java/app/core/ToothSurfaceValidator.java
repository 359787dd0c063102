package app.core;

/**
 * Passes only at exactly two characters. Any other length, including empty, fails.
 */
final class ToothSurfaceValidator extends Lambda implements ClickCallback {
    public static final ToothSurfaceValidator INSTANCE = new ToothSurfaceValidator();

    @Override
    public final Object invoke(Object value) {
        String str = (String) value;
        Intrinsics.checkParameterIsNotNull(str, "it");
        return str.length() == 2;
    }

    ToothSurfaceValidator() {
        super(1);
    }
}
