package app.core;

import java.util.concurrent.Executor;
import java.util.concurrent.Future;

/**
 * Extension of {@link Future} that allows callers to register listeners
 * to be called when the future completes.
 */
public interface ListenableFuture<V> extends Future<V> {

    /**
     * Registers a listener to be run on the given executor.
     *
     * @param listener the Runnable to run when the future completes
     * @param executor the executor to run the listener on
     */
    void addListener(Runnable listener, Executor executor);
}
