/*
 * Runs as the cancel callback of the change-service confirmation, returning Unit so it fits
 * Kotlin's no-argument function type. It reports the "Cancel" choice as an analytics event only
 * when analytics is enabled in the shared config.
 */
package app.core;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import java.util.Collections;
import java.util.Map;

final class ChangeServiceCancel extends Lambda implements Function0 {
    ChangeServiceCancel() {
        super(0);
    }

    @Override
    public final Object invoke() {
        AnalyticsConfig config = AnalyticsConfig.getInstance();
        Pair pair = new Pair<>("gb.submit.claim.form.changed.service", "Cancel");

        Map map =  Collections.singletonMap(pair.getFirst(), pair.getSecond());

        if(config.enabled){
            Analytics.trackEvent("gb.form.change.service.popup.triggered", map);
        }
        return Unit.INSTANCE;
    }
}
