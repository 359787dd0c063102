package app.core;

/**
 * Receives an exception that was suppressed while another was being handled.
 */
public abstract class BaseErrorHandler {

    public abstract void onSuppressed(Throwable throwable, Throwable suppressed);
}
