package app.core;

/**
 * A Runnable that runs {@link #doWork} and reports any exception
 * to its {@link TaskHolder}, if one is set.
 */
public abstract class CallbackTask implements Runnable{

    public final TaskHolder<?> callback;

    CallbackTask(){
        this.callback = null;
    }

    public CallbackTask(TaskHolder<?> holder){
        this.callback = holder;
    }

    @Override
    public final void run() {
        try {
            doWork();
        } catch (Exception error) {
            if(callback != null){
                CompletableTask<?> source = callback.source;
                // Report the error to the holder's source
                source.handleError(error);
            }
        }
    }

    /**
     * The work this task runs.
     */
    protected abstract void doWork();
}
