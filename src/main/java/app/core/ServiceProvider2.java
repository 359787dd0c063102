/*
 * Provides a RemoteFileService, choosing between two suppliers by whether AppModule.lookup finds
 * anything for the app Context. The Context is read directly from the first supplier's module, so
 * that supplier must be a ContextProvider. Each other supplier is used as is when it is already a
 * Provider2 and is otherwise wrapped in a new DoubleCheckProvider. Only the chosen supplier is
 * asked for a value.
 */
package app.core;

import android.content.Context;

public final class ServiceProvider2 implements ValueSupplier {
    private final ValueSupplier<Context> contextProvider;
    private final ValueSupplier<ModuleManager> remoteProvider;
    private final ValueSupplier<LocalFileService> localProvider;

    public ServiceProvider2(ValueSupplier<Context> serviceProvider, ValueSupplier<ModuleManager> serviceProvider2, ValueSupplier<LocalFileService> serviceProvider3) {
        this.contextProvider = serviceProvider;
        this.remoteProvider = serviceProvider2;
        this.localProvider = serviceProvider3;
    }

    @Override
    public final Object get() {
        Provider2<ModuleManager> lazy;
        Provider2<LocalFileService> lazy2;
        // Any supplier that is not a ContextProvider fails this cast with ClassCastException. A
        // null module context throws just as ContextProvider.get does.
        Context context = ((ContextProvider) this.contextProvider).module.context;
        if (context == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        ValueSupplier<ModuleManager> provider = this.remoteProvider;
        if (provider instanceof Provider2) {
            lazy = (Provider2<ModuleManager>) provider;
        } else {
            // The wrappers are built afresh on every get(), so whatever DoubleCheckProvider keeps
            // does not carry over between calls.
            DoubleCheckProvider<ModuleManager> doubleCheckLazy = new DoubleCheckProvider<ModuleManager>(provider);
            lazy = doubleCheckLazy;
        }
        ValueSupplier<LocalFileService> provider2 = this.localProvider;
        if (provider2 instanceof Provider2) {
            lazy2 = (Provider2<LocalFileService>) provider2;
        } else {
            DoubleCheckProvider<LocalFileService> doubleCheckLazy = new DoubleCheckProvider<LocalFileService>(provider2);
            lazy2 = doubleCheckLazy;
        }
        // A null lookup result selects the ModuleManager supplier, anything else the
        // LocalFileService one. The returned value must implement RemoteFileService, or the cast
        // throws.
        RemoteFileService fileService = AppModule.lookup(context) == null ? (RemoteFileService) lazy.get() : (RemoteFileService) lazy2.get();
        if (fileService == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return fileService;
    }
}
