/*
 * Declares one no-argument method that returns a boolean check result.
 */
package app.core;

public interface Checkable2<T> {
    public abstract boolean check();
}
