/*
 * Returns, when invoked, the ViewModelStore of the activity hosting a given Fragment, so view
 * models obtained through it are scoped to that activity and shared by its fragments.
 */
package app.core;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class OwnerStoreProvider extends Lambda implements Function0
{

    @Override
    public final Object invoke()
    {
        // Throws unless the fragment is attached; the store is looked up on every call, not
        // captured.
        FragmentActivity hostactivity = owner.requireActivity();
        Intrinsics.checkNotNullExpressionValue(hostactivity, "requireActivity()");
        ViewModelStore modelstore = hostactivity.getViewModelStore();
        Intrinsics.checkNotNullExpressionValue(modelstore, "requireActivity().viewModelStore");
        return modelstore;
    }

    private final Fragment owner;

    public OwnerStoreProvider(Fragment basefragment2)
    {
        super(0);
        owner = basefragment2;
    } // End Method: OwnerStoreProvider()

}
