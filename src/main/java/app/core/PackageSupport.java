package app.core;

import android.content.ComponentName;
import android.content.pm.PackageManager;

/**
 * Package manager helpers of the start screen.
 */
public final class PackageSupport {

    private PackageSupport() {
    }

    /**
     * Sets the enabled state of one of the app's components (a PackageManager
     * COMPONENT_ENABLED_STATE_* value) without ending the app.
     */
    public static void setComponentState(PackageManager manager, ComponentName component, int state) {
        manager.setComponentEnabledSetting(component, state, PackageManager.DONT_KILL_APP);
    }
}
