/*
 * Shows the member's account balances and rates of return, and keeps the host's plan spinner and
 * shared session state in step with them. onCreateView reads the product type and language from
 * UserContext, may show promotions once per session, binds the views and starts loadAccounts.
 * loadAccounts zips the plan rate, member rate and balance requests into one bundle. Its observer
 * either builds the account rows (an aggregate total first, then rows from buildAccountItems),
 * merges messages and fills the spinner and list, or routes to showErrorState. The fields
 * notifShown, noReturnsShown, messageSpans, planAssets and accountItems are shared between these
 * steps, so onNext must set planAssets and accountItems before buildAccountItems runs.
 */
package app.core;

import kotlin.collections.CollectionsKt;
import android.animation.LayoutTransition;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import ca.teldelor.MobileGBRS.R;

import com.teldelor.mobile.grs.domain.ContribCatAsset;
import com.teldelor.mobile.grs.domain.GenericResponse;
import com.teldelor.mobile.grs.domain.MemberAssetBalance;
import com.teldelor.mobile.grs.domain.MemberAssetBalanceResponse;
import com.teldelor.mobile.grs.domain.MemberRORResponse;
import com.teldelor.mobile.grs.domain.Message;
import com.teldelor.mobile.grs.domain.Plan;
import com.teldelor.mobile.grs.domain.PlanAsset;
import com.teldelor.mobile.grs.domain.PlanRORResponse;
import com.teldelor.mobile.grs.domain.WeightedPRRInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

/**
 * Holds state shared between view setup, the load observer and buildAccountItems; the observer
 * reassigns most fields on each successful load instead of updating them in place.
 */
public class AccountsFragment2 extends BaseFragment4 {
    /**
     * Product code read from the session's statusLabel in onCreateView; compared with "SLX" and
     * "MPS" to pick analytics labels, notification sets and the rate lookup key, and it must not
     * be null when onResume or the observer call equals on it.
     */
    private String productType;
    private TextView errorText;
    /**
     * Spinner owned by the host activity rather than inflated here; this fragment only replaces
     * its adapter and may disable it.
     */
    private Spinner planSpinner;

    /**
     * Plan assets of the last successful load; onNext assigns it and buildAccountItems sorts it in
     * place by sort sequence.
     */
    private List<PlanAsset> planAssets;
    /**
     * Rows for the recycler adapter: index 0 is the aggregated total, followed either by one empty
     * marker row or by one row per plan asset.
     */
    private List<AccountItem> accountItems;

    /**
     * Message keys to messages gathered from the three responses plus local notices;
     * insertion-ordered, cleared at the start of each successful load and then handed to the
     * session.
     */
    private LinkedHashMap<String, Message> messagesMap = new LinkedHashMap<>();
    /**
     * Local notices (empty aggregate rate, no available returns) merged into messagesMap after the
     * server messages; cleared together with it on each successful load.
     */
    private Map<String, SpannableString> messageSpans = new HashMap<>();

    /**
     * Ensures the header or error notifications are shown at most once; a pull-to-refresh resets
     * it so they can appear again.
     */
    boolean notifShown = false;
    /**
     * Limits the no-returns notice to one entry per load even when several plans lack a rate.
     */
    private Boolean noReturnsShown = Boolean.FALSE;
    private MainNavActivity host;

    private RecyclerView.LayoutManager layoutManager;
    private AppNotifications notificationRepository;

    private RelativeLayout accountBalanceLayout;
    private ImageView errorImage;
    private SwipeRefreshLayout swipeRefresh;

    private RecyclerView accountsRecyclerView;
    private LinearLayout accountLinearLayout;

    /**
     * Response bodies of the last load; all three must be non-null for the accounts view to be
     * built, otherwise the error state is shown.
     */
    private MemberAssetBalanceResponse memberBalance;
    private MemberRORResponse memberRor;
    private PlanRORResponse planRor;

    private RecyclerView.Adapter accountsAdapter;
    private RequestBuilder2 requestBuilder;
    /**
     * Becomes true once an accounts analytics event with policy names has been sent; from then on
     * onResume re-sends that event on each resume.
     */
    private boolean dataSent;
    /**
     * Subscription of the current load; replaced on each new subscription and disposed with the
     * view so the observer does not keep updating views that are gone.
     */
    private Disposable accountsDisposable;

