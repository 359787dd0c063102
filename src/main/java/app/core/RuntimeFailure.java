/*
 * Unchecked exception carrying no message or cause of its own.
 */
package app.core;

public final class RuntimeFailure extends RuntimeException {
}
