/*
 * Fragment base that keeps date-picker selection listeners in insertion order. Adding a listener
 * already present returns false and leaves the set unchanged.
 */
package app.core;

import androidx.fragment.app.Fragment;
import com.google.android.material.datepicker.OnSelectionChangedListener;
import java.util.LinkedHashSet;

abstract class ListenerRegistry<S> extends Fragment {
    protected final LinkedHashSet<OnSelectionChangedListener<S>> listeners = new LinkedHashSet<>();

    final boolean addListener(OnSelectionChangedListener<S> listener) {
        return this.listeners.add(listener);
    }

    final void clearListeners() {
        this.listeners.clear();
    }
}
