/*
 * Supplies the AppModule's Context, read at each get() call rather than at construction, and
 * throws NullPointerException instead of returning null.
 */
package app.core;

import android.content.Context;

public final class ContextProvider implements ValueSupplier {

    final AppModule module;

    public ContextProvider(AppModule module) {

        this.module = module;
    }

    @Override
    public final Object get() {
        Context context =  module.context;
        if (context == null) {
            throw new NullPointerException(
                    "Cannot return null from a non-@Nullable @Provides method");
        }
        return context;
    }
}
