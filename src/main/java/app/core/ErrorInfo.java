package app.core;

/**
 * The message of a server error answer, as shown to the member.
 */
public final class ErrorInfo {
    public final String message;

    public ErrorInfo(String message) {
        this.message = message;
    }
}
