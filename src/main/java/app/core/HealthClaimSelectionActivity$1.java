/*
 * Adapts a one-argument Kotlin function for a claim type list: when a ClaimType is tapped, it
 * checks the item is non-null and finishes the captured activity with that type as its result.
 */
package app.core;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.teldelor.mobile.gb.models.submitclaim.ClaimType;

final class HealthClaimSelectionActivity$1 extends Lambda implements Function1 {
    private HealthClaimSelectionActivity activity;

    @Override
    public final Object invoke(Object item) {
        ClaimType claimTypeItem = (ClaimType) item;
        Intrinsics.checkParameterIsNotNull(claimTypeItem, "claimTypeItem");
        HealthClaimSelectionActivity.finishWithClaimType(this.activity, claimTypeItem);
        return Unit.INSTANCE;
    }

    /**
     * The super(1) argument is the lambda's arity, matching the single ClaimType parameter of
     * invoke.
     */
    HealthClaimSelectionActivity$1(HealthClaimSelectionActivity activity) {
        super(1);
        this.activity = activity;
    }
}
