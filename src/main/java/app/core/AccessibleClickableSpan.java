/*
 * Turns a tap on a span of text into an accessibility action on a stored node, passing the span's
 * id in a bundle.
 */
package app.core;

import android.os.Bundle;
import android.text.style.ClickableSpan;
import android.view.View;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

public final class AccessibleClickableSpan
extends ClickableSpan {
    private final int actionId;
    private final int spanId;
    private final AccessibilityNodeInfoCompat spanListener;

    public AccessibleClickableSpan(int spanId, AccessibilityNodeInfoCompat spanListener, int actionId) {
        this.spanId = spanId;
        this.spanListener = spanListener;
        this.actionId = actionId;
    }

    @Override
    public final void onClick(View view) {
        Bundle bundle = new Bundle();
        // The key is fixed, so whatever handles the action must read the id under this same name.
        bundle.putInt("ACCESSIBILITY_CLICKABLE_SPAN_ID", this.spanId);
        this.spanListener.performAction(this.actionId, bundle);
    }
}
