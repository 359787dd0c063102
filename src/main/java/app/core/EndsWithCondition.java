package app.core;

import java.util.regex.Pattern;

/**
 * Matches when the text form of a string or number ends with any string in values, ignoring case.
 */
final class EndsWithCondition extends ConditionRule {

    @Override
    protected boolean matchesValue(Object value) {
        if (value instanceof String || value instanceof Number) {
            String target = value.toString();
            for (Object candidate : values) {
                if (candidate instanceof String) {
                    String regex = "(?is).*" + Pattern.quote(candidate.toString());
                    if (target.matches(regex)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }
}
