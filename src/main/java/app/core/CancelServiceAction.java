/*
 * Handles the cancel choice of the change-service confirmation dialog: when analytics is enabled
 * it records the popup-triggered action tagged with the value Cancel. It touches no form state, so
 * the current service and its expenses stay as they were.
 */
package app.core;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import java.util.Collections;
import java.util.Map;

final class CancelServiceAction extends Lambda implements Function0 {
    @Override
    public final Object invoke() {
        AnalyticsConfig analyticsConfig = AnalyticsConfig.getInstance();
        Pair pair = new Pair<>("gb.submit.claim.form.changed.service", "Cancel");
        Map map = Collections.singletonMap(pair.getFirst(), pair.getSecond());
        if (analyticsConfig.enabled) {
            Analytics.trackAction("gb.form.change.service.popup.triggered", map);
        }
        return Unit.INSTANCE;
    }

    CancelServiceAction() {
        // Arity 0 matches the no-argument invoke of Function0.
        super(0);
    }
}
