/*
 * Shows a list of recent claims and acts as the view for a presenter that loads them and reports
 * back through the ClaimsCallback methods. onCreate binds the views, builds the presenter and
 * adapter, and starts the first load; a swipe, the retry button or the "more" button asks the
 * presenter again. When claims arrive, onClaimsLoaded clears and refills the adapter's
 * position-keyed collections, marking claims whose combo id has a group with that group's size and
 * date range. The group map is kept in a field so that a tapped row opens either the group's
 * claims or one claim's details, and the error callbacks swap the list for an error panel.
 */
package app.core;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import kotlin.Pair;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.teldelor.mobile.gb.models.RecentClaims.Claim;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;

public class RecentClaimsActivity extends BaseActivity2 implements ClaimsCallback, SwipeRefreshLayout.OnRefreshListener, ClaimItemClickListener {
    /**
     * Declared as ClaimsMoreController but set to a RecentClaimsPresenter in onCreate; loads, the
     * range query and the "more" refresh all go through it, and onDestroy releases it.
     */
    ClaimsMoreController presenter;
    SwipeRefreshLayout swipeRefreshLayout;
    private ClaimsAdapter claimsAdapter;
    private LinearLayout claimsMoreLayout;
    private Button claimsRetryButton;
    private Button claimsMoreButton;
    private ClaimTotalView recentClaimsLayout;
    private RecyclerView claimsListView;
    /**
     * Maps a combo id to the claims in that group; it is replaced on each successful load and read
     * by onItemClick to hand a group's claims to SuperClaimsActivity.
     */
    private HashMap<String, ArrayList<Claim>> claimsByCombo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.overridePendingTransition(2130771982, 2130771986);
        setContentView(2131493012);
        this.claimsListView = (RecyclerView) this.findViewById(ca.teldelor.MobileGBRS.R.id.recentClaimslistView);
        this.recentClaimsLayout = (ClaimTotalView) this.findViewById(ca.teldelor.MobileGBRS.R.id.recentClaimsLayout);
        this.claimsMoreLayout = (LinearLayout) this.findViewById(ca.teldelor.MobileGBRS.R.id.claimsMoreLayout);
        this.claimsMoreButton = (Button) this.findViewById(ca.teldelor.MobileGBRS.R.id.claimsMore);
        this.swipeRefreshLayout = (SwipeRefreshLayout) this.findViewById(ca.teldelor.MobileGBRS.R.id.swipe_claims);
        this.swipeRefreshLayout.setOnRefreshListener(this);
        this.swipeRefreshLayout.setColorSchemeResources(ca.teldelor.MobileGBRS.R.color.colorPrimaryTeldelor,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        this.claimsRetryButton = this.findViewById(ca.teldelor.MobileGBRS.R.id.claims_retry);
        // UserContext.instance is a shared static that may not exist yet, so it is created before
        // getPrimaryColor is read; the same guard comes before every later read.
        if (UserContext.instance == null) {
            UserContext.instance = new UserContext();
        }
        claimsRetryButton.setBackgroundColor(UserContext.instance.getPrimaryColor());
        // At first the retry button only reloads; showConnectionError later replaces this listener
        // with one that opens other screens.
        claimsRetryButton.setOnClickListener(v -> onRefresh());
        showProgressDialog(false);
        presenter = new RecentClaimsPresenter(this, new ClaimDataSource());
        // The adapter is filled before it is attached, and only onClaimsLoaded attaches it to the
        // list.
        claimsAdapter = new ClaimsAdapter(RecentClaimsActivity.this);
        claimsAdapter.clickListener = this;
        // The first load passes FALSE, while swipe and retry go through onRefresh, which passes
        // TRUE.
        presenter.loadClaims(Boolean.FALSE);
        setToolbarTitle(2131820557);
        /** Accessible description for the toolbar title */
        final String titleString = getString(2131820845, getString(2131820557));
        ((TextView) findViewById(ca.teldelor.MobileGBRS.R.id.toolbar_title)).setContentDescription(titleString);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (AnalyticsConfig.getInstance().enabled) {
            Analytics.trackScreen("GB Recent Claims", null);
        }
    }

