/*
 * Generic supplier that returns a value of type T from get.
 */
package app.core;

public interface Supplier<T> {
    T get();
}
