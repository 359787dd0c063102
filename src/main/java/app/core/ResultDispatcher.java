package app.core;

// Moved out of HealthServiceBalanceAdapter.java, where this Play Core task-callback copy stood as a
// nested class unrelated to the adapter; it stays out of the build (not-yet-built.txt says why).

// Hands the task's result to the holder's listener, if one is still set.
public final class ResultDispatcher implements Runnable {
    private ResultListenerHolder listenerHolder;
    private ResultTask task;

    private ResultDispatcher() {}

    public ResultDispatcher(ResultListenerHolder listenerHolder, ResultTask task) {
        this.listenerHolder = listenerHolder;
        this.task = task;
    }

    @Override
    public final void run() {
        // The null check and the call happen under the holder's lock. Any writer using the
        // same lock cannot change the listener between them.
        synchronized (listenerHolder.lock) {
            if (listenerHolder.listener != null) {
                listenerHolder.listener.onResult(task.getResult());
            }
        }
    }
}
