/*
 * Each get() builds a new single-thread ExecutorService with threads from ViewUtils.threadFactory,
 * so repeated calls give separate executors, each with its own worker.
 */
package app.core;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ExecutorProvider implements ValueSupplier {
    @Override
    public final Object get() {
        ExecutorService executorService = Executors.newSingleThreadExecutor(ViewUtils.threadFactory);
        if (executorService == null) {
            throw new NullPointerException(
                    "Cannot return null from a non-@Nullable @Provides method");
        }
        return executorService;
    }
}
