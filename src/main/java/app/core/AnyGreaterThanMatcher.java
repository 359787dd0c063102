/*
 * Matches a JSON value when it converts to a number and some numeric entry in the inherited values
 * is strictly greater than it.
 */
package app.core;

final class AnyGreaterThanMatcher extends ConditionRule {

    @Override
    protected final boolean matchesValue(Object json) {
        Number jsonNumber = toDouble(json);
        if(jsonNumber != null) {
            for (Object value : values) {
                // Entries that are not numbers are skipped and cannot cause a match.
                if(value instanceof Number)
                    if (jsonNumber.doubleValue() < ((Number) value).doubleValue()) { return true; }
            }
            return false;
        }
        return false;
    }
}
