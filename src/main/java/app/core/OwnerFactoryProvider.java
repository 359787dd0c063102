/*
 * Returns, when invoked, the default ViewModelProvider.Factory of the activity hosting a given
 * Fragment, as a zero-argument Kotlin function for lazy view-model creation.
 */
package app.core;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class OwnerFactoryProvider extends Lambda implements Function0
{

    private final Fragment owner;

    @Override
    public final Object invoke()
    {
        // requireActivity() throws if the fragment is not attached, so invoke must run only while
        // it is; each call reads the factory afresh.
        FragmentActivity hostactivity = owner.requireActivity();
        Intrinsics.checkNotNullExpressionValue(hostactivity, "requireActivity()");
        ViewModelProvider.Factory viewmodelfactory = hostactivity.getDefaultViewModelProviderFactory();
        Intrinsics.checkNotNullExpressionValue(viewmodelfactory, "requireActivity().defaultViewModelProviderFactory");
        return viewmodelfactory;
    }

    public OwnerFactoryProvider(Fragment basefragment2)
    {
        super(0);
        owner = basefragment2;
    } // End Method: OwnerFactoryProvider()

}
