/*
 * Accepts text of exactly two characters of any kind, so "11" passes while "" and "123" fail; its
 * single shared INSTANCE is registered on the tooth number field.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class ToothSurfaceValidator extends Lambda implements Function1 {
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
