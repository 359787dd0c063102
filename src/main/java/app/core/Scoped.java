package app.core;

/**
 * Marks a value held by a scoped provider; DoubleCheckProvider accepts such a value when a
 * recursive call has already stored one.
 */
public interface Scoped {
}
