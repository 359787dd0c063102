/*
 * Provides a new PackageVersionCache on each get, built from the context of the wrapped provider's
 * module.
 */
package app.core;

import android.content.Context;

public final class ContextManagerFactory implements ServiceProvider {
    private final ServiceProvider<Context> contextProvider;

    @Override
    public final Object get() {
        // Assumes the wrapped provider is a ContextProvider; any other type fails with
        // ClassCastException.
        Context instance  = ((ContextProvider)contextProvider).module.context;
        if(instance == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return new PackageVersionCache(instance);
    }

    public ContextManagerFactory(ServiceProvider<Context> s) {
        this.contextProvider = s;
    }
}
