/*
 * Maps a HealthDependentService to its service description as a Kotlin one-argument function. The
 * single shared instance can be passed wherever a Function1 is expected.
 */
package app.core;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import com.teldelor.mobile.gb.services.model.HealthDependentService;

final class ServiceDescriptionGetter extends Lambda implements Function1 {
    public static final ServiceDescriptionGetter instance = new ServiceDescriptionGetter();

    @Override
    public final Object invoke(Object obj) {
        HealthDependentService healthDependentService = (HealthDependentService) obj;
        Intrinsics.checkNotNullParameter(healthDependentService, "it");
        return healthDependentService.getServiceDescription();
    }

    /**
     * The 1 passed to Lambda is the function's arity, which matches invoke's single argument.
     */
    ServiceDescriptionGetter() {
        super(1);
    }
}
