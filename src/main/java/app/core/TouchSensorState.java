package app.core;

import java.util.ArrayList;
import java.util.List;

/**
 * Whether touch sign-in is on and its terms accepted; screens showing the fingerprint button
 * listen for changes.
 */
public final class TouchSensorState {

    public boolean termsEnabled;
    private final List<Listener> listeners = new ArrayList<>();

    public final void addListener(Listener listener) {
        listeners.add(listener);
    }

    public final void removeListener(Listener listener) {
        listeners.remove(listener);
    }

    public final void notifyChanged() {
        for (Listener listener : new ArrayList<>(listeners)) {
            listener.onStateChanged();
        }
    }

    public interface Listener {
        void onStateChanged();
    }
}
