/*
 * A single shared Kotlin function object of arity one, for use wherever a Function1 callback is
 * needed but nothing should happen.
 */
package app.core;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

// Default item click handler; ignores the clicked position.
final class NoOpClickHandler extends Lambda implements Function1 {
    public static final NoOpClickHandler INSTANCE = new NoOpClickHandler();

    @Override
    public final Object invoke(Object obj) {
        return Unit.INSTANCE;
    }

    /**
     * Arity 1 tells the Kotlin Lambda base class that the function takes one argument.
     */
    NoOpClickHandler() {
        super(1);
    }
}
