package app.core;

import java.util.LinkedHashSet;

abstract class ListenerRegistry<S> extends BaseFragment2 {
    /**
     * The set keeps insertion order. A listener added twice is kept once, and addListener then
     * returns false.
     */
    protected final LinkedHashSet<Listener<S>> listeners = new LinkedHashSet<>();

    final boolean addListener(Listener<S> listener) {
        return this.listeners.add(listener);
    }

    final void clearListeners() {
        this.listeners.clear();
    }
}