    @Override
    public void onRefresh() {
        showProgressDialog(true);
        // The swipe spinner is stopped at once, so only the progress dialog shows while the reload
        // runs.
        swipeRefreshLayout.setRefreshing(false);
        presenter.loadClaims(Boolean.TRUE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.onDestroy();
    }

    @Override
    public void onClaimsLoaded(final ArrayList<Claim> claims, HashMap<String, ArrayList<Claim>> claimsByCombo, HashMap<String, ArrayList<Date>> recvdDateByCombo, HashMap<String, ArrayList<Date>> procDateByCombo) {

        dismissProgressDialog();
        this.findViewById(ca.teldelor.MobileGBRS.R.id.error_Element).setVisibility(View.GONE);
        recentClaimsLayout.setVisibility(View.VISIBLE);
        this.claimsByCombo = claimsByCombo;
        // The adapter's claims, expandedPositions, superClaimCounts and extraInfo are all keyed by
        // list position, so they are cleared together; a stale entry would attach an old count or
        // date range to a new row.
        claimsAdapter.claims.clear();
        claimsAdapter.expandedPositions.clear();
        claimsAdapter.superClaimCounts.clear();
        claimsAdapter.extraInfo.clear();
        claimsAdapter.notifyDataSetChanged();
        // A range larger than the number of claims hides the "more" row. For example, a range of
        // 30 with 12 claims hides it, while a range of 30 with 30 claims shows it.
        if (presenter.getRangeDays() > claims.size()) {
            claimsMoreLayout.setVisibility(View.GONE);
        } else {
            claimsMoreLayout.setVisibility(View.VISIBLE);
            if (UserContext.instance == null) {
                UserContext.instance = new UserContext();
            }
            claimsMoreButton.setBackgroundColor(UserContext.instance.getPrimaryColor());
        }
        for (Claim claim : claims) {
            if (claimsByCombo.containsKey(claim.getIdCombo())) {
                // The pattern keeps milliseconds and has no time zone part.
                DateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS");
                ArrayList<Date> recvdDates = recvdDateByCombo.get(claim.getIdCombo());
                ArrayList<Date> procDates = procDateByCombo.get(claim.getIdCombo());
                // Sorting both lists ascending puts the earliest received date at index 0 and the
                // latest processed date at the end. With three processed dates, index 2 becomes
                // the range end.
                Collections.sort(recvdDates);
                Collections.sort(procDates);
                String firstDate = format.format(recvdDates.get(0));
                String lastDate = format.format(procDates.get(procDates.size() - 1));
                Pair<String, String> dates = new Pair<>(firstDate, lastDate);
                // The group's size becomes the row's super-claim count, so a combo with four
                // claims stores 4.
                int size = claimsByCombo.get(claim.getIdCombo()).size();
                // Grouped claim: remember its position, claim count and date range
                claimsAdapter.claims.add(claim);
                // size() - 1 is the index of the claim just added; the third claim added gets key
                // 2 in every map.
                claimsAdapter.expandedPositions.add(claimsAdapter.claims.size() - 1);
                claimsAdapter.superClaimCounts.put(claimsAdapter.claims.size() - 1, size);
                claimsAdapter.extraInfo.put(claimsAdapter.claims.size() - 1, dates);
                claimsAdapter.notifyDataSetChanged();
            } else {
                claimsAdapter.claims.add(claim);
                // A count of 0 marks a single claim, which gets no expandedPositions or extraInfo
                // entry.
                claimsAdapter.superClaimCounts.put(claimsAdapter.claims.size() - 1, 0);
                claimsAdapter.notifyDataSetChanged();
            }
        }
        claimsListView.setAdapter(claimsAdapter);
    }

    @Override
    public void showConnectionError() {
        dismissProgressDialog();
        swipeRefreshLayout.setFocusable(false);
        View error = this.findViewById(ca.teldelor.MobileGBRS.R.id.error_Element);
        error.setVisibility(View.VISIBLE);
        TextView webTv = error.findViewById(ca.teldelor.MobileGBRS.R.id.error_small_web_mssj);
        webTv.setText(getResources().getString(2131821908));
        /*--- Accessibility support ---*/
        webTv.announceForAccessibility(getResources().getString(2131821908));
        webTv.setContentDescription(getResources().getString(2131821908));

        if (UserContext.instance == null) {
            UserContext.instance = new UserContext();
        }
        claimsRetryButton.setBackgroundColor(UserContext.instance.getPrimaryColor());
        claimsRetryButton.setText(2131822043);
        claimsRetryButton.setContentDescription(getString(2131822043));
        // After a connection error the retry button is relabelled and no longer reloads; it sends
        // a logged-in user to the claim submission screen and anyone else to a web view.
        claimsRetryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UserContext.instance == null) {
                    UserContext.instance = new UserContext();
                }
                if (UserContext.instance.isLoggedIn) {
                    Intent intent = new Intent(getApplicationContext(), SubmitClaimLandingActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = WebViewActivity.createIntent(getApplicationContext(),
                            2131820564,
                            2131820565);
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    public void showServerError() {
        // Shows the same error panel with a different message, but leaves the retry button's label
        // and action as they were.
        dismissProgressDialog();
        swipeRefreshLayout.setFocusable(false);

        View error = this.findViewById(ca.teldelor.MobileGBRS.R.id.error_Element);
        error.setVisibility(View.VISIBLE);
        TextView webTv = error.findViewById(ca.teldelor.MobileGBRS.R.id.error_small_web_mssj);
        webTv.setText(getResources().getString(2131821904));
        /*--- Accessibility support ---*/
        webTv.announceForAccessibility(getResources().getString(2131821904));
        webTv.setContentDescription(getResources().getString(2131821904));
    }

    @Override
    public void showEmptyState() {
        // Only the progress dialog is dismissed; the list and error panel keep whatever state they
        // had.
        dismissProgressDialog();
    }

    @Override
    public void onRetry() {
        showProgressDialog(true);
    }

    public void buttonClicked(View v) {
        // Hides the "more" row straight away; it stays hidden until the next onClaimsLoaded
        // decides its visibility again.
        presenter.onRefresh();
        claimsMoreLayout.setVisibility(View.GONE);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up navigation is routed through onBackPressed so that the same exit transition runs.
        onBackPressed();
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(2130771983, 2130772022);
    }

    @Override
    public void onItemClick(int position) {
        // The attached adapter is claimsAdapter itself, so the view type and claimsAdapter.claims
        // describe the same row at this position.
        int viewType = claimsListView.getAdapter().getItemViewType(position);
        Claim claim = claimsAdapter.claims.get(position);
        Intent intent;
        // View type 1 marks a grouped (super) claim
        if (viewType == 1) {
            intent = new Intent(this, SuperClaimsActivity.class);
            // The whole group for the claim's combo id is passed, taken from the map stored by the
            // last successful load.
            intent.putExtra("SuperClaimsList", claimsByCombo.get(claim.getIdCombo()));
        } else {
            intent = new Intent(this, RecentClaimDetailsActivity.class);
            intent.putExtra("StatusCode", claim.getStatusCode());
            // A single claim is passed with its status code as a separate extra.
            intent.putExtra("ClaimDetails", claim);
        }
        startActivity(intent);
    }
}
