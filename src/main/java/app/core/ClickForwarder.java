package app.core;

import android.view.View;

final class ClickForwarder implements View.OnClickListener {
	private final RecentClaimsActivity owner;

	public ClickForwarder(RecentClaimsActivity owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View view) {
		// Every click is forwarded to the owner, and the clicked view is ignored.
		RecentClaimsActivity.access$200(this.owner);
	}
}
