/*
 * Supplies a value of type T on each get call.
 */
package app.core;

public interface Provider2<T> {
  T get();
}
