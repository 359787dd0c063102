/*
 * Wraps a VIEW intent for opening a web page in a browser tab. Builder prepares a new intent of
 * that kind, and the outer constructor wraps an intent that is already built.
 */
package app.core;

import android.content.Intent;
import android.os.Bundle;
import androidx.core.app.BundleCompat;

public final class BrowserTabIntent {
    public final Intent intent;
    public final Bundle extras;

    public BrowserTabIntent(Intent intent) {
        this.intent = intent;
        // Instances made with this constructor carry no separate extras.
        this.extras = null;
    }

    public static final class Builder {
        public final Intent intent;
        public boolean showTitle;
        public boolean instantAppsEnabled = true;

        private Builder(byte unused) {
            this.intent = new Intent("android.intent.action.VIEW");
            this.showTitle = true;
            Bundle extras = new Bundle();
            // The session key is always stored, with a null binder, so the intent is tagged for a
            // browser tab without naming any session.
            BundleCompat.putBinder(extras, "android.support.customtabs.extra.SESSION", null);
            this.intent.putExtras(extras);
        }

        public Builder() {
            this((byte) 0);
        }
    }
}
