/*
 * Kotlin Function1 that forwards a clicked ClaimType to the picker activity's navigation method.
 */
package app.core;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import com.teldelor.mobile.gb.models.submitclaim.ClaimType;

final class ClaimTypeClickAction extends Lambda implements Function1 {
    private OtherClaimPickerActivity activity;

    @Override
    public final Object invoke(Object item) {
        // The item must be a ClaimType; any other object throws ClassCastException.
        ClaimType claimType = (ClaimType)item;
        OtherClaimPickerActivity.navigateToClaimType(this.activity, claimType);
        return Unit.INSTANCE;
    }


    ClaimTypeClickAction(OtherClaimPickerActivity activity) {
        // Arity 1 matches the single-argument invoke.
        super(1);
        this.activity = activity;
    }
}
