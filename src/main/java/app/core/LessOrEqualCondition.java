package app.core;

/**
 * Matches when the value is at most any numeric bound; non-numeric input never matches.
 */
final class LessOrEqualCondition extends ConditionRule {

    @Override
    protected final boolean matchesValue(Object value) {
        Double number = toDouble(value);
        if (number == null) {
            return false;
        }
        for (Object bound : values) {
            if (bound instanceof Number && number <= ((Number) bound).doubleValue()) {
                return true;
            }
        }
        return false;
    }
}
