package app.core;

import androidx.lifecycle.Observer;

/**
 * Callback that receives one result of type T. It is the Observer that LiveData.observe takes: each
 * value a LiveData delivers goes to onResult.
 */
public interface ResultCallback<T> extends Observer<T> {
    void onResult(T result);

    @Override
    default void onChanged(T value) {
        onResult(value);
    }
}
