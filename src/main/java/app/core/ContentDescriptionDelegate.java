/*
 * Accessibility delegate that, after the default node setup, clears the node's content description
 * and adds an action with id 16 labelled by the label_open_doc string from the host view's
 * context.
 */
package app.core;

import ca.teldelor.MobileGBRS.R;

import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class ContentDescriptionDelegate extends AccessibilityDelegateCompat {

    @Override
    public final void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
        Intrinsics.checkParameterIsNotNull(host, "host");
        Intrinsics.checkParameterIsNotNull(info, "info");
        // The super call fills the node first; the blank description and the extra action must
        // come after it or the defaults would replace them.
        super.onInitializeAccessibilityNodeInfo(host, info);
        AccessibilityNodeInfoCompat.AccessibilityActionCompat customClick = new AccessibilityNodeInfoCompat.AccessibilityActionCompat(16, (CharSequence) host.getContext().getString(R.string.label_open_doc));
        info.setContentDescription((CharSequence) "");
        info.addAction(customClick);
    }
}
