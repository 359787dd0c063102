package app.core;

import java.util.Map;

/**
 * Matches exactly when MapLookupCheck finds no value for the key.
 */
final class NotExistsCondition extends MapLookupCheck {
    @Override
    protected boolean matches(Map<String, Object>... maps) {
        return !super.matches(maps);
    }
}
