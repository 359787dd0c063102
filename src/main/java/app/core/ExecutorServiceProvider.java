/*
 * Supplies a new single-thread ExecutorService built with ExecutorThreadFactory.INSTANCE on each
 * get() call, so two calls never return the same executor, and turns a null result into a
 * NullPointerException.
 */
package app.core;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ExecutorServiceProvider implements ServiceProvider {
    @Override
    public final Object get() {
        ExecutorService newSingleThreadExecutor = Executors.newSingleThreadExecutor(ExecutorThreadFactory.INSTANCE);
        if (newSingleThreadExecutor != null) {
            return newSingleThreadExecutor;
        }
        throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
}
