/*
 * Shows a member's transaction history in a swipe-to-refresh list. onCreateView reads the language
 * and status label from the shared MemberSession singleton, binds the views and hides both the
 * results and the error views. It then starts an asynchronous load, and a swipe triggers the same
 * load. The Retrofit callback turns each MemberTransactionHistory into a MemberInfo row for
 * TransactionAdapter. It passes the response to the host TrxTabsFragment if there is one, or else
 * collects and shows its messages. On failure it shows an error view and may record an analytics
 * event chosen by status label.
 */
package app.core;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import retrofit2.Response;
import retrofit2.Callback;
import retrofit2.Call;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TableLayout;
import android.widget.TextView;

import ca.teldelor.MobileGBRS.R;

import com.teldelor.mobile.grs.domain.GenericResponse;
import com.teldelor.mobile.grs.domain.MemberTransactionHistory;
import com.teldelor.mobile.grs.domain.Message;
import com.teldelor.mobile.grs.domain.TransactionsResponse;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class TransactionHistoryFragment extends BaseFragment4 {
	private SwipeRefreshLayout swipeRefresh;
	private TrxTabsFragment presenter;
	private ListView transactionsList;
	private TextView sinceDateView;
	private TextView errorMessage;
	private ImageView errorImage;
	private LinearLayout transactionLayout;
	private TableLayout trxTableLayout;
	private Date sinceDate;
	private List<MemberTransactionHistory> histories;
	private List<UserContext.MemberInfo> rows;
	private String systemCode;
	/**
	 * Starts as an empty insertion-ordered map and is replaced by collectMessages output after a
	 * successful load that has no host presenter.
	 */
	private Map<String, Message> messages;

	public TransactionHistoryFragment() {
		this.messages = new LinkedHashMap<>();
	}

	public static TransactionHistoryFragment newInstance() {
		TransactionHistoryFragment fragment = new TransactionHistoryFragment();
		// The arguments Bundle is empty because the fragment takes no parameters.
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
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		// Inflate the layout for this fragment
		View rootView = inflater.inflate(R.layout.transaction_tab_fragment,
				container, false);

		// MemberSession.instance is shared static state, so it is created on demand here and in
		// the callbacks before its fields are read.
		if (UserContext.MemberSession.instance == null) {
			UserContext.MemberSession.instance = new UserContext.MemberSession();
		}
		languageCode = UserContext.MemberSession.instance.languageCode;

		if (UserContext.MemberSession.instance == null) {
			UserContext.MemberSession.instance = new UserContext.MemberSession();
		}
		systemCode = UserContext.MemberSession.instance.statusLabel;
		// When there is no host presenter, showMessages(null) is called here, and later responses
		// go through the message path instead of handleResponse.
		this.presenter = (TrxTabsFragment) this.getHostPresenter();
		if (this.presenter == null) {
			this.showMessages(null);
		}
		swipeRefresh = (SwipeRefreshLayout) rootView.findViewById(R.id.swiperefresh);
		swipeRefresh.setOnRefreshListener(() -> {
			// A swipe passes TRUE, which skips dismissing the loading indicator and is also sent
			// to getTransactions.
			loadTransactions(Boolean.TRUE);
		});
		swipeRefresh.setColorSchemeResources(R.color.colorPrimaryTeldelor);

		this.transactionLayout = rootView.findViewById(R.id.trxlinearLayout);
		this.trxTableLayout = rootView.findViewById(R.id.trxtableLayout);
		this.errorImage = rootView.findViewById(R.id.trxErrorImage);
		this.errorMessage = rootView.findViewById(R.id.tvTransactionErrorMessage);
		this.transactionsList = rootView.findViewById(R.id.transactionsListView);
		this.sinceDateView = rootView.findViewById(R.id.tvTransactionSinceDateValue);

		// All result and error views start hidden, and the callback later makes one set visible.
		transactionLayout.setVisibility(View.GONE);
		trxTableLayout.setVisibility(View.GONE);
		errorImage.setVisibility(View.GONE);
		errorMessage.setVisibility(View.GONE);
		// A RuntimeException raised while building or enqueuing the call shows the generic error
		// view; errors from the request itself arrive in onFailure.
		try {
			this.loadTransactions(false);
		} catch (RuntimeException error) {
			error.getLocalizedMessage();
			this.showError(false);
		}
		return rootView;
	}

	@Override
	public final void onBackPressed() {
		if (this.presenter != null) {
			this.presenter.onBackPressed();
		} else {
			super.onBackPressed();
		}
	}

	private void loadTransactions(Boolean swipe) {
		// The indicator is dismissed only for a non-swipe load.
		if (!swipe && this.loadingIndicator != null) {
			loadingIndicator.dismiss();
		}
		TransactionApi api = new TransactionApi();
		String locale = languageCode;
		Call<TransactionsResponse> apiCall;
		apiCall = api.service.getTransactions(ApiConfig.getRecentTransactionsPath(), locale,swipe);
		ErrorConverter.getLoggedUrl(apiCall);
		// enqueue runs the request asynchronously and later calls onResponse or onFailure.
		apiCall.enqueue(new Callback<TransactionsResponse>() {
			@Override
			public void onResponse(Call<TransactionsResponse> call,
								   Response<TransactionsResponse> response) {
				List<Response<TransactionsResponse>> apiResponses = new ArrayList<>();
				// isSuccessful takes a list, so the single response is wrapped in a one-item list.
				apiResponses.add(response);
				if (authHelper.isSuccessful(apiResponses)) {
					TransactionsResponse body = response.body();
					// rows is rebuilt on each successful load, so a refresh replaces the list
					// contents rather than appending to them.
					rows = new ArrayList<>();
					histories = body.getMemberTransactionHistory();
					sinceDate = body.getSince();
					// Check sinceDate.
					if (sinceDate != null) {
						sinceDateView.setText(ErrorConverter.formatLongDate(sinceDate));
					}
					else
					{
						showError(false);
					}
					// check for an empty transaction history
					if (!histories.isEmpty()) {
						transactionLayout.setVisibility(View.VISIBLE);
						trxTableLayout.setVisibility(View.VISIBLE);
						errorImage.setVisibility(View.GONE);
						errorMessage.setVisibility(View.GONE);
						// Each history becomes one row whose MemberInfo fields hold the values as
						// assigned; for example, the transaction date in medium format goes into
						// phone and the amount goes into premium.
						for (MemberTransactionHistory history : histories) {
							UserContext.MemberInfo row = new UserContext.MemberInfo();
							row.phone = ErrorConverter.formatMediumDate(history.getTransactionDate());
							row.name = history.getTransactionLiteral();
							row.address = history.getPlanLiteral();
							row.premium = history.getAmount();
							row.postalCode = history.getAliasDescription();
							row.email = history.getPolicyNumber();
							row.region = history.getMemberNumber();
							row.role = history.getPolicyName();
							rows.add(row);
						}
						// With a host presenter the whole body goes to handleResponse; otherwise
						// its messages are collected and shown here.
						if (presenter != null) {
							presenter.handleResponse(body);
						}
						else
						{
							List<GenericResponse> responses = new ArrayList<>();
							responses.add(body);
							messages = MessageHelper.collectMessages(responses);
							showMessages(messages);
						}
						// The adapter is created anew for each load with the fresh rows and the
						// status label read in onCreateView.
						TransactionAdapter trxAdapter = new TransactionAdapter(getContext(),rows,systemCode);
						transactionsList.setAdapter(trxAdapter);
					}
					else
					{
						// An empty history shows the neutral "no transactions since" message built
						// from sinceDate.
						showError(true);
					}
				} else {
					if (UserContext.MemberSession.instance == null) {
						UserContext.MemberSession.instance = new UserContext.MemberSession();
					}
					// An unverified session is handled as an invalid token: the indicator is
					// dismissed, authHelper handles the INVALID_TOKEN code, and the fragment
					// navigates back.
					if (UserContext.MemberSession.instance.isVerified == false){
						Context context = getContext();
						if (loadingIndicator != null) {
							loadingIndicator.dismiss();
						}
						authHelper.handleError(context, "INVALID_TOKEN");
						onBackPressed();
					}
					else {
						showError(false);
						// The stack of a new Throwable records where in this callback the failed
						// response was reported.
						errorReporter.reportResponse(new Throwable().getStackTrace(), response);

						if (UserContext.MemberSession.instance == null) {
							UserContext.MemberSession.instance = new UserContext.MemberSession();
						}
						String systemCode = UserContext.MemberSession.instance.statusLabel;
						Map<String, Object> params = new HashMap<>();
						// Only the two labels listed record an analytics event, each with its own
						// event name and parameter key. Any other label records nothing, and
						// tracking runs only when AnalyticsConfig is enabled.
						switch (systemCode) {
							case "SLX": {
								params.put(getString(R.string.back_pressed_trx), "loadTransactions");
								AnalyticsConfig analytics = AnalyticsConfig.getInstance();
								String eventName = getString(R.string.back_pressed_event);
								if (analytics.enabled) {
									Analytics.trackEvent(eventName, params);
								}
								break;
							}
							case "MPS": {
								params.put(getString(R.string.snowmanfeedback_swipe), "loadTransactions");
								AnalyticsConfig analytics = AnalyticsConfig.getInstance();
								String eventName = getString(R.string.snowmanfeedback);
								if (analytics.enabled) {
									Analytics.trackEvent(eventName, params);
								}
								break;
							}
						}
					}
				}
				// This runs after every response branch, successful or not: onBackPressed
				// delegates to the presenter when one exists, and the refresh spinner stops.
				onBackPressed();
				swipeRefresh.setRefreshing(false);
			}

			@Override
			public void onFailure(Call<TransactionsResponse> call, Throwable t) {
				ErrorConverter.getLoggedUrl(call);
				// A network or conversion failure shows the generic error, navigates back and
				// stops the spinner before reporting the logged URL.
				showError(false);
				onBackPressed();
				swipeRefresh.setRefreshing(false);
				errorReporter.reportMessage(new Throwable().getStackTrace(), ErrorConverter.getLoggedUrl(call));

				if (UserContext.MemberSession.instance == null) {
					UserContext.MemberSession.instance = new UserContext.MemberSession();
				}
				String systemCode = UserContext.MemberSession.instance.statusLabel;
				Map<String, Object> params = new HashMap<>();
				// Uses the same label-to-event mapping as the unsuccessful-response branch.
				switch (systemCode) {
					case "SLX": {
						params.put(getString(R.string.back_pressed_trx), "loadTransactions");
						AnalyticsConfig analytics = AnalyticsConfig.getInstance();
						String eventName = getString(R.string.back_pressed_event);
						if (analytics.enabled) {
							Analytics.trackEvent(eventName, params);
						}
						break;
					}
					case "MPS": {
						params.put(getString(R.string.snowmanfeedback_swipe), "loadTransactions");
						AnalyticsConfig analytics = AnalyticsConfig.getInstance();
						String eventName = getString(R.string.snowmanfeedback);
						if (analytics.enabled) {
							Analytics.trackEvent(eventName, params);
						}
						break;
					}
				}
			}
		});
	}

	/**
	 * Both cases hide the list layouts. When true, it shows the neutral icon with the
	 * no-transactions label followed by sinceDate in long format; when false, it shows the
	 * dissatisfied icon with the generic error label.
	 */
	private void showError(boolean isWrongDate) {
		// Error message.
		transactionLayout.setVisibility(View.GONE);
		trxTableLayout.setVisibility(View.GONE);
		if (isWrongDate) {
			errorMessage.setText(getString(R.string.no_transaction_in_last_year_since_label) + " " + ErrorConverter.formatLongDate(sinceDate));
			errorImage.setImageResource(R.drawable.ic_sentiment_neutral_black_24dp);
		}
		else
		{
			errorMessage.setText(this.getString(R.string.transactions_error_label));
			errorImage.setImageResource(R.drawable.ic_sentiment_dissatisfied_black_24dp);
		}
		errorImage.setVisibility(View.VISIBLE);
		errorMessage.setVisibility(View.VISIBLE);
	}
}
