/*
 * Final exception type adding nothing to ContactException; each constructor passes message and
 * cause straight up.
 */
package app.core;

public final class AppException extends ContactException
{
    public AppException(String message) {
        super(message);
    }
    
    public AppException(String message, Throwable cause) {
        super(message, cause);
    }
    
    public AppException(Throwable cause) {
        super(cause);
    }
}
