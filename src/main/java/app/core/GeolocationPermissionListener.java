/*
 * Answers a WebView geolocation prompt from a dialog button by denying location to the stored
 * origin.
 */
package app.core;

import android.content.DialogInterface;
import android.webkit.GeolocationPermissions;

final class GeolocationPermissionListener implements DialogInterface.OnClickListener {
    private final GeolocationPermissions.Callback callback;
    private final String origin;

    public GeolocationPermissionListener(GeolocationPermissions.Callback callback, String str) {
        this.callback = callback;
        this.origin = str;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // The second false means the denial is not remembered, so the origin may ask again.
        this.callback.invoke(this.origin, false, false);
    }
}
