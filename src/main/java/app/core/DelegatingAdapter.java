package app.core;

/**
 * Keeps the upstream source for subclasses, stored exactly as passed.
 */
abstract class DelegatingAdapter<T, U> extends ObservableResult<U> {
    protected final UpstreamSource<T> wrapped;

    DelegatingAdapter(UpstreamSource<T> wrapped) {
        this.wrapped = wrapped;
    }
}
