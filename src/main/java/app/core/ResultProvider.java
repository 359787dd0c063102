package app.core;

import androidx.work.Operation;

/**
 * Subclasses decide how each call to obtain produces its Operation.
 */
public abstract class ResultProvider {
    public abstract Operation obtain();
}
