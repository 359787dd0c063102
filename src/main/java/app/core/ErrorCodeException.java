package app.core;

/**
 * Unchecked exception with an optional numeric code. Constructors that take no code set mCode to
 * -1, so callers should read -1 as "no code given".
 */
public final class ErrorCodeException extends RuntimeException {
    public final int mCode;

    /**
     * Constructor; error code is not present.
     *
     * @param message error message.
     */
    public ErrorCodeException(final String message) {
        super(message);
        this.mCode = -1;
    }

    /**
     * Constructor; with error code.
     *
     * @param message error message.
     * @param code error code.
     */
    public ErrorCodeException(final String message, final int code) {
        super(message);
        this.mCode = code;
    }

    /**
     * Constructor; with no error code and cause.
     *
     * @param message error message.
     * @param cause cause of the error.
     */
    public ErrorCodeException(final String message, final Exception cause) {
        super(message, cause);
        this.mCode = -1;
    }

    /**
     * Constructor; with error code and cause.
     *
     * @param message error message.
     * @param cause cause of the error.
     * @param code error code.
     */
    public ErrorCodeException(final String message, final Exception cause, final int code) {
        super(message, cause);
        this.mCode = code;
    }
}
