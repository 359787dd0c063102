/*
 * Forwards the result of an asynchronous text-appearance font load to a FontApplier. A retrieved
 * typeface is passed on as is, while a failed load passes the fallback typeface given at
 * construction; setting cancelled first stops either from being forwarded.
 */
package app.core;

import android.graphics.Typeface;
import com.google.android.material.resources.TextAppearanceFontCallback;

public final class FontLoadCallback extends TextAppearanceFontCallback {
    /**
     * Read by both callbacks at the moment they fire, so setting it only affects loads that have
     * not yet completed.
     */
    public boolean cancelled;
    private final Typeface fallbackTypeface;
    private final FontApplier applier;

    public FontLoadCallback(FontApplier applier, Typeface fallbackTypeface) {
        this.fallbackTypeface = fallbackTypeface;
        this.applier = applier;
    }

    @Override
    public final void onFontRetrievalFailed(int reason) {
        Typeface typeface = this.fallbackTypeface;
        if (!this.cancelled) {
            this.applier.applyTypeface(typeface);
        }
    }

    @Override
    public final void onFontRetrieved(Typeface typeface, boolean fromFallback) {
        if (!this.cancelled) {
            this.applier.applyTypeface(typeface);
        }
    }

    public interface FontApplier {
        void applyTypeface(Typeface typeface);
    }
}
