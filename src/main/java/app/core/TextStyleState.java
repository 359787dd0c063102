/*
 * Holds a text paint, a text size and a font request, plus a dirty flag that font loading sets.
 * The font callback marks the state dirty and asks the weakly held Callback to invalidate, either
 * when a real font arrives or when loading fails. Fallback fonts are ignored.
 */
package app.core;

import android.graphics.Typeface;
import android.text.TextPaint;

import androidx.core.provider.FontRequest;
import com.google.android.material.resources.TextAppearanceFontCallback;
import java.lang.ref.WeakReference;

public final class TextStyleState {
    public FontRequest fontRequest;
    public final TextPaint paint;
    /**
     * Held weakly so this state does not keep its owner alive. A cleared reference simply skips
     * the notification.
     */
    public WeakReference<Callback> callback;
    public float textSize;
    public boolean dirty;
    public final TextAppearanceFontCallback fontCallback = new TextAppearanceFontCallback() {
        @Override
        public final void onFontRetrieved(Typeface typeface, boolean fallback) {
            TextStyleState self = TextStyleState.this;
            // A fallback typeface leaves dirty unchanged and notifies nobody.
            if (fallback) {
                return;
            }
            self.dirty = true;
            Callback target = self.callback.get();
            if (target != null) {
                target.invalidateState();
            }
        }

        @Override
        public final void onFontRetrievalFailed(int reason) {
            TextStyleState self = TextStyleState.this;
            self.dirty = true;
            Callback target = self.callback.get();
            if (target != null) {
                target.invalidateState();
            }
        }
    };


    public interface Callback {
        int[] getState();

        boolean onStateChange(int[] state);

        void invalidateState();
    }

    public TextStyleState(Callback cb) {
        this.paint = new TextPaint(1);
        this.dirty = true;
        this.callback = new WeakReference<>(null);
        this.callback = new WeakReference<>(cb);
    }
}
