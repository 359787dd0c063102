/*
 * Makes a view neither clickable nor long-clickable each time an accessibility event is
 * initialized for it.
 */
package app.core;

import android.view.View;
import android.view.accessibility.AccessibilityEvent;

final class NonClickableDelegate extends View.AccessibilityDelegate {
	@Override
	public final void onInitializeAccessibilityEvent(View view, AccessibilityEvent accessibilityEvent) {
		view.setClickable(false);
		view.setLongClickable(false);
	}
}
