/*
 * Reacts to the options view model's error flag. Every emission dismisses the progress dialog, and
 * a true value reveals the reimbursement error widget with a fixed message in its small text view.
 * False or null leaves the widget as it is; ReimbursementOptionsObserver hides it when options
 * arrive.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;
import android.widget.TextView;

import ca.teldelor.MobileGBRS.R;

final class ReimbursementErrorObserver<T>
implements ResultCallback {
	private ReimbursementActivity activity;

	@Override
	public final void onResult(Object object) {
		Boolean hasError = (Boolean)object;
		this.activity.dismissProgressDialog();
		if (hasError != null && hasError.booleanValue()) {
			View view = this.activity.findCachedView(R.id.error_widget_reimbursement);
			Intrinsics.checkNotNullExpressionValue(view, "error_widget_reimbursement");
			Intrinsics.checkNotNullParameter(view, "$this$visible");
			view.setVisibility(View.VISIBLE);
			View errorWidget = this.activity.findCachedView(R.id.error_widget_reimbursement);
			Intrinsics.checkNotNullExpressionValue(errorWidget, "error_widget_reimbursement");
			// The message view is looked up inside the widget, not through the activity's view
			// cache.
			TextView textView = (TextView)errorWidget.findViewById(R.id.error_small_web_mssj);
			Intrinsics.checkNotNullExpressionValue(textView, "error_widget_reimbursement.error_small_web_mssj");
			textView.setText((CharSequence)this.activity.getString(2131822008));
		}
	}

	ReimbursementErrorObserver(ReimbursementActivity reimbursementActivity) {
		this.activity = reimbursementActivity;
	}
}
