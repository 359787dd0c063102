/*
 * Shows a member's contribution summary as a list with pull-to-refresh, loading the data through
 * an asynchronous Retrofit call. onCreateView wires the views, picks a mapper by the session's
 * plan label and starts the first load. The callback then fills the list, shows an empty-state or
 * error message, or sends an unverified member to login. Results are passed to the parent
 * TrxTabsFragment, and errors are reported and, when analytics is enabled, logged as events keyed
 * by plan label.
 */
package app.core;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.DefaultItemAnimator;
import retrofit2.Response;
import retrofit2.Callback;
import retrofit2.Call;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import ca.teldelor.MobileGBRS.R;

import com.teldelor.mobile.grs.domain.CRAContribution;
import com.teldelor.mobile.grs.domain.ContributionsResponse;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;


public class ContributionsFragment extends BaseFragment4 {
    private List<CRAContribution> contributions;
    private ImageView errorImage;
    private ContributionMapper converter;
    private TextView errorMessage;
    private LinearLayoutManager layoutManager;
    private SwipeRefreshLayout swipeRefresh;
    private String planType;
    private RecyclerView recyclerView;
    private TrxTabsFragment presenter;
    private TableLayout tableLayout;
    private RecyclerView.Adapter adapter;
    private UserContext.ItemList summary;

    /**
     * The arguments bundle is empty; all inputs come from the shared member session.
     */
    public static ContributionsFragment newInstance() {
        ContributionsFragment fragment = new ContributionsFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_contribution, container, false);
        // The session is created on demand before every read, here and in the callbacks, so fields
        // are read from a fresh session rather than from null.
        if (UserContext.MemberSession.instance == null) {
            UserContext.MemberSession.instance = new UserContext.MemberSession();
        }
        // languageCode is a field shared with loadContributions, which sends it with the request.
        languageCode = (UserContext.MemberSession.instance.languageCode);
        if (UserContext.MemberSession.instance == null) {
            UserContext.MemberSession.instance = new UserContext.MemberSession();
        }
        planType = (UserContext.MemberSession.instance.statusLabel);
        // The host is the TrxTabsFragment that holds this page.
        presenter = (TrxTabsFragment) getParentFragment();
        swipeRefresh = view.findViewById(R.id.contribSwipeRefresh);
        // Both callbacks clear the refreshing state set by this gesture once the fragment is
        // attached.
        swipeRefresh.setOnRefreshListener(new SwipeRefreshListener(this));
        swipeRefresh.setColorSchemeResources(R.color.colorPrimaryTeldelor);

        tableLayout = view.findViewById(R.id.contribTableLayout);
        errorImage = view.findViewById(R.id.contribErrorImage);
        errorMessage = view.findViewById(R.id.tvContribErrorMessage);
        // The table and error views stay hidden until the first response decides which to show.
        tableLayout.setVisibility(View.GONE);
        errorImage.setVisibility(View.GONE);
        errorMessage.setVisibility(View.GONE);
        recyclerView = (RecyclerView) view.findViewById(R.id.contribRecyclerView);
        // Fixed size tells the list its own size does not change with the adapter's contents.
        recyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addItemDecoration(new DividerItemDecoration(recyclerView.getContext(), layoutManager.getOrientation()));

