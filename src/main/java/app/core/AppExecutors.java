/*
 * Runs background work on a fixed pool of four named threads and posts work to the Android main
 * looper through a Handler built on first use. Disk work goes straight to the pool; main-thread
 * posts first make sure the shared Handler exists and then enqueue on it. The main-thread check
 * compares the current thread with the main looper's thread.
 */
package app.core;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import androidx.arch.core.executor.TaskExecutor;

import java.lang.reflect.InvocationTargetException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Supplies a four-thread disk pool and a lazily created main-thread Handler to TaskExecutor callers.
 */
public final class AppExecutors extends TaskExecutor {
    private final Object handlerLock = new Object();
    /**
     * Volatile, so a Handler published by one thread is seen fully built by threads that read it
     * outside the lock.
     */
    private volatile Handler mainHandler;
    private final ExecutorService diskExecutor = Executors.newFixedThreadPool(4, new ThreadFactory() {
        private final AtomicInteger threadCount = new AtomicInteger(0);

        @Override
        public final Thread newThread(Runnable runnable) {
            Thread thread = new Thread(runnable);
            // Threads are named arch_disk_io_0, arch_disk_io_1 and so on, because the counter goes
            // up by one for each thread the pool asks for.
            thread.setName(String.format("arch_disk_io_%d", new Object[]{Integer.valueOf(threadCount.getAndIncrement())}));
            return thread;
        }
    });

    @Override
    public final void executeOnDiskIO(Runnable runnable) {
        diskExecutor.execute(runnable);
    }

    @Override
    public final void postToMainThread(Runnable runnable) {
        // The outer test skips the lock once the Handler exists. The inner test stops two threads
        // that both saw null from each building a Handler.
        if (mainHandler == null) {
            synchronized (handlerLock) {
                if (mainHandler == null) {
                    mainHandler = createHandler(Looper.getMainLooper());
                }
            }
        }
        mainHandler.post(runnable);
    }

    @Override
    public final boolean isMainThread() {
        return Looper.getMainLooper().getThread() == Thread.currentThread();
    }

    private static Handler createHandler(Looper looper) {
        // On API 28 and above, createAsync gives a Handler whose messages are asynchronous, so
        // sync barriers do not hold them back.
        if (Build.VERSION.SDK_INT >= 28) {
            return Handler.createAsync(looper);
        }
        if (Build.VERSION.SDK_INT >= 16) {
            // async Handler through the hidden (Looper, Callback, boolean) constructor
            try {
                // If the reflective call fails in any of the caught ways, the result is a plain
                // synchronous Handler on the same looper.
                return (Handler) Handler.class.getDeclaredConstructor(new Class[]{Looper.class, Handler.Callback.class, Boolean.TYPE}).newInstance(new Object[]{looper, null, Boolean.valueOf(true)});
            } catch (IllegalAccessException | InstantiationException | NoSuchMethodException ignored) {
            } catch (InvocationTargetException e) {
                return new Handler(looper);
            }
        }
        return new Handler(looper);
    }
}
