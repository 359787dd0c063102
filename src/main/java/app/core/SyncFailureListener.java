package app.core;

import android.util.Log;

import com.google.android.play.core.tasks.OnFailureListener;

/**
 * Logs a failed sync of the installed asset packs; the packs stay as they are.
 */
public final class SyncFailureListener implements OnFailureListener {

    public static final SyncFailureListener INSTANCE = new SyncFailureListener();

    private SyncFailureListener() {
    }

    @Override
    public void onFailure(Exception e) {
        Log.w("AssetPackSync", "Could not sync active asset packs: " + e.getMessage());
    }
}
