package app.core;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Supplies the host activity's default view model factory, used together with the activity's
 * store. requireActivity throws when the fragment is detached at first access.
 */
public final class OwnerFactoryProvider extends Lambda implements Function0
{

    private final BaseFragment2 owner;

    @Override
    public final Object invoke()
    {
        HostActivity hostactivity = owner.requireActivity();
        Intrinsics.checkNotNullExpressionValue(hostactivity, "requireActivity()");
        ModelProvider.ViewModelFactory viewmodelfactory = hostactivity.getDefaultViewModelProviderFactory();
        Intrinsics.checkNotNullExpressionValue(viewmodelfactory, "requireActivity().defaultViewModelProviderFactory");
        return viewmodelfactory;
    }

    public OwnerFactoryProvider(BaseFragment2 basefragment2)
    {
        super(0);
        owner = basefragment2;
    } // End Method: OwnerFactoryProvider()

}
