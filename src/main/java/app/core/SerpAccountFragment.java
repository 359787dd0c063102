/*
 * Fetches the member's notional account data and lists it plan by plan. onCreateView prepares the
 * list and error views through setUpList, then starts the request with load. When the response
 * arrives, showRows flattens it into rows for SerpAdapter. Each plan becomes one header row, then
 * one assets row, then one row per fund.
 */
package app.core;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ca.teldelor.MobileGBRS.R;

import com.teldelor.mobile.grs.domain.SERPAccountResponse;
import com.teldelor.mobile.grs.domain.SERPFund;
import com.teldelor.mobile.grs.domain.SERPPlan;

import java.util.ArrayList;
import java.util.List;

/**
 * The SERP (notional account) plans: for each plan its numbers, total assets and funds.
 */
public class SerpAccountFragment extends RetirementListFragment<SERPAccountResponse> {

    public static SerpAccountFragment newInstance() {
        SerpAccountFragment fragment = new SerpAccountFragment();
        fragment.errorText = R.string.serpcall_fail;
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = setUpList(inflater.inflate(R.layout.fragment_serp, container, false), R.id.serpRecyclerView, R.id.tvSerpErrorMessage);
        // The request runs each time the view is created, so returning to this fragment fetches
        // the data again.
        load(new RequestBuilder2().service.getSerpAccount(ApiConfig.getNotionalAccountFundPath(), languageCode, Boolean.TRUE));
        return view;
    }

    @Override
    protected boolean showRows(SERPAccountResponse body) {
        // A response with no plans list shows nothing here. Returning false leaves that outcome to
        // the base class.
        if (body.getPlans() == null) {
            return false;
        }
        recyclerView.setAdapter(new SerpAdapter(buildRows(body.getPlans()), getContext()));
        return true;
    }

    private List<ParcelableItem> buildRows(List<SERPPlan> plans) {
        List<ParcelableItem> rows = new ArrayList<>();
        for (SERPPlan plan : plans) {
            SerpPlanInfo info = new SerpPlanInfo();
            // The header's plan label is the plan's tax type description.
            info.planId = plan.getTaxTypeDesc();
            info.policyNumber = plan.getPolicyNumber();
            info.memberNumber = plan.getMemberNumber();
            info.memberNumberLabel = getString(R.string.serp_member_number_label);
            rows.add(info);
            AssetsItem assets = new AssetsItem();
            assets.amount = plan.getAssets();
            rows.add(assets);
            // A plan with no funds list still gets its header and assets rows, just no fund rows.
            List<SERPFund> funds = plan.getFunds() != null ? plan.getFunds() : new ArrayList<SERPFund>();
            for (int i = 0; i < funds.size(); i++) {
                FundSummary fund = new FundSummary();
                fund.name = funds.get(i).getInvestmentName();
                fund.value = funds.get(i).getCurrentValue();
                fund.rateOfTotalValue = funds.get(i).getRateOfTotal();
                // Marks the plan's final fund. For example, with 3 funds only i == 2 is last. Each
                // plan's funds are marked separately.
                fund.last = i == funds.size() - 1;
                rows.add(fund);
            }
        }
        return rows;
    }
}
