/*
 * A condition rule whose match check returns false for every argument set, so it never matches.
 */
package app.core;

import java.util.Map;

class AlwaysFalseRule extends ConditionRule {

    @Override
    protected final boolean matches(Map<String, Object>... args) {
        return false;
    }
}
