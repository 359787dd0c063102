/*
 * Loads plan rates of return and lists them grouped by plan. onCreateView sets up the list through
 * RetirementListFragment and starts an asynchronous getPlanRor request. On a valid answer the base
 * class calls showRows, which shows the answer's messages and uses buildRows to flatten the rate
 * infos into header and period rows for ItemAdapter. An answer without dollar-weighted info
 * returns false, so the base class shows the error text or opens sign-in.
 */
package app.core;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ca.teldelor.MobileGBRS.R;

import com.teldelor.mobile.grs.domain.PlanRORResponse;
import com.teldelor.mobile.grs.domain.WeightedPRRInfo;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The rates of return of each plan over its periods: a header per plan, then one row per period.
 */
public class RorFragment extends RetirementListFragment<PlanRORResponse> {

    public static RorFragment newInstance() {
        RorFragment fragment = new RorFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = setUpList(inflater.inflate(R.layout.fragment_ror, container, false), R.id.rorRecyclerView, R.id.tvRorErrorMessage);
        // languageCode is set inside setUpList, so this request must come after that call.
        load(new RequestBuilder2().service.getPlanRor(ApiConfig.getPrrPath(), languageCode, Boolean.TRUE, "12,36,60", Boolean.TRUE));
        return view;
    }

    @Override
    protected boolean showRows(PlanRORResponse body) {
        // Returning false leaves the list without an adapter and lets the base class take the
        // error path.
        if (body.getDollarWeightedPRRsInfo() == null) {
            return false;
        }
        showMessages(MessageHelper.collectMessages(new ArrayList<>(Arrays.asList(body))));
        // setUpList creates UserContext.MemberSession.instance if it is missing, so statusLabel is
        // read from a non-null session.
        recyclerView.setAdapter(new ItemAdapter(buildRows(body.getDollarWeightedPRRsInfo().getWeightedPRRInfos()), getContext(), UserContext.MemberSession.instance.statusLabel));
        return true;
    }

    /**
     * The rates come per plan and period, in server order; a new plan code starts a header.
     */
    private List<RorPlanModel> buildRows(List<WeightedPRRInfo> infos) {
        List<RorPlanModel> rows = new ArrayList<>();
        String currentPlan = null;
        for (WeightedPRRInfo info : infos) {
            // The key joins the plan code and the member plan id when present. For example, code A
            // with ids 1 and then 2 gives the keys A1 and A2, and so two headers.
            String plan = info.getMemberPlanId() != null ? info.getPlanCode() + info.getMemberPlanId() : info.getPlanCode();
            // A header is added only when the key differs from the previous row's key, so one
            // plan's rows must arrive together, and a plan seen again after another gets a second
            // header. The first info always adds a header because currentPlan starts null.
            if (!plan.equals(currentPlan)) {
                RorPlanModel header = new RorPlanModel();
                header.isHeader = true;
                header.planId = info.getPlanShortDescription();
                // A missing end date leaves the header's date null. Otherwise the date is
                // formatted in the device locale's medium style.
                header.endDateDescription = info.getEndDate() != null ? DateFormat.getDateInstance(DateFormat.MEDIUM).format(info.getEndDate()) : null;
                header.policyNumber = info.getPolicyNumber();
                header.memberNumber = info.getMemberNumber();
                header.memberNumberLabel = info.getAliasDescription();
                rows.add(header);
                currentPlan = plan;
            }
            RorPlanModel row = new RorPlanModel();
            // Boolean.TRUE.equals treats a null or false getSinceDate as not since inception, so
            // the row uses the months label with getPeriodInMonth.
            row.period = Boolean.TRUE.equals(info.getSinceDate()) ? getString(R.string.ror_since_inception) : getString(R.string.ror_period_months, info.getPeriodInMonth());
            row.rate = info.getPrrRate();
            rows.add(row);
        }
        return rows;
    }
}
