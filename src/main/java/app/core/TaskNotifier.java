package app.core;

import java.util.concurrent.Executor;

import com.google.android.play.core.tasks.Task;

public final class TaskNotifier<ResultT> implements TaskListener<ResultT> {
    private final Executor executor;
    public final Object lock = new Object();
    public final OnSuccessExecutorListener listener;

    public TaskNotifier(Executor executor, OnSuccessExecutorListener listener) {
        this.executor = executor;
        this.listener = listener;
    }

    @Override
    public final void onComplete(Task<ResultT> task) {
        // Only successful tasks are forwarded to the listener
        if (task.isSuccessful()) {
            OnSuccessExecutorListener currentListener;
            // When the listener is null, the successful task is dropped and not queued.
            synchronized (this.lock) {
                currentListener = this.listener;
            }
            if (currentListener == null) {
                return;
            }
            // The callback runs on the given executor, not on the thread that completed the task.
            this.executor.execute(new HealthServiceBalanceAdapter.CallbackRunnable(this, task));
        }
    }
}
