/*
 * Loads the member's banking details through a view model and shows them as a list, an empty state
 * or an unknown-state pane. onCreate hides all three panes, builds the view model from the
 * inherited auth helper and language, observes refreshState and writes true to refreshTrigger;
 * retryAction repeats that write. Each posted result goes to handleBankingInfoResult, which keeps
 * only active entries, sorts them with PendingComparator, binds a BankInfoAdapter and shows a
 * disclaimer when an entry is pending. Analytics and error tracking are keyed by the brand in the
 * shared MemberSession's statusLabel, with null read as MPS where a brand is required.
 */
package app.core;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProvider;
import kotlin.Pair;
import retrofit2.Response;

import ca.teldelor.MobileGBRS.R;

import com.teldelor.mobile.grs.contactUs.activity.ContactUsActivity;
import com.teldelor.mobile.grs.domain.BankInfos;
import com.teldelor.mobile.grs.domain.BankingInfoResponse;
import com.teldelor.mobile.grs.domain.GrsErrorResponse;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Relies on authHelper, language and hideProgress from BaseSurveyActivity; onCreate must have run
 * before retryAction or a result arrives, since only onCreate assigns viewModel.
 */
public final class BankingInfoActivity extends BaseSurveyActivity {
	
	/**
	 * Id-to-View cache created on first use by findCachedView and emptied by clearCachedViews
	 * after every handled result and in onDestroy.
	 */
	private HashMap _$_findViewCache;
	
	private BankingInfoViewModelFactory viewModelFactory;
	
	@Override
	public final void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(2131492942);
		setSupportActionBar((Toolbar) findCachedView(R.id.toolbar));

        setTitle(2131821612);

