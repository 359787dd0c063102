/*
 * Forwards every click to LaunchActivity.openGroupBenefits for the stored activity, ignoring which
 * view was clicked.
 */
package app.core;

import android.view.View;

final class ClickForwarder implements View.OnClickListener {
	private final LaunchActivity owner;

	public ClickForwarder(LaunchActivity owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View view) {
		LaunchActivity.openGroupBenefits(this.owner);
	}
}
