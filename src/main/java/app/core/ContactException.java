/*
 * Unchecked exception for contact failures, built from a message, a cause, or both, and passed to
 * RuntimeException.
 */
package app.core;

public class ContactException extends RuntimeException {

    public ContactException(String message) {
        super(message);
    }

    public ContactException(String message, Throwable cause) {
        super(message, cause);
    }

    public ContactException(Throwable cause) {
        super(cause);
    }

}
