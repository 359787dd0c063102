/*
 * Opens a URL with a view intent, using the context supplied by ActionRuntime. Failing to get a
 * context or to start the activity is reported through ActionRuntime.reportFailure and ends the
 * action.
 */
package app.core;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

final class OpenUrlAction extends BaseAction {

    @Override
    protected final void perform() {
        Context context;
        try {
            context = ActionRuntime.getContext();
        } catch (ActionRuntime.ActionRuntimeException ex) {
            ex.getMessage();
            ActionRuntime.reportFailure();
            return;
        }

        // Under the show-once policy the action is marked shown before launching, so it counts as
        // shown even if the launch then fails.
        if (showPolicy == MessageRule.ShowPolicy.MESSAGE_SHOW_RULE_ONCE) {
            markShown();
        }

        String url = buildUrl();
        Object[] logArgs = new Object[]{"OpenURL", url};
        ActionRuntime.logDebug();

        try {
            // The generic view action lets the system pick a handler for the URL's scheme.
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.setData(Uri.parse(url));
            context.startActivity(intent);
        } catch (Exception ex) {
            Object[] args = new Object[]{"OpenURL", ex.toString()};
            ActionRuntime.logDebug();
            ActionRuntime.reportFailure();
        }
    }

    @Override
    protected final String getActionName() {
        return "OpenURL";
    }
}
