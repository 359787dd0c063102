package app.core;

/**
 * Build-time defaults of the session flags in UserContext: both start off.
 */
final class BuildFlags {
    static final Boolean enabledByDefault = Boolean.FALSE;
    static final Boolean termsAcceptedByDefault = Boolean.FALSE;

    private BuildFlags() {
    }
}
