package app.core;

import android.os.Handler;
import android.os.Looper;

import androidx.core.os.ExecutorCompat;

/**
 * Runs tasks on the main thread's looper, so they may touch views.
 */
final class MainThreadScheduler extends Scheduler {
    private volatile io.reactivex.Scheduler main;

    @Override
    public Worker2 createWorker() {
        // The looper is read on first use, not when the scheduler is built.
        if (main == null) {
            main = io.reactivex.schedulers.Schedulers.from(ExecutorCompat.create(new Handler(Looper.getMainLooper())));
        }
        return new SchedulerWorker(main.createWorker());
    }
}
