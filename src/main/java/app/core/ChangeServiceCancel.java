package app.core;

import java.util.Collections;
import java.util.Map;

/**
 * Only records the cancel event; the current service and expenses stay unchanged.
 */
final class ChangeServiceCancel extends BaseLambda implements NoArgCallback {
    ChangeServiceCancel() {
        super(0);
    }

    @Override
    public final Object invoke() {
        AnalyticsConfig config = AnalyticsConfig.getInstance();
        ValuePair pair = new ValuePair<>("gb.submit.claim.form.changed.service", "Cancel");

        Map map =  Collections.singletonMap(pair.first, pair.second);

        if(config.enabled){
            Analytics.trackEvent("gb.form.change.service.popup.triggered", map);
        }
        return UnitResult.VALUE;
    }
}
