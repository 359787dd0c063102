/*
 * Callback for a reactive result: completion, error, success value and its Disposable handle.
 */
package app.core;

import io.reactivex.disposables.Disposable;

public interface ResultCallback2<T> {
    void onComplete();

    void onError(Throwable th);

    void onSuccess(T t);

    void onResult(Disposable handle);
}
