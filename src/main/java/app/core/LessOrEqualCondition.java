package app.core;

/**
 * Matches when the value is at most any numeric bound; non-numeric input never matches.
 */
final class LessOrEqualCondition extends NumericBoundCondition {

    @Override
    protected final boolean holds(double number, double bound) {
        return number <= bound;
    }
}
