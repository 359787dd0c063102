package app.core;

import android.app.Activity;

import androidx.core.app.ActivityCompat;

/**
 * Recreates an activity before Android P, where Activity.recreate can misbehave; androidx
 * ActivityCompat does that work.
 */
final class RecreateHelper {
    static boolean tryRecreate(Activity activity) {
        ActivityCompat.recreate(activity);
        return true;
    }
}
