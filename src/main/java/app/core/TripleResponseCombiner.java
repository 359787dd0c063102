package app.core;

/**
 * Stateless adapter that hands three results to AccountsFragment2.combine. Each argument must be a
 * Response, or the cast throws.
 */
final class TripleResponseCombiner implements Function3 {
    public static final TripleResponseCombiner INSTANCE = new TripleResponseCombiner();

    public TripleResponseCombiner() {
    }

    @Override
    public final Object invoke(Object first, Object second, Object third) {
        return AccountsFragment2.combine((Response)first, (Response)second, (Response)third);
    }
}
