package app.core;

import android.os.Bundle;
import android.text.style.ClickableSpan;
import android.view.View;

public final class AccessibleClickableSpan
extends ClickableSpan {
    private final int actionId;
    private final int spanId;
    private final SpanListener spanListener;

    public AccessibleClickableSpan(int spanId, SpanListener spanListener, int actionId) {
        this.spanId = spanId;
        this.spanListener = spanListener;
        this.actionId = actionId;
    }

    /**
     * Tells the listener which action fired and puts this span's id in the bundle, so one listener
     * can serve many spans.
     */
    @Override
    public final void onClick(View view) {
        Bundle bundle = new Bundle();
        bundle.putInt("ACCESSIBILITY_CLICKABLE_SPAN_ID", this.spanId);
        this.spanListener.onSpanClick(this.actionId, bundle);
    }
}
