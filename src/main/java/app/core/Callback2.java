package app.core;

/**
 * Callback with no arguments or result, run by calling execute.
 */
public interface Callback2 {
    void execute();
}
