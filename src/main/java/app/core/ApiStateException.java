/*
 * Unchecked IllegalStateException subtype built from either a message or a wrapped cause.
 */
package app.core;

public final class ApiStateException extends IllegalStateException {
    public ApiStateException(String message) {
        super(message);
    }

    public ApiStateException(Throwable cause) {
        super(cause);
    }
}
