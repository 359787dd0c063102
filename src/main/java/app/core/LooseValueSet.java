/*
 * Matches a value against the inherited values set with loose comparison: strings
 * case-insensitively, numbers by double value, and mixed string/number pairs by conversion. It
 * returns true on the first candidate that matches, and false when values is empty or nothing
 * matches.
 */
package app.core;

class LooseValueSet extends ConditionRule{

    @Override
    protected boolean matchesValue(Object obj) {
        for (Object val : values) {
            if ((val instanceof String) && (obj instanceof String)) {
                if (val.toString().compareToIgnoreCase(obj.toString())==0) return true;
            }
            else if ((val instanceof Number) && (obj instanceof Number)) {
                // Comparing as doubles lets an Integer 3 match a Double 3.0.
                double valD = ((Number) val).doubleValue();
                double objD = ((Number) obj).doubleValue();
                if (valD == objD) return true;
            }
            else if ((val instanceof Number) && (obj instanceof String)) {
                if (toDouble(obj) != null) {
                    if (((Number) val).doubleValue() == toDouble(obj).doubleValue()) return true;
                }
            }
            else if ((val instanceof String) && (obj instanceof Number)) {
                // Compares text rather than numbers, so the value "3" matches Integer 3 but "3.0"
                // does not, because Integer 3 prints as "3".
                if (val.toString().compareToIgnoreCase(obj.toString())==0) return true;
            }

        }
        return false;
    }
}
