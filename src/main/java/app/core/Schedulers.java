/*
 * Builds the library schedulers once, when the class loads. Each kind has a holder class, whose
 * instance is made only when that holder is first accessed, and a Callable that returns that
 * instance. The static block passes each Callable through SchedulerHooks.initScheduler in a fixed
 * order and keeps the results for the main-thread and new-thread kinds for the two getters.
 */
package app.core;

import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.schedulers.TrampolineScheduler;

import java.util.concurrent.Callable;

/**
 * Holds the schedulers that are set up when the class is loaded.
 */

public final class Schedulers {
    /**
     * The JVM runs this initializer once, on the first access to the holder class.
     */
    static final class ImmediateHolder {
        static final Scheduler instance = new ImmediateScheduler();
    }
    /**
     * Every call returns the same holder instance, so repeated calls share one scheduler.
     */
    static final class ImmediateCallable implements Callable<Scheduler> {
        @Override
        public Scheduler call() throws Exception {
            return ImmediateHolder.instance;
        }
    }
    static final class SingleHolder {
        static final Scheduler instance = new SingleScheduler();
    }
    static final class SingleCallable implements Callable<Scheduler> {
        @Override
        public Scheduler call() throws Exception {
            return SingleHolder.instance;
        }
    }
    static final class MainThreadHolder {
        static final Scheduler instance = new MainThreadScheduler();
    }
    static final class MainThreadCallable implements Callable<Scheduler> {
        @Override
        public Scheduler call() throws Exception { return MainThreadHolder.instance; }
    }
    static final class NewThreadHolder {
        static final Scheduler instance = new NewThreadScheduler();
    }
    static final class NewThreadCallable implements Callable<Scheduler> {
        @Override
        public Scheduler call() throws Exception {
            return NewThreadHolder.instance;
        }
    }

    private static Scheduler mainThreadScheduler;
    private static Scheduler newThreadScheduler;

    static {
        final ImmediateCallable immediateCallable = new ImmediateCallable();
        ObjectHelper.requireNonNull(immediateCallable, "Scheduler Callable can't be null");
        // The schedulers returned for the immediate and single kinds are not stored.
        SchedulerHooks.initScheduler(immediateCallable);

        final SingleCallable singleCallable = new SingleCallable();
        ObjectHelper.requireNonNull(singleCallable, "Scheduler Callable can't be null");
        SchedulerHooks.initScheduler(singleCallable);

        final MainThreadCallable mainThreadCallable = new MainThreadCallable();
        ObjectHelper.requireNonNull(mainThreadCallable, "Scheduler Callable can't be null");
        // The block fixes the order in which the hook sees each kind: immediate, single, main
        // thread, then new thread.
        mainThreadScheduler = SchedulerHooks.initScheduler(mainThreadCallable);

        // Touches TrampolineScheduler so it is created while this class loads, between the main-thread
        // and new-thread setup.
        TrampolineScheduler.instance();

        final NewThreadCallable newThreadCallable = new NewThreadCallable();
        ObjectHelper.requireNonNull(newThreadCallable, "Scheduler Callable can't be null");
        newThreadScheduler = SchedulerHooks.initScheduler(newThreadCallable);
    }

    /**
     *
     * @return scheduler created from the main thread callable
     */
    public static Scheduler getMainThreadScheduler() {
        // Set once in the static block; it holds whatever the hook returned.
        return mainThreadScheduler;
    }

    /**
     *
     * @return scheduler created from the new thread callable
     */
    public static Scheduler getNewThreadScheduler() {
        return newThreadScheduler;
    }

}
