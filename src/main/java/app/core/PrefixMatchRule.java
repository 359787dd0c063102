/*
 * Matches a string or number value when its text starts with any string candidate, ignoring case.
 */
package app.core;

import java.util.regex.Pattern;

final class PrefixMatchRule extends ConditionRule {

    @Override
    protected boolean matchesValue(Object value) {
        // Any other value type, including null, never matches.
        if (value instanceof String || value instanceof Number) {
            String target = value.toString();
            for (Object candidate : values) {
                // Non-string candidates are skipped.
                if (candidate instanceof String) {
                    String prefix = candidate.toString();
                    String escaped = Pattern.quote(prefix);
                    // Quoting makes the candidate's characters literal; (?is) ignores case and
                    // lets .* span line breaks. So 'A.b1' matches candidate 'a.B', and 123 matches
                    // '12'.
                    String regex = "(?is)" + escaped + ".*";
                    if (target.matches(regex)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }
}
