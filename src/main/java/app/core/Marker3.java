/*
 * Generic interface with no members; implementing it requires no methods.
 */
package app.core;

public interface Marker3<R> {
}
