/*
 * Function that takes a kotlin Pair and returns its first element as a String; it serves as the
 * transform when joining expense-type pairs.
 */
package app.core;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class FirstOfPair extends Lambda implements Function1 {
    public static final FirstOfPair INSTANCE = new FirstOfPair();

    FirstOfPair() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        Object first = ((Pair) obj).getFirst();
        return (String) first;
    }
}
