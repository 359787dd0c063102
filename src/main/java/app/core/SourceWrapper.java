package app.core;

/**
 * Rejects a null source up front with the message "source is null".
 */
abstract class SourceWrapper<T, R> extends ReactiveSource<R> {
    SourceWrapper(ReactiveSource<T> source) {
        NullChecks.requireNonNull(source, "source is null");
    }
}