    /**
     * Creates the fragment with an empty argument bundle; its data comes from UserContext and the
     * requests, not from arguments.
     */
    public static AccountsFragment2 newInstance() {
        AccountsFragment2 fragment = new AccountsFragment2();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    public AccountsFragment2() {
        // Required empty public constructor
    }

    /**
     * Enables options menu callbacks for this fragment.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    /**
     * Re-sends the product's accounts event only after a load has already reported policy names;
     * product types other than SLX and MPS send nothing.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (dataSent) {
            if (productType.equals("SLX")) {
                if (AnalyticsConfig.getInstance().enabled) {
                    Analytics.trackEvent(getString(R.string.goog_prr_accounts_slx_label), AnalyticsConfig.getInstance().params);
                }
            } else if (productType.equals("MPS")) {
                if (AnalyticsConfig.getInstance().enabled) {
                    Analytics.trackEvent(getString(R.string.goog_prr_accounts_mps_label), AnalyticsConfig.getInstance().params);
                }
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Disposes the pending load before the view is torn down, since the observer writes to views
     * held in fields.
     */
    @Override
    public void onDestroyView() {
        if (accountsDisposable != null) {
            accountsDisposable.dispose();
        }
        super.onDestroyView();
    }

    /**
     * Runs in a fixed order: session values are read first because the promotion filter, the
     * header listener and loadAccounts depend on productType and language, and the load starts
     * last, once every view it updates is bound.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_accounts_fragment2, container, false);

        // Creates the shared context lazily so the pending notification repository can be read
        // from it.
        if (UserContext.instance == null) {
            UserContext.instance = new UserContext();
        }
        notificationRepository = UserContext.instance.pendingCount;
        applyMessages(null);

        if (UserContext.MemberSession.instance == null) {
            UserContext.MemberSession.instance = new UserContext.MemberSession();
        }
        // Language code passed to every request builder and used by buildAccountItems to choose
        // between French and English short names.
        language = UserContext.MemberSession.instance.languageCode;
        if (UserContext.MemberSession.instance == null) {
            UserContext.MemberSession.instance = new UserContext.MemberSession();
        }
        productType = UserContext.MemberSession.instance.statusLabel;

        if (UserContext.MemberSession.instance == null) {
            UserContext.MemberSession.instance = new UserContext.MemberSession();
        }
        // Promotions are shown only while the session flag is false; the flag is set right after,
        // so recreating the view later in the session does not show them again.
        if (!UserContext.MemberSession.instance.isEnabled) {
            AppNotifications notifications = notificationRepository;
            // A notification counts as a promotion here only if its scope is in this expanded list
            // and its type is exactly "promotion".
            List<String> scope = AppNotifications.expandScope(productType);
            String type = "promotion";

            // Keep only promotions that belong to the current product scope
            List<NotificationItem> promo = new ArrayList<>();
            for (NotificationItem notificationItem : notifications.notificationList) {
                if (CollectionsKt.contains(scope, notificationItem.scope) &&
                        Objects.equals(notificationItem.type, type)) {
                    promo.add(notificationItem);
                }
            }

            showPromotions(promo);
            if (UserContext.MemberSession.instance == null) {
                UserContext.MemberSession.instance = new UserContext.MemberSession();
            }
            UserContext.MemberSession.instance.isEnabled = true;
        }

        // The host must be a MainNavActivity or the cast fails; its plan spinner and navigation
        // holder are used later by the load.
        this.host = (MainNavActivity) getHostActivity();
        this.planSpinner = host.planSpinner;

        swipeRefresh = view.findViewById(R.id.acc_swiperefresh);
        // A pull refresh reloads with isDirty true, which keeps the notifications already shown
        // instead of clearing them, and lets the header notifications be shown again.
        swipeRefresh.setOnRefreshListener(() -> {
            loadAccounts(Boolean.TRUE);
            notifShown = false;
        });
        swipeRefresh.setColorSchemeResources(R.color.colorPrimaryTeldelor);

        accountLinearLayout = view.findViewById(R.id.accountLinearLayout);
        errorImage = view.findViewById(R.id.accountErrorImage);
        errorText = view.findViewById(R.id.tvAccountErrorMessage);
        accountBalanceLayout = view.findViewById(R.id.accountBalanceID);
        // Animates size changes of the balance layout when its children change.
        accountBalanceLayout.getLayoutTransition().enableTransitionType(LayoutTransition.CHANGING);
        accountLinearLayout.setVisibility(View.GONE);
        errorImage.setVisibility(View.GONE);
        errorText.setVisibility(View.GONE);

        accountsRecyclerView = view.findViewById(R.id.accountsRecyclerView);
        accountsRecyclerView.setHasFixedSize(true);

        layoutManager = new LinearLayoutManager(getContext());
        accountsRecyclerView.setLayoutManager(layoutManager);

        // Shows the product's notifications the first time an SLX or MPS header row is attached,
        // into that product's notification layout; notifShown stops it repeating when the header
        // scrolls out and back in.
        RecyclerView.OnChildAttachStateChangeListener headerListener = new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View itemView) {
                if ((itemView.getId() == R.id.accountHeaderSLXLayoutId || itemView.getId() == R.id.accountHeaderMPSLayoutId) && !notifShown) {
                    // Product types other than SLX and MPS match no case, so nothing is shown and
                    // notifShown stays false.
                    switch (productType) {
                        case "SLX":
                            List<NotificationItem> grslx = notificationRepository.getGrslxNotifications(false);
                            if (notifContainer != null) {
                                notifContainer.show(grslx, R.id.accountNotifLayoutSLX, ContainerConfig.LEFT);
                            }
                            notifShown = true;
                            break;
                        case "MPS":
                            List<NotificationItem> grmps = notificationRepository.getGrmpsNotifications(false);
                            if (notifContainer != null) {
                                notifContainer.show(grmps, R.id.accountNotifLayoutMPS, ContainerConfig.LEFT);
                            }
                            notifShown = true;
                            break;
                    }
                }
            }

            @Override
            public void onChildViewDetachedFromWindow(View itemView) {
            }
        };
        accountsRecyclerView.addOnChildAttachStateChangeListener(headerListener);

        // Runtime failures thrown while starting the load fall back to the error state; failures
        // of the requests themselves are delivered to onError instead.
        try {
            loadAccounts(false);
        } catch (RuntimeException e) {
            e.getLocalizedMessage();

            showErrorState();
        }

        return view;
    }

    /**
     * Sends the plan rate, member rate and balance requests together and handles them as one
     * bundle: zip emits only when all three have produced a value, and an error in any one goes to
     * onError. isDirty is passed to each request builder, and when false the notifications already
     * shown are cleared first.
     */
    private void loadAccounts(Boolean isDirty) {
        if (!isDirty && notifContainer != null) {
            notifContainer.clear();
        }

        requestBuilder = new RequestBuilder2();

        // The combiner reorders its arguments: the bundle constructor takes the balance, plan and
        // member results in that order.
        Observable.zip(
                requestBuilder.buildPlanRequest(language, isDirty),
                requestBuilder.buildMemberRequest(language, isDirty),
                requestBuilder.buildBalanceRequest(language, isDirty),
                (first, second, third) -> new UserContext.RequestBundle(third, first, second)).subscribe(new Observer<UserContext.RequestBundle>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                // Keeps a single live subscription: a load still running from an earlier call is
                // disposed before this one is tracked.
                if (accountsDisposable != null) {
                    accountsDisposable.dispose();
                }
                accountsDisposable = disposable;
            }

            @Override
            public void onError(Throwable e) {
                showErrorState();
                hideLoading();
                swipeRefresh.setRefreshing(false);

                ErrorReporter.reportMessage(e.getStackTrace(),"Unknown url issue: " + e);

                // --------------------- TRACKING ------------------------

                Map<String, Object> clickEventsMap = new HashMap<>();

                switch(productType){
                    case "SLX":
                        clickEventsMap.put(getString(2131820696),"loadAccounts");
                        if (AnalyticsConfig.getInstance().enabled) {
                            Analytics.trackEvent(getString(R.string.goog_prr_gr_slx_error), clickEventsMap);
                        }
                        break;
                    case "MPS":
                        clickEventsMap.put(getString(2131820693),"loadAccounts");
                        if (AnalyticsConfig.getInstance().enabled) {
                            Analytics.trackEvent(getString(R.string.goog_prr_gr_mps_error), clickEventsMap);
                        }
                        break;
                }

                // -------------------- END ------------------------------

            }

            @Override
            public void onNext(UserContext.RequestBundle requests) {
                if(AuthenticationHelper.isValid(requests.requests)){
                    memberBalance = requests.balanceRequest.body();
                    memberRor = requests.memberRequest.body();
                    planRor = requests.planRequest.body();
                    if(memberBalance != null && memberRor != null && planRor != null){
                        // Reset before rebuilding so the messages and the no-returns flag reflect
                        // only this response.
                        messagesMap.clear();
                        messageSpans.clear();
                        noReturnsShown = false;
                        accountLinearLayout.setVisibility(View.VISIBLE);
                        errorImage.setVisibility(View.GONE);
                        errorText.setVisibility(View.GONE);

                        Object hostActivity = getHostActivity();
                        // The default display name is a resource string when account data exists
                        // and a host activity is present, otherwise the literal "n.a"; it is
                        // replaced below when every plan has the same alias.
                        String disclaimer = hasAccountData() && hostActivity != null ? getString(R.string.disclaimer_key) : "n.a";
                        MemberAssetBalance memberAssetBalance = memberBalance.getMemberAssetBalance();
                        if (memberAssetBalance != null) {
                            List<PlanAsset> planAssets = memberAssetBalance.getPlanAssetList();
                            if (planAssets != null && planAssets.size() != 0) {
                                // All plans share the alias description of the first one
                                String firstAlias = planAssets.get(0).getPlan().getAliasDescription();
                                // Counts plans whose alias equals the first plan's alias; null
                                // assets or plans are not counted, so any of them keeps the
                                // default. Example: aliases A, A, B give 2 of 3 and the default
                                // stays; A, A, A give 3 of 3 and A becomes the display name.
                                int sameAliasCount = 0;
                                for (PlanAsset planAsset : planAssets) {
                                    if (planAsset != null && planAsset.getPlan() != null
                                            && Objects.equals(planAsset.getPlan().getAliasDescription(), firstAlias)) {
                                        sameAliasCount++;
                                    }
                                }
                                boolean sameDescriptions = !planAssets.isEmpty() && sameAliasCount == planAssets.size();
                                if (sameDescriptions) {
                                    String definition = planAssets.get(0).getPlan().getAliasDescription();
                                    disclaimer = definition;
                                }
                            }
                        }
                        if (UserContext.MemberSession.instance == null) {
                            UserContext.MemberSession.instance = new UserContext.MemberSession();
                        }
                        UserContext.MemberSession.instance.displayName = disclaimer;

                        // Rates are keyed by member plan id for MPS and by plan code otherwise,
                        // matching the key buildAccountItems looks up. For duplicate keys the last
                        // rate wins.
                        List<WeightedPRRInfo> dollarWeightedPRRs = planRor.getDollarWeightedPRRsInfo().getWeightedPRRInfos();
                        Map<String, WeightedPRRInfo> accountRates = new HashMap<>();

                        for (WeightedPRRInfo weightedPRRInfo : dollarWeightedPRRs) {
                            if (productType.equalsIgnoreCase("MPS")) {
                                accountRates.put(String.valueOf(weightedPRRInfo.getMemberPlanId()), weightedPRRInfo);
                            } else {
                                accountRates.put(weightedPRRInfo.getPlanCode(), weightedPRRInfo);
                            }
                        }

                        List<ContribCatAsset> contribCatAssetList = memberBalance.getMemberAssetBalance().getContribCatAssetList();
                        // Total used for the aggregate row and compared with 0.00 below to decide
                        // whether per-plan rows are built.
                        Double totalAssetBalance = memberBalance.getMemberAssetBalance().getAssetBreakdown().getTotalAsset();

                        // The aggregate rate stays 0.0 when the member response carries no rate;
                        // only SLX sessions also queue an empty-rate notice in that case.
                        Double aggregatedPrr = 0.0;
                        if (memberRor.getDollarWeightedPRRInfo() != null && memberRor.getDollarWeightedPRRInfo().getPrrRate() != null) {
                            aggregatedPrr = memberRor.getDollarWeightedPRRInfo().getPrrRate();
                        } else {
                            if (UserContext.MemberSession.instance == null) {
                                UserContext.MemberSession.instance = new UserContext.MemberSession();
                            }
                            if (UserContext.MemberSession.instance.statusLabel.equals("SLX")) {
                                messageSpans.put("message.prr.empty", SpannableString.valueOf(getString(R.string.message_prr_empty)));
                            }
                        }

                        // A fresh list each load; buildAccountItems appends to it, so it must
                        // exist before that call.
                        accountItems = new ArrayList<>();
                        planAssets = memberBalance.getMemberAssetBalance().getPlanAssetList();

                        AccountItem aggregatedTotal = new AccountItem();
                        aggregatedTotal.prrRate = aggregatedPrr;
                        aggregatedTotal.amount = totalAssetBalance;
                        aggregatedTotal.contribCatAssets = contribCatAssetList;

                        // The first plan supplies the member name and customer number for the
                        // total row and the session. The customer number falls back to the policy
                        // name and then to an empty string, and the navigation holder is refreshed
                        // to show the new values.
                        PlanAsset summary = planAssets.isEmpty() ? null : planAssets.get(0);
                        if (summary != null && summary.getPlan() != null) {
                            Plan header = summary.getPlan();
                            if (header.getMemberName() != null) {
                                aggregatedTotal.memberName = header.getMemberName();
                            } else {
                                aggregatedTotal.memberName = "";
                            }

                            if (header.getCustomerNumber() != null) {
                                aggregatedTotal.customerNumber = header.getCustomerNumber();
                            } else if (header.getPolicyName() != null) {
                                aggregatedTotal.customerNumber = header.getPolicyName();
                            } else {
                                aggregatedTotal.customerNumber = "";
                            }

                            if (UserContext.MemberSession.instance == null) {
                                UserContext.MemberSession.instance = new UserContext.MemberSession();
                            }
                            UserContext.MemberSession.instance.memberName = aggregatedTotal.memberName;
                            if (UserContext.MemberSession.instance == null) {
                                UserContext.MemberSession.instance = new UserContext.MemberSession();
                            }
                            UserContext.MemberSession.instance.customerNumber = aggregatedTotal.customerNumber;
                            host.navHolder.refresh();
                        }

                        accountItems.add(aggregatedTotal);

                        Set<String> policyNames = new HashSet<>();
                        // With no plans or a zero total, a single empty marker row follows the
                        // total and no policy names are collected, so the analytics block below is
                        // skipped.
                        if (planAssets.isEmpty() || totalAssetBalance == 0.00) {
                            AccountItem emptyItem = new AccountItem();
                            emptyItem.empty = true;
                            accountItems.add(emptyItem);
                        } else {
                            policyNames = buildAccountItems(accountRates);
                        }

                        // --------------------- TRACKING ------------------------
                        if(!policyNames.isEmpty()) {
                            String googEvent = "";
                            String googGrKey = "";

                            if (productType.equals("MPS")) {
                                googEvent = getString(R.string.goog_prr_accounts_mps_label);
                                googGrKey = getString(R.string.acc_grs_mps_type_key);
                            } else if (productType.equals("SLX")) {
                                googEvent = getString(R.string.goog_prr_accounts_slx_label);
                                googGrKey = getString(R.string.acc_grs_type_key);
                            }

                            AnalyticsConfig analytics = AnalyticsConfig.getInstance();
                            String joinedPolicyNames = TextUtils.join("| ", new ArrayList<>(policyNames));
                            analytics.params.clear();
                            analytics.params.put(googGrKey, joinedPolicyNames);
                            if (AnalyticsConfig.getInstance().enabled) {
                                Analytics.trackEvent(googEvent, AnalyticsConfig.getInstance().params);
                            }

                            dataSent = true;
                        }
                        // -------------------- END ------------------------------

                        Map<String, SpannableString> messageOverwrite = new HashMap<>();

                        // When the balance response carries a redirect, the message becomes its
                        // text, a fixed resource sentence and a clickable link; the link is empty
                        // unless label and target are both present and the target is a valid URL.
                        UserContext.HighlightedText highlightedText = MessageHelper.extractRedirect(memberBalance);
                        if (highlightedText.isSelected) {
                            if (UserContext.MemberSession.instance == null) {
                                UserContext.MemberSession.instance = new UserContext.MemberSession();
                            }
                            UserContext.MemberSession.instance.isSubscribed = true;
                            SpannableStringBuilder output = new SpannableStringBuilder(highlightedText.text);
                            SpannableString spannableString = new SpannableString(getString(R.string.msg_empty_from_getplans_stub));

                            String linkMessage = highlightedText.label;
                            String linkRedirect = highlightedText.description;

                            Context context = getContext();
                            Spannable link;
                            if (linkRedirect != null && linkMessage != null && URLUtil.isValidUrl(linkRedirect)) {
                                link = new SpannableString(linkMessage);
                                link.setSpan(new ClickableUrlSpan(linkRedirect, context), 0, linkMessage.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            } else {
                                link = new SpannableString("");
                            }

                            // Example: text "T", resource "R" and link "L" give "T R L"; without a
                            // valid URL the result ends with a trailing space.
                            output.append(" ").append(String.valueOf(spannableString)).append(" ").append(link);
                            messageOverwrite.put("callToRedirectExternalSite", SpannableString.valueOf(output));
                        } else {
                            if (UserContext.MemberSession.instance == null) {
                                UserContext.MemberSession.instance = new UserContext.MemberSession();
                            }
                            UserContext.MemberSession.instance.isSubscribed = false;
                        }

                        if (UserContext.MemberSession.instance == null) {
                            UserContext.MemberSession.instance = new UserContext.MemberSession();
                        }
                        // Added first, so the redirect entry comes before the server messages in
                        // the map's insertion order.
                        if (UserContext.MemberSession.instance.isSubscribed) {
                            MessageHelper.addDescriptions(messagesMap, messageOverwrite);
                        }

                        MessageHelper.addAllMessages(messagesMap, new ArrayList<>(Arrays.asList(new GenericResponse[]{memberBalance, memberRor, planRor})));
                        MessageHelper.addDescriptions(messagesMap, messageSpans);

                        if (UserContext.MemberSession.instance == null) {
                            UserContext.MemberSession.instance = new UserContext.MemberSession();
                        }
                        // The session gets a reference to this map, not a copy, so clearing it at
                        // the start of the next load also empties the session's messages.
                        UserContext.MemberSession.instance.messages = messagesMap;
                        applyMessages(UserContext.MemberSession.instance.messages);

                        // The spinner lists plan rows only, so the copy drops index 0, the
                        // aggregate row. With one plan, or only the empty marker, it has fewer
                        // than two entries, so it is disabled and its background cleared.
                        List<AccountItem> spinnerList = new ArrayList<>(accountItems);
                        spinnerList.remove(0);

                        ArrayAdapter<AccountItem> arrayAdapter = new ArrayAdapter<>(getContext(), R.layout.spinner_simple_item, spinnerList);
                        arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

                        planSpinner.setAdapter(arrayAdapter);
                        if (spinnerList.size() < 2) {
                            planSpinner.setEnabled(false);
                            planSpinner.getBackground().setColorFilter(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                        }

                        if (UserContext.MemberSession.instance == null) {
                            UserContext.MemberSession.instance = new UserContext.MemberSession();
                        }
                        // The screen view is tracked once per session; isDirty then stays true for
                        // later loads.
                        if (!UserContext.MemberSession.instance.isDirty) {
                            trackScreen("p1879549869");
                            if (UserContext.MemberSession.instance == null) {
                                UserContext.MemberSession.instance = new UserContext.MemberSession();
                            }
                            UserContext.MemberSession.instance.isDirty = true;
                        }

                        // A new adapter is built over accountItems on each successful load, after
                        // buildAccountItems has added the plan rows.
                        accountsAdapter = new AccountBalanceAdapter(accountItems, getContext(), productType);
                        accountsRecyclerView.setAdapter(accountsAdapter);

                    }else{
                        showErrorState();
                    }

                }else {
                    // A bundle that fails validation is a token failure when the session is not
                    // verified: notifications are cleared and the auth helper handles it.
                    // Otherwise it is treated as a server error, reported with the raw responses
                    // and tracked as in onError.
                    if (UserContext.MemberSession.instance == null) {
                        UserContext.MemberSession.instance = new UserContext.MemberSession();
                    }
                    if(!UserContext.MemberSession.instance.isVerified){
                        Context context = getContext();
                        if (notifContainer != null) {
                            notifContainer.clear();
                        }

                        authHelper.handleError(context, "INVALID_TOKEN");
                        hideLoading();
                    }else{
                        showErrorState();

                        errorReporter.reportAll(new Throwable().getStackTrace(), requests.requests);

                        // --------------------- TRACKING ------------------------

                        Map<String, Object> clickEventsMap = new HashMap<>();

                        switch(productType){
                            case "SLX":
                                clickEventsMap.put(getString(2131820696),"loadAccounts");
                                if (AnalyticsConfig.getInstance().enabled) {
                                    Analytics.trackEvent(getString(R.string.goog_prr_gr_slx_error), clickEventsMap);
                                }
                                break;
                            case "MPS":
                                clickEventsMap.put(getString(2131820693),"loadAccounts");
                                if (AnalyticsConfig.getInstance().enabled) {
                                    Analytics.trackEvent(getString(R.string.goog_prr_gr_mps_error), clickEventsMap);
                                }
                                break;
                        }

                        // -------------------- END ------------------------------
                    }
                }
                // Runs for every emission, valid or not, so both loading indicators stop on the
                // error paths too.
                hideLoading();
                swipeRefresh.setRefreshing(false);
            }

            @Override
            public void onComplete() {
                hideLoading();
                swipeRefresh.setRefreshing(false);
            }
        });
    }

    /**
     * Appends one row per plan asset to accountItems and returns the distinct policy names; both
     * planAssets and accountItems must already be set. Each rate is looked up with the key used
     * when accountRates was filled: member plan id for MPS and plan code otherwise. Plans without
     * a rate get none assigned and queue the no-returns notice.
     */
    private Set<String> buildAccountItems(Map<String, WeightedPRRInfo> accountRates) {
        Set<String> policyNames = new HashSet<>();
        String productType = this.productType;

        // Sorts the shared list in place, so later readers of planAssets also see plans in
        // sort-sequence order.
        Collections.sort(planAssets, (first, second) -> first.getPlan().getSortSequence().compareTo(second.getPlan().getSortSequence()));

        // Position among plan rows starting at 0, one less than the row's position in accountItems
        // because the total comes first: the first plan has index 0 and sits at position 1.
        int index = 0;
        for (PlanAsset asset : planAssets) {
            Plan plan = asset.getPlan();
            String key = productType.equalsIgnoreCase("MPS")
                    ? plan.getMemberPlanId()
                    : plan.getPlanCode();

            AccountItem item = new AccountItem();
            item.index = index;

            // French short name only when the language is "fr" in any letter case; every other
            // language, including null, uses English.
            String shortName = "fr".equalsIgnoreCase(language) ? plan.getShortName().getFr() : plan.getShortName().getEn();
            item.empty = false;
            item.planCode = plan.getPlanCode();
            item.shortName = shortName;
            item.amount = asset.getPlanAmount();
            item.memberNumber = plan.getMemberNumber();
            item.policyNumber = plan.getPolicyNumber();
            item.aliasDescription = plan.getAliasDescription();
            item.memberPlanId = plan.getMemberPlanId();

            String policyName = plan.getPolicyName();
            // A HashSet, so plans sharing a policy name contribute it once.
            policyNames.add(policyName);

            if (accountRates.get(key) != null) {
                Double prrRate = accountRates.get(key).getPrrRate();
                item.prrRate = prrRate;
            } else {
                // Queued once per load; the flag and messageSpans are reset when a load succeeds.
                if (!noReturnsShown) {

                    if (UserContext.MemberSession.instance == null) {
                        UserContext.MemberSession.instance = new UserContext.MemberSession();
                    }
                    String messageNonAvailableReturnPeriod;
                    // The notice text follows the session's status label at this moment rather
                    // than the local productType.
                    if (UserContext.MemberSession.instance.statusLabel.equals("MPS")) {
                        messageNonAvailableReturnPeriod = getString(R.string.noreturn_mps);
                    } else {
                        messageNonAvailableReturnPeriod = getString(R.string.noreturn_slx);
                    }

                    messageSpans.put("message.prr.noavailablereturns", SpannableString.valueOf(messageNonAvailableReturnPeriod));
                    noReturnsShown = true;
                }

            }

            accountItems.add(item);
            index++;
        }
        return policyNames;
    }

    /**
     * Hides the accounts area and shows the connection-error image and text. If notifications are
     * not yet shown, it also shows those for the product's scope in the error layout; notifShown
     * stops repeated failures from showing them again until a refresh.
     */
    private void showErrorState() {
        accountLinearLayout.setVisibility(View.GONE);
        errorImage.setImageResource(R.drawable.ic_no_connection_red_24dp);
        errorText.setText(getString(R.string.rorcall_fail));
        errorImage.setVisibility(View.VISIBLE);
        errorText.setVisibility(View.VISIBLE);

        if (!notifShown) {
            List<NotificationItem> grmps = notificationRepository.getNotificationsForScope(false, productType);
            if (notifContainer != null) {
                notifContainer.show(grmps, R.id.accountNotifLayoutGRS, ContainerConfig.LEFT);
            }
            notifShown = true;
        }

    }
}
