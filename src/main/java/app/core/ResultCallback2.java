package app.core;

/**
 * Callback for one result stream: success values, an error, completion, and the handle.
 */
public interface ResultCallback2<T> {
    void onComplete();

    void onError(Throwable th);

    void onSuccess(T t);

    void onResult(SubscriptionHandle handle);
}
