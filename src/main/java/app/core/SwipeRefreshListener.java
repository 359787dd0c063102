/*
 * Sends each pull-to-refresh gesture to the fragment it was built with, which reloads its list
 * through refreshContributions.
 */
package app.core;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * A pull on the contributions list reloads it.
 */
final class SwipeRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    private final ContributionsFragment fragment;

    SwipeRefreshListener(ContributionsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.refreshContributions();
    }
}
