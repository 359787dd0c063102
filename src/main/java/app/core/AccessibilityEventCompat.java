/*
 * Guards the content-change-type accessors of AccessibilityEvent behind an API level 19 check, so
 * older devices skip the setter and the getter returns 0.
 */
package app.core;

import android.os.Build;
import android.view.accessibility.AccessibilityEvent;

public final class AccessibilityEventCompat {

    public static void setContentChangeTypes(final AccessibilityEvent event,
                                             final int contentChangeTypes) {
        if (Build.VERSION.SDK_INT >= 19) {
            event.setContentChangeTypes(contentChangeTypes);
        }
    }

    public static int getContentChangeTypes(final AccessibilityEvent event) {
        if (Build.VERSION.SDK_INT >= 19) {
            return event.getContentChangeTypes();
        }
        return 0;
    }

}
