/*
 * Behaves as a Task whose whole state lives in a completion object it creates for itself. Every
 * status query, result read and listener registration is forwarded to the one task taken from that
 * object at construction. handleError is the only way in from outside, passing an error back into
 * the same object.
 */
package app.core;

import com.google.android.play.core.tasks.OnCompleteListener;
import com.google.android.play.core.tasks.OnFailureListener;
import com.google.android.play.core.tasks.OnSuccessListener;
import com.google.android.play.core.tasks.Task;
import com.google.android.play.core.tasks.i;

import java.util.concurrent.Executor;

/**
 * A Play Core task that its owner completes: it reads and listens through the task of the served
 * completion source, and handleError completes it with an error unless it is already complete.
 */
public final class CompletableTask<ResultT> extends Task<ResultT> {
    private final i<ResultT> completion = new i<>();
    /**
     * Taken once, while the object is built, so every forwarded call below sees the same task, and
     * all listeners share one completion.
     */
    private final Task<ResultT> task = completion.c();

    public final void handleError(Exception error) {
        // i.d is the served trySetException.
        completion.d(error);
    }

    @Override
    public final boolean isComplete() {
        return task.isComplete();
    }

    @Override
    public final boolean isSuccessful() {
        return task.isSuccessful();
    }

    @Override
    public final ResultT getResult() {
        return task.getResult();
    }

    /**
     * Forwards the type too, so which exception types are rethrown is decided by the wrapped task.
     */
    @Override
    public final <X extends Throwable> ResultT getResult(Class<X> type) throws X {
        return task.getResult(type);
    }

    @Override
    public final Exception getException() {
        return task.getException();
    }

    @Override
    public final Task<ResultT> addOnSuccessListener(OnSuccessListener<? super ResultT> listener) {
        // Returns the wrapped task rather than this object, so chained calls go straight to it,
        // which reads the same state.
        return task.addOnSuccessListener(listener);
    }

    @Override
    public final Task<ResultT> addOnSuccessListener(Executor executor, OnSuccessListener<? super ResultT> listener) {
        return task.addOnSuccessListener(executor, listener);
    }

    @Override
    public final Task<ResultT> addOnFailureListener(OnFailureListener listener) {
        return task.addOnFailureListener(listener);
    }

    @Override
    public final Task<ResultT> addOnFailureListener(Executor executor, OnFailureListener listener) {
        return task.addOnFailureListener(executor, listener);
    }

    @Override
    public final Task<ResultT> addOnCompleteListener(OnCompleteListener<ResultT> listener) {
        return task.addOnCompleteListener(listener);
    }

    @Override
    public final Task<ResultT> addOnCompleteListener(Executor executor, OnCompleteListener<ResultT> listener) {
        return task.addOnCompleteListener(executor, listener);
    }
}