        ActionBar supportActionBar = getSupportActionBar();

        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
        }

        if (supportActionBar != null) {
            supportActionBar.setDisplayShowTitleEnabled(true);
        }

        ((Toolbar) findCachedView(R.id.toolbar))
		.setTitleTextColor(ContextCompat.getColor((Context) this, R.color.black));
		if (supportActionBar != null) {
			supportActionBar.setHomeAsUpIndicator(2131230954);
		}

		// All three content panes start hidden and stay so until the first result arrives; every
		// later path shows exactly one of them.
		RecyclerView recyclerListView = (RecyclerView) findCachedView(R.id.banking_info_rv);
		Intrinsics.checkExpressionValueIsNotNull(recyclerListView, "banking_info_rv");
		recyclerListView.setVisibility(View.GONE);
		ConstraintLayout emptyStateConstraint = (ConstraintLayout) findCachedView(R.id.banking_info_empty_state_constraint);
		Intrinsics.checkExpressionValueIsNotNull(emptyStateConstraint, "banking_info_empty_state_constraint");
		emptyStateConstraint.setVisibility(View.GONE);
		ConstraintLayout unknownConstraint = (ConstraintLayout) findCachedView(R.id.unknown_constraint);
		Intrinsics.checkExpressionValueIsNotNull(unknownConstraint, "unknown_constraint");
		unknownConstraint.setVisibility(View.GONE);
		setNavigationEnabled();
		AuthenticationHelper authHelper = this.authHelper;
		Intrinsics.checkExpressionValueIsNotNull(authHelper, "authenticationHelper");
		String language = this.language;
		Intrinsics.checkExpressionValueIsNotNull(language, "language");
		viewModelFactory = new BankingInfoViewModelFactory(authHelper, language);
		// The provider is scoped to this activity, so the same view model instance is returned
		// across configuration changes and the factory is used only when none exists yet.
		ViewModelProvider vmProvider = new ViewModelProvider(BankingInfoActivity.this, (ViewModelProvider.Factory) viewModelFactory);
		
		this.viewModel = (LanguageRefreshViewModel)vmProvider.get(LanguageRefreshViewModel.class);
		
		BankingInfoActivity activity = this;
		// The observer is bound to this activity's lifecycle; each value is cast to
		// BankingInfoResult and routed to the static handler along with this activity.
		viewModel.refreshState.observe((LifecycleOwner) this, (ResultCallback) new ResultCallback() {
			@Override
			public final void onResult(Object it) {
				BankingInfoResult result = (BankingInfoResult) it;
				Intrinsics.checkExpressionValueIsNotNull(result, "it");
				handleBankingInfoResult(activity, result);
			}
		});
		// Written only after the observer is attached, so any state posted in response reaches
		// handleBankingInfoResult; retryAction performs the same write.
		viewModel.refreshTrigger.setValue(true);
		RecyclerView accountsRV = (RecyclerView) findCachedView(R.id.banking_info_rv);
		Context context = accountsRV.getContext();
		accountsRV.setLayoutManager((RecyclerView.LayoutManager) new LinearLayoutManager(context));
	}
	
	/**
	 * Every menu item, including the home-as-up arrow enabled in onCreate, closes the activity and
	 * reports the event as handled.
	 */
	@Override
	public final boolean onOptionsItemSelected(MenuItem menuItem) {
		Intrinsics.checkParameterIsNotNull(menuItem, "item");
		finish();
		return true;
	}
	
	@Override
	public final void onResume() {
		// MemberSession is a lazily created shared singleton; creating it here means reading
		// statusLabel cannot hit a null session.
		if (UserContext.MemberSession.instance == null) {
			UserContext.MemberSession.instance = new UserContext.MemberSession();
		}
		UserContext.MemberSession grsUserContext = UserContext.MemberSession.instance;
		Intrinsics.checkExpressionValueIsNotNull(grsUserContext, "GRSUserContext.getInstance()");
		String brand = grsUserContext.statusLabel;
		if (brand != null) {
			// The hash switch is paired with equals, so only an exact MPS or SLX label records a
			// view state, and only when analytics is enabled; a null or any other label records
			// nothing.
			switch (brand.hashCode()) {
				case 76560:
					if (brand.equals("MPS")) {
						AnalyticsConfig analytics = AnalyticsConfig.getInstance();
						AnalyticsConfig teldelorAnalytics = AnalyticsConfig.getInstance();
						Intrinsics.checkExpressionValueIsNotNull(teldelorAnalytics, "AnalyticsConfig.getInstance()");
						Map<String, Object> params = teldelorAnalytics.params;
						if (analytics.enabled) {
							Analytics.trackState("MPS Banking Info View", params);
						}
					}
					break;
				case 82207:
					if (brand.equals("SLX")) {
						AnalyticsConfig analytics2 = AnalyticsConfig.getInstance();
						AnalyticsConfig teldelorAnalytics2 = AnalyticsConfig.getInstance();
						Intrinsics.checkExpressionValueIsNotNull(teldelorAnalytics2, "AnalyticsConfig.getInstance()");
						Map<String, Object> params2 = teldelorAnalytics2.params;
						if (analytics2.enabled) {
							Analytics.trackState("SLX Banking Info View", params2);
						}
					}
					break;
			}
		}
		super.onResume();
	}
	
	private LanguageRefreshViewModel viewModel;
	
	/**
	 * Reveals the disclaimer pane as soon as one entry has pending exactly true and stops there;
	 * it never hides the pane, so with no pending entry it keeps whatever visibility it already
	 * had.
	 */
	private final void showDisclaimer(List<? extends BankInfos> bankInfos) {
        for (Object element : (Iterable<?>)bankInfos) {
            BankInfos it = (BankInfos) element;

            if (it.getPending() != null && Intrinsics.areEqual(it.getPending(), true)) {
                ConstraintLayout disclaimerConstraintLayout1 = (ConstraintLayout)this.findCachedView(R.id.disclaimerConstraintLayout);
                Intrinsics.checkExpressionValueIsNotNull(disclaimerConstraintLayout1, "disclaimerConstraintLayout");
                disclaimerConstraintLayout1.setVisibility(View.VISIBLE);
                return;
            }
        }
    }
	
	/**
	 * Like showUnknownState, it sets all three panes at once so exactly one ends up visible; the
	 * list-visible case is written inline in handleBankingInfoResult.
	 */
	private final void showEmptyState() {
		RecyclerView recyclerListView = (RecyclerView) findCachedView(R.id.banking_info_rv);
		Intrinsics.checkExpressionValueIsNotNull(recyclerListView, "banking_info_rv");
		recyclerListView.setVisibility(View.GONE);
		ConstraintLayout emptyStateConstraint = (ConstraintLayout) findCachedView(R.id.banking_info_empty_state_constraint);
		Intrinsics.checkExpressionValueIsNotNull(emptyStateConstraint, "banking_info_empty_state_constraint");
		emptyStateConstraint.setVisibility(View.VISIBLE);
		ConstraintLayout unknownConstraint = (ConstraintLayout) findCachedView(R.id.unknown_constraint);
		Intrinsics.checkExpressionValueIsNotNull(unknownConstraint, "unknown_constraint");
		unknownConstraint.setVisibility(View.GONE);
	}
	
	private final void showUnknownState() {
		RecyclerView recyclerListView = (RecyclerView) findCachedView(R.id.banking_info_rv);
		Intrinsics.checkExpressionValueIsNotNull(recyclerListView, "banking_info_rv");
		recyclerListView.setVisibility(View.GONE);
		ConstraintLayout emptyStateConstraint = (ConstraintLayout) findCachedView(R.id.banking_info_empty_state_constraint);
		Intrinsics.checkExpressionValueIsNotNull(emptyStateConstraint, "banking_info_empty_state_constraint");
		emptyStateConstraint.setVisibility(View.GONE);
		ConstraintLayout unknownConstraint = (ConstraintLayout) findCachedView(R.id.unknown_constraint);
		Intrinsics.checkExpressionValueIsNotNull(unknownConstraint, "unknown_constraint");
		unknownConstraint.setVisibility(View.VISIBLE);
	}
	
	/**
	 * Writes true to refreshTrigger again, so the next refreshState value is handled by the
	 * observer registered in onCreate; no pane is changed here before that.
	 */
	public final void retryAction(View v) {
		Intrinsics.checkParameterIsNotNull(v, "view");
		viewModel.refreshTrigger.setValue(true);
	}
	
	/**
	 * brand must be non-null because its hashCode is taken; both callers substitute MPS for null.
	 * Only MPS or SLX records a page-error state, with a brand-specific context key set to
	 * processBankingInfo; other brands record nothing.
	 */
	private static void trackPageError(String brand) {
		HashMap options = new HashMap();
		switch (brand.hashCode()) {
			case 76560:
				if (brand.equals("MPS")) {
					Map map = (Map) options;
					Intrinsics.checkExpressionValueIsNotNull("mps.page.error.name", "getString(R.string.adb_context_mps_page_error)");
					map.put("mps.page.error.name", "processBankingInfo");
					if (AnalyticsConfig.getInstance().enabled) {
						Analytics.trackState("MPS Banking Info PageError", map);
					}
				}
				break;
			case 82207:
				if (brand.equals("SLX")) {
					Map map = (Map) options;
					Intrinsics.checkExpressionValueIsNotNull("slx.page.error.name", "getString(R.string.adb_context_slx_page_error)");
					map.put("slx.page.error.name", "processBankingInfo");
					if (AnalyticsConfig.getInstance().enabled) {
						Analytics.trackState("SLX Banking Info PageError", map);
					}
				}
				break;
			default:
				break;
		}
	}

	@Override
	public final void onDestroy() {
		// The view cache and the view model's cached session are cleared after the superclass
		// teardown, so the cache holds no view references past destruction.
		super.onDestroy();
		clearCachedViews();
		LanguageRefreshViewModel.clearCachedSession();
	}
	
	public final void contactUsAction(View v) {
		Intrinsics.checkParameterIsNotNull(v, "view");
		if (UserContext.MemberSession.instance == null) {
			UserContext.MemberSession.instance = new UserContext.MemberSession();
		}
		UserContext.MemberSession grsUserContext = UserContext.MemberSession.instance;
		Intrinsics.checkExpressionValueIsNotNull(grsUserContext, "GRSUserContext.getInstance()");
		String brand = grsUserContext.statusLabel;
		// A null label counts as MPS; MPS selects the first string id as the analytics action name
		// and any other label selects the second.
		int brandAppName2 = Intrinsics.areEqual(brand != null ? brand : "MPS", "MPS") ? 2131820647 : 2131820654;
		AnalyticsConfig analytics = AnalyticsConfig.getInstance();
		String actionName = getString(brandAppName2);
		if (analytics.enabled) {
			Analytics.trackAction(actionName, null);
		}
		final Pair[] extras = new Pair[0];
		Intent intent = new Intent((Context) this, ContactUsActivity.class);
		IntentExtras.putExtras(intent, extras);
		startActivity(intent);
		
	}
	
	/**
	 * A miss, including an id whose stored value is null, falls through to findViewById and stores
	 * the result. Example: the first toolbar lookup searches the hierarchy, and later ones return
	 * the stored View until clearCachedViews empties the map.
	 */
	public final View findCachedView(int id) {
		if (_$_findViewCache == null) {
			_$_findViewCache = new HashMap();
		}
		View view = (View) _$_findViewCache.get(id);
		if (view == null) {
			view = findViewById(id);
			_$_findViewCache.put(id, view);
		}
		return view;
	}
	
	public final void clearCachedViews() {
		if (_$_findViewCache != null) {
			_$_findViewCache.clear();
		}
	}
	
	/**
	 * Static and given the activity explicitly. An error leads to the unknown state, an error
	 * report and page-error tracking; no response or no body leads to the unknown state; null or
	 * all-inactive bankInfos leads to the empty state; otherwise the list is shown.
	 */
	public static final void handleBankingInfoResult(BankingInfoActivity activity, BankingInfoResult bankingInfoResult) {
		activity.hideProgress();
		if (bankingInfoResult.error == null) {
			Response response = bankingInfoResult.response;
			if (response != null) {
				BankingInfoResponse bankingInfoResponse = (BankingInfoResponse) response.body();
				if (bankingInfoResponse != null) {
					Intrinsics.checkExpressionValueIsNotNull(bankingInfoResponse, "bankingInfoResponse");
					List bankingInfo = bankingInfoResponse.getBankInfos();
					if (bankingInfo != null) {
						// Only entries whose active flag is exactly true are kept; null or false
						// drops them. Example: A(active true, pending true), B(active null),
						// C(active true, pending false), D(active false) leaves [A, C].
						Collection activeBankingInfo = (Collection) (new ArrayList());
						for (Object element : (Iterable) bankingInfo) {
							BankInfos it2 = (BankInfos) element;
							Intrinsics.checkExpressionValueIsNotNull(it2, "it");
							if (it2.getActive() != null && Intrinsics.areEqual(it2.getActive(), true)) {
								activeBankingInfo.add(element);
							}
						}
						
						bankingInfo = (List) activeBankingInfo;
						if (!((Collection) bankingInfo).isEmpty()) {
							// PendingComparator moves entries with pending false to the end;
							// sortedWith returns a new, stably sorted list, so [A, C] stays A then
							// C and the disclaimer is shown because of A.
							List sortedBankingInfo = CollectionsKt.sortedWith((Iterable) bankingInfo, (Comparator)(new PendingComparator()));
							if (UserContext.MemberSession.instance == null) {
								UserContext.MemberSession.instance = new UserContext.MemberSession();
							}
							UserContext.MemberSession grsUserContext = UserContext.MemberSession.instance;
							Intrinsics.checkExpressionValueIsNotNull(grsUserContext, "GRSUserContext.getInstance()");
							String brand = grsUserContext.statusLabel;
							String brandAppName = brand == null ? "MPS" : brand;
							RecyclerView rv = (RecyclerView) activity.findCachedView(R.id.banking_info_rv);
							String language = activity.language;
							Intrinsics.checkExpressionValueIsNotNull(language, "language");
							rv.setAdapter(new BankInfoAdapter(sortedBankingInfo,language,brandAppName));
							// Checked against the sorted, active-only list, so an inactive pending
							// entry never reveals the disclaimer.
							activity.showDisclaimer((List) sortedBankingInfo);
							
							RecyclerView recyclerListView = (RecyclerView) activity.findCachedView(R.id.banking_info_rv);
							Intrinsics.checkExpressionValueIsNotNull(recyclerListView, "banking_info_rv");
							recyclerListView.setVisibility(View.VISIBLE);
							ConstraintLayout emptyStateConstraint = (ConstraintLayout) activity.findCachedView(R.id.banking_info_empty_state_constraint);
							Intrinsics.checkExpressionValueIsNotNull(emptyStateConstraint, "banking_info_empty_state_constraint");
							emptyStateConstraint.setVisibility(View.GONE);
							ConstraintLayout unknownConstraint = (ConstraintLayout) activity.findCachedView(R.id.unknown_constraint);
							Intrinsics.checkExpressionValueIsNotNull(unknownConstraint, "unknown_constraint");
							unknownConstraint.setVisibility(View.GONE);
						} else {
							activity.showEmptyState();
						}
					} else {
						// A null bankInfos list is treated the same as an empty one.
						activity.showEmptyState();
					}
				} else {
					// A response without a parsed body, like a missing response, is shown as the
					// unknown state rather than the empty state.
					activity.showUnknownState();
				}
			} else {
				activity.showUnknownState();
			}
		} else {
			GrsErrorResponse error = bankingInfoResult.error;
			if (error != null) {
				// Concatenates code, status, description, error, message and path into one report
				// line; a null field appears as the text null.
				String errorMessage = "Code: " + error.getCode() + " - Status: " + error.getStatus() + " - Description: " + error.getDescription() + " - Error: " + error.getError() + " - Message: " + error.getMessage() + " - Path: " + error.getPath();
				activity.showUnknownState();
				// A fresh Throwable captures the stack at this point so the report shows where the
				// error was handled; nothing is thrown.
				StackTraceElement[] stackTrace = new Throwable().getStackTrace();
				Intrinsics.checkExpressionValueIsNotNull(stackTrace, "Throwable().stackTrace");
				ErrorReporter.reportMessage(stackTrace, errorMessage);
				if (UserContext.MemberSession.instance == null) {
					UserContext.MemberSession.instance = new UserContext.MemberSession();
				}
				UserContext.MemberSession grsUserContext = UserContext.MemberSession.instance;
				Intrinsics.checkExpressionValueIsNotNull(grsUserContext, "GRSUserContext.getInstance()");
				String brand = grsUserContext.statusLabel;
				if (brand == null) {
					brand = "MPS";
				}
				trackPageError(brand);
			} else {
				activity.showUnknownState();
				StackTraceElement[] stackTrace = new Throwable().getStackTrace();
				Intrinsics.checkExpressionValueIsNotNull(stackTrace, "Throwable().stackTrace");
				ErrorReporter.reportMessage(stackTrace, "Banking info error");
				if (UserContext.MemberSession.instance == null) {
					UserContext.MemberSession.instance = new UserContext.MemberSession();
				}
				UserContext.MemberSession grsUserContext = UserContext.MemberSession.instance;
				Intrinsics.checkExpressionValueIsNotNull(grsUserContext, "GRSUserContext.getInstance()");
				String brand = grsUserContext.statusLabel;
				if (brand == null) {
					brand = "MPS";
				}
				trackPageError(brand);
			}
		}
		// The cache is emptied after each result, so the next findCachedView call searches the
		// hierarchy again instead of returning stored views.
		activity.clearCachedViews();
	}

}
