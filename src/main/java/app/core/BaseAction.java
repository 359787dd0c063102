package app.core;

/**
 * An in-app message action: its URL, its show rule and whether it has been shown.
 */
abstract class BaseAction {

    protected String url;
    protected MessageRule.ShowPolicy showPolicy;
    protected boolean shown;

    /** Runs the action. */
    protected abstract void perform();

    protected abstract String getActionName();

    protected void markShown() {
        shown = true;
    }

    protected String buildUrl() {
        return url;
    }
}
