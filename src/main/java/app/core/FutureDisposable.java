/*
 * Links a Future to RxJava disposal through one atomic reference, which also holds two sentinel
 * tasks: FINISHED marks normal completion and DISPOSED marks cancellation. dispose swaps in
 * DISPOSED and cancels the future it replaced. setFuture installs a future unless a sentinel is
 * already there, and cancels the new future if disposal came first. Cancellation interrupts the
 * task only when the cancelling thread is not runner.
 */
package app.core;

import io.reactivex.disposables.Disposable;
import io.reactivex.internal.functions.Functions;

import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;
import java.util.concurrent.atomic.AtomicReference;

abstract class FutureDisposable extends AtomicReference<Future<?>> implements Disposable {
    private static FutureTask<Void> DISPOSED = new FutureTask(Functions.EMPTY_RUNNABLE, null);
    protected static final FutureTask<Void> FINISHED = new FutureTask(Functions.EMPTY_RUNNABLE, null);
    protected Thread runner;
    protected final Runnable runnable;

    FutureDisposable(Runnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public final void dispose() {
        Future future = (Future) get();
        // Sentinels are never cancelled, and compareAndSet lets only one caller win; a null slot,
        // with no future set yet, simply becomes DISPOSED.
        if (future != FINISHED && future != DISPOSED && compareAndSet(future, DISPOSED) && future != null) {
            future.cancel(this.runner != Thread.currentThread());
        }
    }

    @Override
    public final boolean isDisposed() {
        Future future = (Future) get();
        return future == FINISHED || future == DISPOSED;
    }

    public final void setFuture(Future<?> future) {
        // The loop retries when another thread changes the slot between get and compareAndSet.
        while (true) {
            Future future2 = (Future) get();
            if (future2 == FINISHED) {
                return;
            }
            if (future2 == DISPOSED) {
                future.cancel(this.runner != Thread.currentThread());
                return;
            } else if (compareAndSet(future2, future)) {
                return;
            }
        }
    }
}
