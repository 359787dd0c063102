package app.core;

/**
 * Common base class for unchecked app exceptions.
 */
public abstract class AppRuntimeException extends RuntimeException {

    /**
     * Creates a new app exception with the specified message.
     *
     * @param message the exception message describing the error condition
     */
    public AppRuntimeException(final String message) {
        // The class is abstract, so a concrete subclass is thrown. It is unchecked, so methods
        // need not declare it.
        super(message);
    }

    /**
     * Creates a new app exception wrapping an underlying cause.
     *
     * @param cause the underlying exception that triggered this app exception
     */
    public AppRuntimeException(final Throwable cause) {
        super(cause);
    }
}
