/*
 * Base for Observables that wrap another ObservableSource, kept in the wrapped field for
 * subclasses.
 */
package app.core;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

abstract class DelegatingAdapter<T, U> extends Observable<U> {
    protected final ObservableSource<T> wrapped;

    DelegatingAdapter(ObservableSource<T> wrapped) {
        this.wrapped = wrapped;
    }
}
