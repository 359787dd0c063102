/*
 * Fragment showing two pages, transaction history and contributions, in a ViewPager with matching
 * tabs. It collects messages from responses and tracks an analytics event on resume based on the
 * member session's status label. onCreateView builds the adapter and resets the back-press
 * counter. onBackPressed relies on both, so it depends on onCreateView having run first.
 * handleResponse merges each response's messages into an insertion-ordered map and redisplays all
 * of them.
 */
package app.core;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewpager.widget.ViewPager;
import com.google.android.material.tabs.TabLayout;

import com.teldelor.mobile.grs.domain.GenericResponse;
import com.teldelor.mobile.grs.domain.Message;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

public class TrxTabsFragment extends BaseFragment4 {
    /**
     * Counts back presses since the view was created; onCreateView resets it to 0.
     */
    private int pageIndex;

    /**
     * Accumulates messages across every handled response; LinkedHashMap keeps the order in which
     * entries were first added.
     */
    private LinkedHashMap<String, Message> messagesById = new LinkedHashMap<>();

    /**
     * The arguments bundle is empty, and nothing in this class reads from it.
     */
    public static TrxTabsFragment newInstance() {
        TrxTabsFragment fragment = new TrxTabsFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();

        // The session singleton is created on demand before its statusLabel is read. statusLabel
        // must be non-null, or equals throws.
        if (UserContext.MemberSession.instance == null) {
            UserContext.MemberSession.instance = new UserContext.MemberSession();
        }
        // MPS is checked before SLX and returns early, so at most one event is tracked per resume.
        // Each event is sent only while the analytics config is enabled, with its shared params.
        if (UserContext.MemberSession.instance.statusLabel.equals("MPS")) {

            AnalyticsConfig config = AnalyticsConfig.getInstance();
            String eventName = getString(2131820771);
            Map<String, Object> params = AnalyticsConfig.getInstance().params;

            if (config.enabled) {
                Analytics.trackEvent(eventName, params);
            }

            return;
        }

        if (UserContext.MemberSession.instance == null) {
            UserContext.MemberSession.instance = new UserContext.MemberSession();
        }
        if (UserContext.MemberSession.instance.statusLabel.equals("SLX")) {

            AnalyticsConfig config = AnalyticsConfig.getInstance();
            String eventName = getString(2131820800);
            Map<String, Object> params = AnalyticsConfig.getInstance().params;

            if (config.enabled) {
                Analytics.trackEvent(eventName, params);
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    private TrxPagerAdapter pagerAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View root = inflater.inflate(2131493046, container, false);

        // showMessages is called with null before any response has been handled.
        showMessages(null);

        pageIndex = 0;

        ViewPager viewPager = (ViewPager) root.findViewById(ca.teldelor.MobileGBRS.R.id.trxViewPager);

        pagerAdapter = new TrxPagerAdapter(getChildFragmentManager());
        TransactionHistoryFragment historyFragment = TransactionHistoryFragment.newInstance();
        String historyTitle = getString(2131821635);
        // Fragments and titles are added in pairs and in the same order, so tab i gets title i:
        // history at 0 and contributions at 1.
        pagerAdapter.fragments.add(historyFragment);
        pagerAdapter.titles.add(historyTitle);
        ContributionsFragment contributionsFragment = ContributionsFragment.newInstance();
        String contributionsTitle = getString(2131821372);
        pagerAdapter.fragments.add(contributionsFragment);
        pagerAdapter.titles.add(contributionsTitle);
        viewPager.setAdapter(pagerAdapter);

        TabLayout tabLayout = (TabLayout) root.findViewById(ca.teldelor.MobileGBRS.R.id.trxTabs);
        // Called after setAdapter so that the tabs are built from the adapter's pages.
        tabLayout.setupWithViewPager(viewPager);

        return root;
    }

    public final void handleResponse(GenericResponse genericResponse) {
        // The single response is wrapped in a one-element list for addAllMessages. The whole
        // accumulated map is then shown, not just the new messages.
        MessageHelper.addAllMessages(messagesById, new ArrayList<>(Arrays.asList(genericResponse)));
        showMessages(messagesById);
    }

    @Override
    public final void onBackPressed() {
        // Default back handling runs only once pageIndex reaches the page count. With two pages,
        // the first press after onCreateView only moves the index to 1, and the second reaches 2
        // and calls super.
        pageIndex++;

        if (pageIndex >= pagerAdapter.fragments.size()) {
            super.onBackPressed();
        }
    }
}
