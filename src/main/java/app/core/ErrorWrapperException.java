package app.core;

// Checked exception that carries an Error as its cause
public final class ErrorWrapperException extends Exception {
    /**
     * Wraps an Error so it can be passed as a checked exception. getCause() returns it.
     */
    public ErrorWrapperException(Error error) {
        super(error);
    }

}
