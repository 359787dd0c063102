/*
 * Enumerates the two backoff strategies a caller can choose between.
 */
package app.core;

public enum BackoffType {
    EXPONENTIAL,
    LINEAR
}
