/*
 * Passes each value delivered to this callback, cast to String, to ContactFormatter.isValidText.
 */
package app.core;

import android.webkit.ValueCallback;

final class ScriptResultCallback implements ValueCallback {
	@Override
	public final void onReceiveValue(Object value) {
		// A non-String value fails this cast with ClassCastException.
		String result = (String) value;
		ContactFormatter contactFormatter = ContactFormatter.INSTANCE;
		ContactFormatter.isValidText(result);
	}

	public ScriptResultCallback() {
	}
}
