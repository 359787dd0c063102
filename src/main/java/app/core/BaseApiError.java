package app.core;

/**
 * An error answer of the API: its HTTP status and message.
 */
public class BaseApiError {
    public final int status;
    public final String message;

    public BaseApiError(int status, String message) {
        this.status = status;
        this.message = message;
    }
}
