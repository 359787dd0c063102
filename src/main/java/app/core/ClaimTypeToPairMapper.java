/*
 * Maps a ClaimType to a (service code, expense type) Pair. ProviderSearchWatcher applies the
 * shared INSTANCE after ServiceDescriptionFilter, so the first claim type whose description
 * matches becomes the pair used to load providers, attachment flag, expense list and daily limit.
 */
package app.core;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.teldelor.mobile.gb.models.submitclaim.ClaimType;

final class ClaimTypeToPairMapper extends Lambda implements Function1 {
    public static final ClaimTypeToPairMapper INSTANCE = new ClaimTypeToPairMapper();

    @Override
    public final Object invoke(Object value) {
        ClaimType claimType = (ClaimType) value;
        Intrinsics.checkParameterIsNotNull(claimType, "claimType");
        String serviceCode = claimType.getServiceCode();
        String expenseType = claimType.getExpenseType();
        return new Pair<>(serviceCode, expenseType);
    }

    ClaimTypeToPairMapper() {
        super(1);
    }
}
