package app.core;

/**
 * Subclasses decide how each call to obtain produces its Result.
 */
public abstract class ResultProvider {
    public abstract Result obtain();
}
