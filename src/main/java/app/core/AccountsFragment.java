/*
 * Shows a plan's account balances as a list, or an error view when the load failed or returned no
 * accounts. newInstance packs the response, the success flag and the plan into arguments.
 * onCreateView reads them back, turns each account asset into a ColorValue row after a blank
 * header row, and hands the rows to AccountsAdapter. A pull to refresh asks the parent
 * AccountDetailFragment to reload the plan, while refresh, from AccountDetailFragment.Refreshable,
 * only stops the spinner.
 */
package app.core;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import ca.teldelor.MobileGBRS.R;

import com.teldelor.mobile.grs.domain.AccountAsset;
import com.teldelor.mobile.grs.domain.AssetBalanceDetailResponse;

import java.util.ArrayList;
import java.util.List;

public class AccountsFragment extends BaseFragment4 implements AccountDetailFragment.Refreshable {

    private RecyclerView.LayoutManager layoutManager;
    private RecyclerView.Adapter accountsAdapter;
    private RecyclerView recyclerView;
    private LinearLayout accountsLinearLayout;
    private ImageView errorImageView;
    private TextView errorMessageView;
    /**
     * Read from arguments in onCreateView. It is false whenever newInstance received no response.
     */
    private Boolean isSuccess;

    private SwipeRefreshLayout swipeRefreshLayout;

    private AssetBalanceDetailResponse balanceResponse;
    /**
     * Kept so a pull to refresh reloads the same plan, and so the adapter receives its planCode.
     */
    private AccountItem plan;

    private List<ColorValue> assetRows;

    /**
     * Response and success flag are stored only when balanceResponse is non-null. Otherwise
     * IS-SUCCESS reads back as false and the error view is shown; the plan is always stored, so a
     * pull to refresh there reloads it.
     */
    public static AccountsFragment newInstance(Boolean isSuccess, AssetBalanceDetailResponse balanceResponse, AccountItem plan) {
        final AccountsFragment fragment = new AccountsFragment();
        Bundle bundle = new Bundle();
        if (balanceResponse != null) {
            bundle.putParcelable("RESPONSE", balanceResponse);
            bundle.putBoolean("IS-SUCCESS", isSuccess);
        }
        bundle.putParcelable("PLAN", plan);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(2131493053, container, false);

        // The shared session is created on demand, so reading languageCode below never
        // dereferences null.
        if (UserContext.MemberSession.instance == null) {
            UserContext.MemberSession.instance = new UserContext.MemberSession();
        }
        this.language = UserContext.MemberSession.instance.languageCode;

        this.isSuccess = getArguments().getBoolean("IS-SUCCESS", false);
        this.balanceResponse = getArguments().getParcelable("RESPONSE");
        this.plan = getArguments().getParcelable("PLAN");

        this.swipeRefreshLayout = view.findViewById(R.id.accounts_swipeRefresh);
        // The parent fragment must be an AccountDetailFragment, or the cast throws on the first
        // pull. The flag and 1 go to loadAccountDetail unchanged.
        swipeRefreshLayout.setOnRefreshListener(() -> ((AccountDetailFragment) this.getParentFragment()).loadAccountDetail(Boolean.TRUE, plan, 1));
        swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimaryTeldelor);

        this.accountsLinearLayout = view.findViewById(R.id.accountsLinearLayout);
        this.errorImageView = view.findViewById(R.id.accountsErrorImage);
        this.errorMessageView = view.findViewById(R.id.tvAccountsErrorMessage);

        // All three views start hidden. The code below then makes either the list layout or the
        // error views visible, never both.
        accountsLinearLayout.setVisibility(View.GONE);
        errorImageView.setVisibility(View.GONE);
        errorMessageView.setVisibility(View.GONE);

        this.recyclerView = view.findViewById(R.id.accountsRecyclerView);
        this.recyclerView.setHasFixedSize(true);

        this.layoutManager = new LinearLayoutManager(getContext());
        this.recyclerView.setLayoutManager(layoutManager);
        this.recyclerView.setItemAnimator(new DefaultItemAnimator());

        // The list is shown only when the flag is true and a response exists. Every other path
        // ends in showError.
        if (isSuccess) {
            if (balanceResponse != null) {
                accountsLinearLayout.setVisibility(View.VISIBLE);
                errorImageView.setVisibility(View.GONE);
                errorMessageView.setVisibility(View.GONE);

                this.assetRows = new ArrayList<>();
                List<AccountAsset> accountAssetList = balanceResponse.getPlanAssetBalance().getAccountAssetList();
                // A null or empty asset list leaves assetRows empty. The adapter below is still
                // attached but shows nothing, and showError hides the list layout.
                if (accountAssetList != null && !accountAssetList.isEmpty()) {
                    // The first row is the header holding the graph button
                    assetRows.add(new ColorValue());
                    for (AccountAsset asset : accountAssetList) {
                        ColorValue value = new ColorValue();
                        // French names are used when the language code equals "fr" ignoring case,
                        // otherwise English. For example, three assets give four rows, with the
                        // header first.
                        value.name = "fr".equalsIgnoreCase(language)?asset.getAccount().getName().getFr():asset.getAccount().getName().getEn();
                        value.weight = asset.getAssetBreakdown().getTotalAsset();
                        value.alpha = asset.getAssetBreakdown().getRatio();
                        value.hexCode = asset.getAccount().getColorCode();
                        // Rows keep the response's order. sortOrder is only recorded here and is
                        // not used to sort.
                        value.sortOrder = asset.getAccount().getSortSequence().intValue();
                        assetRows.add(value);
                    }
                } else {
                    showError();
                }

                // newInstance always stores the plan, so it is null here only when the caller
                // passed null.
                this.accountsAdapter = new AccountsAdapter(assetRows, plan.planCode, getContext());
                this.recyclerView.setAdapter(accountsAdapter);

            } else {
                showError();
            }
        } else {
            showError();
        }

        return view;
    }

    /**
     * Hides the list layout and shows a fixed image and message. It leaves the RecyclerView and
     * its adapter as they are.
     */
    private void showError() {
        accountsLinearLayout.setVisibility(View.GONE);
        errorImageView.setImageResource(2131231260);
        errorMessageView.setText(getString(2131821297));

        errorImageView.setVisibility(View.VISIBLE);
        errorMessageView.setVisibility(View.VISIBLE);
    }

    @Override
    public void refresh() {
        // Only stops the refresh spinner. The list is not rebuilt here.
        swipeRefreshLayout.setRefreshing(false);
    }
}
