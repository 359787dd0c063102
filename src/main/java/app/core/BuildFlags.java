package app.core;

/**
 * Build-time defaults of the session flags in UserContext. The terms flag starts on, so that
 * SurveyApplication sets up the survey SDK at start; the encrypted card cache starts off.
 */
final class BuildFlags {
    static final Boolean enabledByDefault = Boolean.FALSE;
    static final Boolean termsAcceptedByDefault = Boolean.TRUE;

    private BuildFlags() {
    }
}
