/*
 * Accepts text of exactly five characters of any kind, so "12345" and "ab1c2" pass and "1234"
 * fails; its single shared INSTANCE is registered on the procedure code field.
 */
package app.core;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class ProcedureCodeValidator extends Lambda implements Function1 {
    public static final ProcedureCodeValidator INSTANCE = new ProcedureCodeValidator();

    @Override
    public final Object invoke(Object value) {
        String str = (String) value;
        Intrinsics.checkParameterIsNotNull(str, "it");
        return str.length() == 5;
    }

    ProcedureCodeValidator() {
        super(1);
    }
}
