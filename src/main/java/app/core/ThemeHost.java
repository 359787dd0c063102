package app.core;

import android.content.Intent;

/**
 * Holds the handler that InsetsHelper hands its intent to.
 */
public final class ThemeHost {
    public IntentHandler intentHandler;

    public interface IntentHandler {
        void handleIntent(Intent intent);
    }
}
