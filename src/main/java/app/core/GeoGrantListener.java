package app.core;

import android.content.DialogInterface;
import android.webkit.GeolocationPermissions;

/**
 * Allow of the web page's location prompt: grants geolocation to the page's origin for this time.
 */
final class GeoGrantListener implements DialogInterface.OnClickListener {
    private final GeolocationPermissions.Callback callback;
    private final String origin;

    public GeoGrantListener(GeolocationPermissions.Callback callback, String origin) {
        this.callback = callback;
        this.origin = origin;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        this.callback.invoke(this.origin, true, false);
    }
}
