/*
 * Error handler that ignores every suppressed throwable it receives.
 */
package app.core;

public final class NoOpErrorHandler extends BaseErrorHandler {
    // Silently ignore
    @Override
    public final void onSuppressed(Throwable throwable, Throwable throwable1) {

    }
}
