/*
 * Handles the result of a ModuleManager keep-alive request: it clears the owner's keepingAlive
 * flag and may start the next round.
 */
package app.core;

import android.os.Bundle;
import android.util.Log;

final class KeepAliveCallback extends PlayTask<Void> {

    private ModuleManager owner;

    @Override
    public final void onResult(final Bundle bundle,
                               final Bundle extras) {
        super.onResult(bundle, extras);
        final ModuleManager manager = this.owner;
        // Atomically switches keepingAlive from true to false. A warning is logged only if the
        // flag was already false.
        if (!manager.keepingAlive.compareAndSet(true, false)) {
            final PlayCoreLogging.Logger logger = ModuleManager.logger;
            final Object[] args = new Object[0];
            // 5 is the warning log level
            if (Log.isLoggable("PlayCore", 5)) {
                PlayCoreLogging.Logger.log(logger.tag, "Expected keepingAlive to be true, but was false.", args);
            }
        }
        // When the result bundle's keep_alive is true, the owner's keepAlive is called again,
        // which repeats the cycle.
        if (bundle.getBoolean("keep_alive")) {
            this.owner.keepAlive();
        }
    }

    KeepAliveCallback(final ModuleManager manager,
                             final TaskHolder holder) {
        super(manager, holder);
        this.owner = manager;
    }
}
