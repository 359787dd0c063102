/*
 * Matches when the looked-up value, a String or Number turned into text, contains any String among
 * the expected values, ignoring case; for example 12345 matches "234", and non-string expected
 * values are skipped.
 */
package app.core;

import java.util.regex.Pattern;

class ContainsCondition extends ConditionRule {

    @Override
    protected boolean matchesValue(Object value) {

        boolean isNumeric = value instanceof Number;
        boolean isString = value instanceof String;

        if (!isString && !isNumeric)
            return false;

        String searchText = value.toString();

        for (Object v : values) {
            if (v instanceof String) {
                String keyword = v.toString();
                // create a case-insensitive regular expression that escapes any special characters
                Pattern pattern = Pattern.compile(Pattern.quote(keyword), Pattern.CASE_INSENSITIVE);
                if (pattern.matcher(searchText).find()) {
                    return true;
                }
            }
        }

        return false;
    }
}
