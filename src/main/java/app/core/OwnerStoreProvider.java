package app.core;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Supplies the host activity's ViewModelStore, so view models outlive this fragment and are shared
 * across the activity. requireActivity throws if the fragment is not attached when the lazy value
 * is first read.
 */
public final class OwnerStoreProvider extends Lambda implements Function0
{

    @Override
    public final Object invoke()
    {
        HostActivity hostactivity = owner.requireActivity();
        Intrinsics.checkNotNullExpressionValue(hostactivity, "requireActivity()");
        ModelStore modelstore = hostactivity.getViewModelStore();
        Intrinsics.checkNotNullExpressionValue(modelstore, "requireActivity().viewModelStore");
        return modelstore;
    }

    private final BaseFragment2 owner;

    public OwnerStoreProvider(BaseFragment2 basefragment2)
    {
        super(0);
        owner = basefragment2;
    } // End Method: OwnerStoreProvider()

}
