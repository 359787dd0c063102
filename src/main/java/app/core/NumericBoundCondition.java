package app.core;

/**
 * Matches when the value stands in the subclass's relation to any numeric bound; non-numeric
 * input never matches.
 */
abstract class NumericBoundCondition extends ConditionRule {

    protected abstract boolean holds(double number, double bound);

    @Override
    protected final boolean matchesValue(Object value) {
        Double number = toDouble(value);
        if (number == null) {
            return false;
        }
        for (Object bound : values) {
            if (bound instanceof Number && holds(number, ((Number) bound).doubleValue())) {
                return true;
            }
        }
        return false;
    }
}
