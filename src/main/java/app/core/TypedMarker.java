/*
 * Declares a generic interface with no methods, carrying only its type parameter.
 */
package app.core;

public interface TypedMarker<T> {
}
