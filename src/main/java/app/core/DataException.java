/*
 * Subclass of ContactException whose constructors pass a message, a cause, or both straight to the
 * superclass.
 */
package app.core;

public final class DataException extends ContactException
{

    public DataException(String message) {
        super(message);
    }

    public DataException(Throwable cause) {
        super(cause);
    }

    public DataException(String message, Throwable cause) {
        super(message, cause);
    }


}
