/*
 * Shows the detail of one account as a two-tab pager beneath the host activity's collapsing
 * header, loading the data asynchronously. onCreateView reads the session's language and status
 * label and resets the header. It then either starts loadAccountDetail for the account item in its
 * arguments, or builds the empty pager at once through updateHeader. loadAccountDetail picks the
 * account id from the status label and enqueues the request; its callback shows the result through
 * updateHeader and then calls onResume, which refreshes the child fragment at selectedTab.
 * updateHeader rebuilds the pager and rewires the plan spinner so that choosing another account
 * starts a new load, while onDestroyView detaches that listener and nulls rootView, after which
 * updateHeader does nothing.
 */
package app.core;

import retrofit2.Response;
import retrofit2.Callback;
import retrofit2.Call;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;
import com.google.android.material.tabs.TabLayout;

import com.teldelor.mobile.grs.domain.AssetBalanceDetailResponse;
import com.teldelor.mobile.grs.domain.GenericResponse;
import com.teldelor.mobile.grs.domain.Message;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class AccountDetailFragment extends BaseFragment4
{
    /**
     * Body of the last successful response; it is handed to both tab fragments each time
     * updateHeader rebuilds the pager.
     */
    private AssetBalanceDetailResponse balanceDetail;
    private String productCode;
    private TabLayout tabLayout;
    /**
     * Holds the child FragmentManager, not an adapter; updateHeader wraps it in a new
     * TrxPagerAdapter, and onResume looks up the tab fragments in it.
     */
    private FragmentManager pagerAdapter;
    /**
     * Index of the pager page last set by updateHeader; onResume uses it to find the fragment to
     * refresh.
     */
    private int selectedTab;
    private ViewPager viewPager;
    /**
     * Total asset value from the last non-null response body, shown formatted as the toolbar
     * title.
     */
    private double totalAsset;
    private String accountId;
    /**
     * Host activity, cast when the view is created; every header widget this fragment touches
     * lives on it, so the fragment can only run inside MainNavActivity.
     */
    private MainNavActivity headerView;
    private AccountItem accountItem;
    /**
     * Starts as an empty insertion-ordered map and is replaced by the messages collected from each
     * successful response.
     */
    private Map<String, Message> messages;
    private View rootView;

    public AccountDetailFragment() {
        super();
        this.messages = new LinkedHashMap<String, Message>();
    }

    /**
     * Sets an empty argument Bundle so getArguments is non-null in onCreateView; a caller must add
     * the parcelable under ACCOUNT_ITEM, otherwise the fragment shows the empty state without
     * loading anything.
     */
    public static AccountDetailFragment newInstance() {
        final AccountDetailFragment accountDetailFragment = new AccountDetailFragment();
        accountDetailFragment.setArguments(new Bundle());
        return accountDetailFragment;
    }

    public void onActivityCreated(final Bundle bundle) {
        super.onActivityCreated(bundle);
    }

    public void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
    }

    public View onCreateView(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final Bundle bundle) {
        this.rootView = layoutInflater.inflate(2131493045, viewGroup, false);
        this.showMessages((Map<String, Message>)null);
        this.selectedTab = 0;
        // MemberSession.instance is created on demand before every read, here and throughout the
        // file, so the fields read come from a fresh session if none exists yet.
        if (UserContext.MemberSession.instance == null) {
            UserContext.MemberSession.instance = new UserContext.MemberSession();
        }
        this.languageCode = UserContext.MemberSession.instance.languageCode;
        if (UserContext.MemberSession.instance == null) {
            UserContext.MemberSession.instance = new UserContext.MemberSession();
        }
        // productCode holds the session's status label; it decides both the account id used for
        // loading and how the header text is built.
        this.productCode = UserContext.MemberSession.instance.statusLabel;
        this.headerView = (MainNavActivity)this.getActivity();
        this.accountItem = (AccountItem)this.getArguments().getParcelable("ACCOUNT_ITEM");
        this.viewPager = (ViewPager)this.rootView.findViewById(ca.teldelor.MobileGBRS.R.id.accDetailViewPager);
        this.tabLayout = (TabLayout)this.rootView.findViewById(ca.teldelor.MobileGBRS.R.id.accDetailTabs);
        // Header texts are blanked so that nothing from a previous screen shows while the load
        // runs.
        this.headerView.collapsingToolbar.setTitle((CharSequence)"");
        this.headerView.balanceLabel.setText((CharSequence)"");
        this.headerView.toolbarPlanType.setText((CharSequence)"");
        this.pagerAdapter = this.getChildFragmentManager();
        // With an account item the request starts here, and updateHeader runs later from its
        // callback; without one the pager is built at once in the empty state on the first tab.
        if (this.accountItem != null) {
            this.loadAccountDetail(false, this.accountItem, 0);
        }
        else {
            this.showMessages((Map<String, Message>)null);
            this.updateHeader(false, 0);
        }
        return this.rootView;
    }

    public void onDestroyView() {
        super.onDestroyView();
        this.headerView.enterCollapsedMode();
        // Detaching the spinner listener stops selections made after this view is gone from
        // starting loads for this fragment.
        this.headerView.planSpinner.setOnItemSelectedListener((AdapterView.OnItemSelectedListener)null);
        // With rootView null, a callback that arrives later fails the guard in updateHeader and
        // leaves the header and pager untouched.
        this.rootView = null;
        if (UserContext.MemberSession.instance == null) {
            UserContext.MemberSession.instance = new UserContext.MemberSession();
        }
        // Once this screen's view is torn down, the session's own messages are shown again.
        this.showMessages(UserContext.MemberSession.instance.messages);
    }

    @Override
    public final void onResume() {
        super.onResume();
        final MainNavActivity activity = (MainNavActivity)this.getActivity();
        // The size check keeps get in range: with selectedTab 1, the child manager must already
        // hold at least two fragments. The fragment found there is cast to Refreshable, so the tab
        // fragment at that position must implement it.
        if (this.isAdded() && activity != null && this.pagerAdapter.getFragments().size() > this.selectedTab) {
            final Refreshable refreshable = (Refreshable)this.pagerAdapter.getFragments().get(this.selectedTab);
            if (refreshable != null) {
                refreshable.refresh();
            }
        }
    }

    public void onStart() {
        super.onStart();
        final MainNavActivity headerView = this.headerView;
        // Puts the host header into its expanded layout each time the fragment starts, reversing
        // the enterCollapsedMode call made in onDestroyView.
        headerView.collapsedMode = false;
        headerView.drawerHelper.getAdapter().setDrawerLockMode(1);
        headerView.setScrollFlags(true);
        // Here the choice uses the activity's planType, while updateHeader uses productCode from
        // the session; for MPS, the fixed plan-type label replaces the spinner.
        if (headerView.planType.equalsIgnoreCase("MPS")) {
            headerView.planSpinner.setVisibility(View.GONE);
            headerView.toolbarPlanType.setVisibility(View.VISIBLE);
        }
        else {
            headerView.planSpinner.setVisibility(View.VISIBLE);
            headerView.toolbarPlanType.setVisibility(View.GONE);
        }
        headerView.balanceLabel.setVisibility(View.VISIBLE);
        headerView.collapsedTitle.setVisibility(View.GONE);
        headerView.collapsingToolbar.setTitleEnabled(true);
        headerView.toolbarParams.height = headerView.getResources().getDimensionPixelSize(2131165293);
        headerView.toolbar.setPadding(0, 0, 0, headerView.getResources().getDimensionPixelSize(2131165294));
        headerView.toolbar.setLayoutParams((ViewGroup.LayoutParams)headerView.toolbarParams);
        headerView.appBar.setExpanded(true, false);
        headerView.appBarParams.height = (int)headerView.getResources().getDimension(2131165295);
        final HashMap<String, Object> hashMap = new HashMap<String, Object>();
        if (UserContext.MemberSession.instance == null) {
            UserContext.MemberSession.instance = new UserContext.MemberSession();
        }
        // Analytics fire only for SLX or MPS, each with its own parameter key and account field.
        // Other labels, or a missing account item, track nothing.
        if (this.accountItem != null && UserContext.MemberSession.instance.statusLabel.equals("SLX")) {
            hashMap.put(this.getString(2131820697), this.accountItem.aliasDescription);
            final AnalyticsConfig instance = AnalyticsConfig.getInstance();
            final String string = this.getString(2131820786);
            if (instance.enabled) {
                Analytics.track(string, hashMap);
            }
            return;
        }
        if (UserContext.MemberSession.instance == null) {
            UserContext.MemberSession.instance = new UserContext.MemberSession();
        }
        if (this.accountItem != null && UserContext.MemberSession.instance.statusLabel.equals("MPS")) {
            hashMap.put(this.getString(2131820694), this.accountItem.shortName);
            final AnalyticsConfig instance2 = AnalyticsConfig.getInstance();
            final String string2 = this.getString(2131820756);
            if (instance2.enabled) {
                Analytics.track(string2, hashMap);
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Rebuilds the header and the two-tab pager. b true means a body was loaded and balanceDetail
     * and totalAsset are current; false gives the empty state with the app bar collapsed.
     * selectedTab is the page to show and is stored for onResume.
     */
    private void updateHeader(final Boolean b, int selectedTab) {
        final MainNavActivity activity = (MainNavActivity)this.getActivity();
        // Does nothing when the fragment is not attached to an activity or its view is gone.
        if (this.isAdded() && activity != null && this.rootView != null) {
            // A new adapter over the same child FragmentManager is made on every call, so each
            // load replaces both tab fragments.
            final TrxPagerAdapter tabPagerAdapter = new TrxPagerAdapter(this.pagerAdapter);
            if (b) {
                this.headerView.collapsingToolbar.setTitle(this.currencyFormat.format(this.totalAsset));
                this.headerView.balanceLabel.setVisibility(View.VISIBLE);
                this.headerView.appBar.setExpanded(true, true);
                this.headerView.showHeaderDetails(Boolean.TRUE);
                // For MPS the label joins alias and member number; for example, alias Gold and
                // member number 12 give "Gold 12". Other labels show a fixed string resource. Only
                // onResponse passes b true, and it is reached through loadAccountDetail, which has
                // already read accountItem's fields.
                if (this.productCode.equalsIgnoreCase("MPS")) {
                    this.headerView.balanceLabel.setText(new StringBuilder().append(this.accountItem.aliasDescription).append(" ").append(this.accountItem.memberNumber).toString());
                    this.headerView.showHeaderDetails(Boolean.TRUE);
                }
                else {
                    this.headerView.balanceLabel.setText(2131821296);
                    this.headerView.showHeaderDetails(Boolean.TRUE);
                }
            }
            else {
                this.headerView.collapsingToolbar.setTitle((CharSequence)"");
                this.headerView.appBar.setExpanded(false, true);
                this.headerView.showHeaderDetails(Boolean.TRUE);
                if (this.accountItem != null && this.productCode.equalsIgnoreCase("MPS")) {
                    this.headerView.collapsingToolbar.setTitle(new StringBuilder().append(this.accountItem.aliasDescription).append(" ").append(this.accountItem.memberNumber).toString());
                }
            }
            // In both states, for MPS the plan-type label shown in place of the spinner gets the
            // alias and the short name.
            if (this.accountItem != null && this.productCode.equalsIgnoreCase("MPS")) {
                this.headerView.toolbarPlanType.setText(new StringBuilder().append(this.accountItem.aliasDescription).append(" ").append(this.accountItem.shortName).toString());
            }
            if (this.accountItem != null) {
                // Keeps the spinner in step with the loaded account; the second argument animates
                // the change.
                this.headerView.planSpinner.setSelection(this.accountItem.index, true);
            }
            final AccountDetailFragment fragment = this;
            this.headerView.planSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(final AdapterView<?> adapterView, final View view, final int position, final long id) {
                    // A zero amount only updates accountItem and loads nothing; a nonzero one
                    // reloads the chosen account and passes the current page, so the same tab is
                    // selected again once the response arrives.
                    fragment.accountItem = (AccountItem)adapterView.getSelectedItem();
                    if (fragment.accountItem.amount.doubleValue() != 0.0) {
                        fragment.loadAccountDetail(false, fragment.accountItem, fragment.viewPager.getCurrentItem());
                    }
                }

                @Override
                public void onNothingSelected(final AdapterView<?> adapterView) {
                }
            });
            // Both tabs get the same flag, detail and item. The first page is the asset balance
            // view and the second the accounts view, each titled from a string resource.
            final AssetBalanceFragment overviewFragment = AssetBalanceFragment.newInstance(b, this.balanceDetail, this.accountItem);
            final AccountsFragment detailFragment = AccountsFragment.newInstance(b, this.balanceDetail, this.accountItem);
            final String string = this.getString(2131821305);
            tabPagerAdapter.fragments.add(overviewFragment);
            tabPagerAdapter.titles.add(string);
            final String string2 = this.getString(2131821295);
            tabPagerAdapter.fragments.add(detailFragment);
            tabPagerAdapter.titles.add(string2);
            this.viewPager.setAdapter(tabPagerAdapter);
            this.viewPager.setCurrentItem(selectedTab);
            this.selectedTab = selectedTab;
            // Linking the tab row after the adapter is set makes it take its tabs from the adapter
            // just built.
            this.tabLayout.setupWithViewPager(this.viewPager);
        }
    }

    /**
     * Starts an asynchronous fetch of the account detail. b is forwarded to the API call
     * unchanged, and n is the page to select if the response succeeds. Every outcome ends with
     * onResume; all but the unverified-session case also call updateHeader.
     */
    public void loadAccountDetail(final Boolean b, final AccountItem accountItem, final int n) {
        // When b is false, any progress dialog still showing is dismissed before the request
        // starts.
        if (!b && this.progressDialog != null) {
            this.progressDialog.dismiss();
        }
        // SLX accounts are addressed by plan code and all others by memberPlanId, so accountItem
        // must be non-null when this method is called.
        if (this.productCode.equals("SLX")) {
            this.accountId = accountItem.planCode;
        }
        else {
            this.accountId = accountItem.memberPlanId.toString();
        }
        final Call<AssetBalanceDetailResponse> assetBalanceDetail = new TransactionApi().getAssetBalanceDetail(this.accountId, this.languageCode, b);
        ErrorConverter.getLoggedUrl(assetBalanceDetail);
        final AccountDetailFragment fragment = this;
        assetBalanceDetail.enqueue((Callback<AssetBalanceDetailResponse>)new Callback<AssetBalanceDetailResponse>() {
            // The call failed without a response. The handler shows the empty state on the first
            // tab, refreshes, reports the call's URL and records an analytics event tagged
            // loadPlanDetail.
            public void onFailure(final Call<AssetBalanceDetailResponse> apiCall, final Throwable t) {
                ErrorConverter.getLoggedUrl(apiCall);
                fragment.showMessages(null);
                fragment.updateHeader(false, 0);
                fragment.onResume();
                ErrorReporter.reportMessage(new Throwable().getStackTrace(), ErrorConverter.getLoggedUrl(apiCall));
                if (UserContext.MemberSession.instance == null) {
                    UserContext.MemberSession.instance = new UserContext.MemberSession();
                }
                final String productCode = UserContext.MemberSession.instance.statusLabel;
                final Map<String, Object> map = new HashMap<String, Object>();
                int productIndex = -1;
                // Maps the status label to 0 for SLX and 1 for MPS through its hash code, with
                // equals ruling out other strings that share the hash; any other label stays at -1
                // and records nothing.
                switch (productCode.hashCode()) {
                    case 82207: {
                        if (productCode.equals("SLX")) {
                            productIndex = 0;
                            break;
                        }
                        break;
                    }
                    case 76560: {
                        if (productCode.equals("MPS")) {
                            productIndex = 1;
                            break;
                        }
                        break;
                    }
                }
                switch (productIndex) {
                    default: {
                        break;
                    }
                    case 0: {
                        map.put(fragment.getString(2131820696), "loadPlanDetail");
                        final AnalyticsConfig instance = AnalyticsConfig.getInstance();
                        final String string = fragment.getString(2131820787);
                        if (instance.enabled) {
                            Analytics.track(string, map);
                            break;
                        }
                        break;
                    }
                    case 1: {
                        map.put(fragment.getString(2131820693), "loadPlanDetail");
                        final AnalyticsConfig instance2 = AnalyticsConfig.getInstance();
                        final String string2 = fragment.getString(2131820757);
                        if (instance2.enabled) {
                            Analytics.track(string2, map);
                            break;
                        }
                        break;
                    }
                }
            }
            
            // checkResponses decides whether the answer is usable. A non-null body fills
            // balanceDetail, totalAsset and messages and shows the requested page n; a null body
            // shows the empty state on the first tab.
            public void onResponse(final Call<AssetBalanceDetailResponse> apiCall, final Response<AssetBalanceDetailResponse> apiResponse2) {
                if (AuthenticationHelper.checkResponses(new ArrayList(Arrays.asList(new Response[] { apiResponse2 })))) {
                    fragment.balanceDetail = apiResponse2.body();
                    if (fragment.balanceDetail != null) {
                        // The total is read through a chain of getters, so each level must be
                        // present in the body.
                        fragment.totalAsset = fragment.balanceDetail.getPlanAssetBalance().getAssetBreakdown().getTotalAsset().doubleValue();
                        fragment.messages = MessageHelper.collectMessages(new ArrayList<GenericResponse>(Arrays.asList(fragment.balanceDetail)));
                        fragment.showMessages(fragment.messages);
                        fragment.updateHeader(true, n);
                    }
                    else {
                        fragment.showMessages(null);
                        fragment.updateHeader(false, 0);
                    }
                }
                else {
                    // Unusable response: an unverified session is treated as an invalid token and
                    // passed to authHelper without rebuilding the pager. A verified one gets the
                    // empty state, an error report and the same analytics event as a failed call.
                    if (UserContext.MemberSession.instance == null) {
                        UserContext.MemberSession.instance = new UserContext.MemberSession();
                    }
                    if (!UserContext.MemberSession.instance.isVerified) {
                        final Context context = fragment.getContext();
                        if (fragment.progressDialog != null) {
                            fragment.progressDialog.dismiss();
                        }
                        fragment.authHelper.handleError(context, "INVALID_TOKEN");
                        fragment.onResume();
                    }
                    else {
                        fragment.showMessages(null);
                        fragment.updateHeader(false, 0);
                        ErrorReporter.reportResponse(new Throwable().getStackTrace(), apiResponse2);
                        if (UserContext.MemberSession.instance == null) {
                            UserContext.MemberSession.instance = new UserContext.MemberSession();
                        }
                        final String productCode = UserContext.MemberSession.instance.statusLabel;
                        final Map<String, Object> map = new HashMap<String, Object>();
                        int productIndex = -1;
                        switch (productCode.hashCode()) {
                            case 82207: {
                                if (productCode.equals("SLX")) {
                                    productIndex = 0;
                                    break;
                                }
                                break;
                            }
                            case 76560: {
                                if (productCode.equals("MPS")) {
                                    productIndex = 1;
                                    break;
                                }
                                break;
                            }
                        }
                        switch (productIndex) {
                            default: {
                                break;
                            }
                            case 0: {
                                map.put(fragment.getString(2131820696), "loadPlanDetail");
                                final AnalyticsConfig instance = AnalyticsConfig.getInstance();
                                final String string = fragment.getString(2131820787);
                                if (instance.enabled) {
                                    Analytics.track(string, map);
                                    break;
                                }
                                break;
                            }
                            case 1: {
                                map.put(fragment.getString(2131820693), "loadPlanDetail");
                                final AnalyticsConfig instance2 = AnalyticsConfig.getInstance();
                                final String string2 = fragment.getString(2131820757);
                                if (instance2.enabled) {
                                    Analytics.track(string2, map);
                                    break;
                                }
                                break;
                            }
                        }
                    }
                }
                // Runs for every response outcome, refreshing whichever child fragment sits at
                // selectedTab.
                fragment.onResume();
            }
        });
    }

    /**
     * Contract for the tab fragments, so that onResume can ask the selected one to reload.
     */
    public interface Refreshable
    {
        void refresh();
    }
}
