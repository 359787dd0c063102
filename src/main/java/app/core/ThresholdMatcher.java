/*
 * Matches when the converted value is at least one numeric entry of values; a null conversion
 * never matches, and non-numeric entries are skipped.
 */
package app.core;

final class ThresholdMatcher extends ConditionRule
{
    @Override
    protected final boolean matchesValue(final Object value) {
        final Number number = this.toDouble(value);
        if (number == null) {
            return false;
        }
        for (final Object bound : this.values) {
            if (bound instanceof Number && number.doubleValue() >= ((Number)bound).doubleValue()) {
                return true;
            }
        }
        return false;
    }
}
