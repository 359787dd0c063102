/*
 * Predicate that is true when a ClaimType's service description equals the text given at
 * construction; ProviderSearchWatcher uses it to find the claim type behind the service field's
 * text. Intrinsics.areEqual is null-safe, so two null descriptions also count as equal.
 */
package app.core;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.teldelor.mobile.gb.models.submitclaim.ClaimType;

final class ServiceDescriptionFilter extends Lambda implements Function1 {
    private String serviceDescription;

    @Override
    public final Object invoke(Object value) {
        ClaimType claimType = (ClaimType) value;
        Intrinsics.checkParameterIsNotNull(claimType, "claim");
        return Intrinsics.areEqual((Object) claimType.getServiceDescription(), (Object) serviceDescription);
    }

    ServiceDescriptionFilter(String serviceDescription) {
        super(1);
        this.serviceDescription = serviceDescription;
    }
}
