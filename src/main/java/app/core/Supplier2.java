/*
 * Supplies a value of type T through get.
 */
package app.core;

public interface Supplier2<T> {

    T get();
}
