package app.core;

/**
 * Marks an adapter that a model's own read/write code stands behind, so that a runtime-type lookup
 * prefers the declared adapter over it.
 */
public interface AdapterFactory2 {
}
