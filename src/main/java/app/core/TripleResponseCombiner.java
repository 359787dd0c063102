package app.core;

import io.reactivex.functions.Function3;
import retrofit2.Response;

/**
 * Stateless adapter that puts the plan, member and balance results (zip order) into a RequestBundle
 * in its (balance, plan, member) order. Each argument must be a
 * Response, or the cast throws.
 */
final class TripleResponseCombiner implements Function3 {
    public static final TripleResponseCombiner INSTANCE = new TripleResponseCombiner();

    public TripleResponseCombiner() {
    }

    @Override
    public final Object apply(Object first, Object second, Object third) {
        return new UserContext.RequestBundle((Response)third, (Response)first, (Response)second);
    }
}
