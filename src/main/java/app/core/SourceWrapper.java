/*
 * Base for Flowables built on another Flowable; it only rejects a null source and does not keep
 * it.
 */
package app.core;

import io.reactivex.Flowable;
import io.reactivex.internal.functions.ObjectHelper;

abstract class SourceWrapper<T, R> extends Flowable<R> {
    SourceWrapper(Flowable<T> source) {
        ObjectHelper.requireNonNull(source, "source is null");
    }
}
