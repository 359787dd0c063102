/*
 * Matches exactly when the inherited LooseValueSet check does not match.
 */
package app.core;

final class NegatedMatcher extends LooseValueSet {
    @Override
    protected final boolean matchesValue(Object json) {
        return !super.matchesValue(json);
    }
}
