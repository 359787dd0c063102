package app.core;

/**
 * Matches when the value is strictly greater than any numeric bound; non-numeric input never
 * matches.
 */
final class GreaterThanCondition extends NumericBoundCondition {

    @Override
    protected final boolean holds(double number, double bound) {
        return number > bound;
    }
}
