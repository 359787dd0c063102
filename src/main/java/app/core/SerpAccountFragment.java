package app.core;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ca.teldelor.MobileGBRS.R;

import com.teldelor.mobile.grs.domain.SERPAccountResponse;
import com.teldelor.mobile.grs.domain.SERPFund;
import com.teldelor.mobile.grs.domain.SERPPlan;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The SERP (notional account) plans: for each plan its numbers, total assets and funds.
 */
public class SerpAccountFragment extends BaseFragment4 {
    private RecyclerView recyclerView;
    private TextView errorMessage;

    public static SerpAccountFragment newInstance() {
        SerpAccountFragment fragment = new SerpAccountFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_serp, container, false);
        if (UserContext.MemberSession.instance == null) {
            UserContext.MemberSession.instance = new UserContext.MemberSession();
        }
        languageCode = UserContext.MemberSession.instance.languageCode;
        recyclerView = (RecyclerView) view.findViewById(R.id.serpRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        errorMessage = (TextView) view.findViewById(R.id.tvSerpErrorMessage);
        errorMessage.setVisibility(View.GONE);
        loadPlans();
        return view;
    }

    private void loadPlans() {
        Call<SERPAccountResponse> call = new RequestBuilder2().service.getSerpAccount(ApiConfig.getNotionalAccountFundPath(), languageCode, Boolean.TRUE);
        call.enqueue(new Callback<SERPAccountResponse>() {
            @Override
            public void onResponse(Call<SERPAccountResponse> call, Response<SERPAccountResponse> response) {
                if (!isAdded()) {
                    return;
                }
                if (authHelper.isValid(new ArrayList<>(Arrays.asList(response))) && response.body().getPlans() != null) {
                    recyclerView.setAdapter(new SerpAdapter(buildRows(response.body().getPlans()), getContext()));
                } else if (!UserContext.MemberSession.instance.isVerified) {
                    authHelper.handleError(getContext(), "INVALID_TOKEN");
                } else {
                    showError();
                    ErrorReporter.reportResponse(new Throwable().getStackTrace(), response);
                }
                hideLoading();
            }

            @Override
            public void onFailure(Call<SERPAccountResponse> call, Throwable t) {
                if (isAdded()) {
                    showError();
                    hideLoading();
                }
                ErrorReporter.reportMessage(new Throwable().getStackTrace(), ErrorConverter.getLoggedUrl(call));
            }
        });
    }

    private void showError() {
        errorMessage.setText(R.string.rorcall_fail);
        errorMessage.setVisibility(View.VISIBLE);
    }

    private List<ParcelableItem> buildRows(List<SERPPlan> plans) {
        List<ParcelableItem> rows = new ArrayList<>();
        for (SERPPlan plan : plans) {
            SerpPlanInfo info = new SerpPlanInfo();
            info.planId = plan.getTaxTypeDesc();
            info.policyNumber = plan.getPolicyNumber();
            info.memberNumber = plan.getMemberNumber();
            info.memberNumberLabel = getString(R.string.serp_member_number_label);
            rows.add(info);
            AssetsItem assets = new AssetsItem();
            assets.amount = plan.getAssets();
            rows.add(assets);
            List<SERPFund> funds = plan.getFunds() != null ? plan.getFunds() : new ArrayList<SERPFund>();
            for (int i = 0; i < funds.size(); i++) {
                FundSummary fund = new FundSummary();
                fund.name = funds.get(i).getInvestmentName();
                fund.value = funds.get(i).getCurrentValue();
                fund.rateOfTotalValue = funds.get(i).getRateOfTotal();
                fund.last = i == funds.size() - 1;
                rows.add(fund);
            }
        }
        return rows;
    }
}
