package app.core;

import io.reactivex.internal.util.ExceptionHelper;

import java.util.concurrent.Callable;

/**
 * Builds a scheduler from its callable, as RxJava's plugins do when no hook is set.
 */
final class SchedulerHooks {
    private SchedulerHooks() {
    }

    static Scheduler initScheduler(Callable<Scheduler> defaultScheduler) {
        try {
            Scheduler scheduler = defaultScheduler.call();
            if (scheduler == null) {
                throw new NullPointerException("Scheduler Callable result can't be null");
            }
            return scheduler;
        } catch (Throwable ex) {
            throw ExceptionHelper.wrapOrThrow(ex);
        }
    }
}
