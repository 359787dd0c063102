/*
 * Supplies, on demand, the owner activity's ViewModelStore as the store producer for
 * ViewModelLazy, so the lazily built view model is held in that activity's store.
 */
package app.core;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelStore;

public final class ViewModelStoreProvider extends kotlin.jvm.internal.Lambda<ViewModelStore> implements kotlin.jvm.functions.Function0<ViewModelStore> {
    private ComponentActivity owner;

    @Override
    public ViewModelStore invoke() {
        ViewModelStore viewModelStore = owner.getViewModelStore();
        return viewModelStore;
    }

    public ViewModelStoreProvider(ComponentActivity owner) {
        super(0);
        this.owner = owner;
    }
}