        // A plan label of MPS, in any case, uses ContributionsTranslator; every other label uses
        // ContributionConverter.
        if (planType.equalsIgnoreCase("MPS")) {
            converter = (new ContributionsTranslator());
        } else {
            converter = (new ContributionConverter());
        }
        // Only exceptions thrown while building and enqueuing the call land here; callback errors
        // arise later, outside this try.
        try {
            loadContributions(false, true);
        } catch (RuntimeException e) {
            e.getLocalizedMessage();
            showError(false);
        }
        return view;
    }

    void refreshContributions() {
        Boolean refresh = Boolean.TRUE;
        // Pull-to-refresh path: both flags are true, so an open progress dialog is left in place.
        loadContributions(refresh, refresh);
    }

    /**
     * plan true means the call succeeded with no contributions, so the empty-state text depends on
     * an exact MPS label; false shows the generic error.
     */
    private void showError(Boolean plan) {
        tableLayout.setVisibility(View.GONE);
        String errorMessageString;
        if (plan) {
            if (UserContext.MemberSession.instance == null) {
                UserContext.MemberSession.instance = new UserContext.MemberSession();
            }
            if (UserContext.MemberSession.instance.statusLabel.equals("MPS")) {
                errorMessageString = getString(R.string.no_contributions);
            } else {
                errorMessageString = getString(R.string.no_retirement_contributions);
            }
            errorMessage.setText(errorMessageString);
            errorImage.setImageResource(R.drawable.ic_monetization_on_dark_gray_36dp);
        } else {
            errorMessage.setText(getString(R.string.error_message));
            errorImage.setImageResource(R.drawable.ic_error_outline_dark_gray_36dp);
        }
        errorImage.setVisibility(View.VISIBLE);
        errorMessage.setVisibility(View.VISIBLE);
    }

    private void loadContributions(Boolean isShowProgress, Boolean isRefresh) {
        // A first load passes false here and closes any open progress dialog; both flags then go
        // unchanged to getContributions.
        if (!isShowProgress && progressDialog != null) {
            progressDialog.dismiss();
        }
        ApiClient2 apiClient = new ApiClient2();
        Call<ContributionsResponse> contributionCall = apiClient.apiService.getContributions(ApiConfig.getRecentCraContributionsPath(),
                languageCode,
                isShowProgress,
                isRefresh);
        // The result is unused here; the failure path uses it again as the reported message.
        ErrorConverter.getLoggedUrl(contributionCall);
        contributionCall.enqueue(new Callback<ContributionsResponse>() {
            @Override
            public void onResponse(Call<ContributionsResponse> call, Response<ContributionsResponse> response) {
                // A screen left before the answer has no context for its texts.
                if (!isAdded()) {
                    return;
                }

                // isValid gets the response wrapped in a one-item list; any other answer takes the
                // error or login branch below.
                if (authHelper.isValid(new ArrayList<>(Arrays.asList(response)))) {
                    ContributionsResponse contributionsResponse = response.body();
                    // This is stored before the emptiness check, so an empty list replaces earlier
                    // data too.
                    contributions = contributionsResponse.getCRAContributions();

                    if (!contributions.isEmpty()) { // At least one or more contributions has been entered!!!
                        tableLayout.setVisibility(View.VISIBLE);
                        errorImage.setVisibility(View.GONE);
                        errorMessage.setVisibility(View.GONE);
                        // Translation runs before the adapter is built, since the adapter takes
                        // summary.items; the parent gets the raw response as well.
                        summary = converter.translate(contributionsResponse);
                        presenter.handleResponse(contributionsResponse);
                        adapter = new ContributionListAdapter(summary.items, getContext());
                        recyclerView.setAdapter(adapter);
                    } else { // if API doesn't return the contributions, in that case display the same error message
                        // An empty contribution list counts as success, so the empty-state message
                        // shows instead of the error.
                        showError(true);
                    }
                } else {
                    if (UserContext.MemberSession.instance == null) {
                        UserContext.MemberSession.instance = new UserContext.MemberSession();
                    }
                    // A verified member gets the generic error plus a report; otherwise the token
                    // is handled as INVALID_TOKEN and the member is sent to login.
                    if (UserContext.MemberSession.instance.isVerified) {
                        showError(false);
                        errorReporter.reportResponse(new Throwable().getStackTrace(), (response));
                        if (UserContext.MemberSession.instance == null) {
                            UserContext.MemberSession.instance = new UserContext.MemberSession();
                        }
                        final String planType = UserContext.MemberSession.instance.statusLabel;
                        final Map<String, Object> eventAttr = new HashMap<>();
                        // Only the SLX and MPS labels log an event, each with its own
                        // attribute-name and event-name resources; other labels skip logging.
                        switch (planType) {
                            case "SLX":
                                eventAttr.put(getString(R.string.event_attribute_name), "loadContributions");
                                AnalyticsConfig config = AnalyticsConfig.getInstance();
                                String eventName = getString(R.string.grc_endpoint_error_event_name);
                                // Events are logged only when the shared analytics config is
                                // enabled; the error report above is sent either way.
                                if (config.enabled) {
                                    Analytics.logEvent(eventName, eventAttr);
                                }
                                break;
                            case "MPS":
                                eventAttr.put(getString(R.string.MPS_event_attr), "loadContributions");
                                AnalyticsConfig mpsConfig = AnalyticsConfig.getInstance();
                                String mpsEventName = getString(R.string.mps_api_error);
                                if (mpsConfig.enabled) {
                                    Analytics.logEvent(mpsEventName, eventAttr);
                                }
                                break;
                        }
                    } else {
                        final Context activityContext = getContext();
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }
                        // The context is captured before the dialog is closed and is passed to the
                        // token handler.
                        authHelper.handleInvalidToken(activityContext, "INVALID_TOKEN");
                        redirectToLogin();
                    }
                }
                // This runs after every branch, including the login redirect, and then the spinner
                // stops.
                presenter.onBackPressed();
                swipeRefresh.setRefreshing(false);
            }

            @Override
            public void onFailure(Call<ContributionsResponse> call, Throwable t) {
                // Same guard as onResponse: without the fragment attached, getString would have no
                // context.
                if (!isAdded()) {
                    return;
                }
                ErrorConverter.getLoggedUrl(call);
                // A transport failure always shows the generic error, whatever the member's state.
                showError(false);
                presenter.onBackPressed();
                swipeRefresh.setRefreshing(false);
                final Map<String, Object> eventAttr = new HashMap<>();
                // The message sent with the stack trace is the value returned for the call's
                // logged URL.
                errorReporter.reportMessage(new Throwable().getStackTrace(), ErrorConverter.getLoggedUrl(call));
                if (UserContext.MemberSession.instance == null) {
                    UserContext.MemberSession.instance = new UserContext.MemberSession();
                }
                final String planType = UserContext.MemberSession.instance.statusLabel;
                // Same plan-label analytics as the invalid-response branch.
                switch (planType) {
                    case "SLX":
                        eventAttr.put(getString(R.string.event_attribute_name), "loadContributions");
                        AnalyticsConfig config = AnalyticsConfig.getInstance();
                        String eventName = getString(R.string.grc_endpoint_error_event_name);
                        if (config.enabled) {
                            Analytics.logEvent(eventName, eventAttr);
                        }
                        break;
                    case "MPS":
                        eventAttr.put(getString(R.string.MPS_event_attr), "loadContributions");
                        AnalyticsConfig mpsConfig = AnalyticsConfig.getInstance();
                        String mpsEventName = getString(R.string.mps_api_error);
                        if (mpsConfig.enabled) {
                            Analytics.logEvent(mpsEventName, eventAttr);
                        }
                        break;
                }
            }

        });

    }

}
