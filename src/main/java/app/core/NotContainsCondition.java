package app.core;

/**
 * Matches exactly when ContainsCondition would reject the same input.
 */
final class NotContainsCondition extends ContainsCondition {
    @Override
    protected final boolean matchesValue(Object value) {
        return !super.matchesValue(value);
    }
}
