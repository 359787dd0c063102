package app.core;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ca.teldelor.MobileGBRS.R;

import com.teldelor.mobile.grs.domain.PlanRORResponse;
import com.teldelor.mobile.grs.domain.WeightedPRRInfo;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The rates of return of each plan over its periods: a header per plan, then one row per period.
 */
public class RorFragment extends BaseFragment4 {
    private RecyclerView recyclerView;
    private TextView errorMessage;

    public static RorFragment newInstance() {
        RorFragment fragment = new RorFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ror, container, false);
        if (UserContext.MemberSession.instance == null) {
            UserContext.MemberSession.instance = new UserContext.MemberSession();
        }
        languageCode = UserContext.MemberSession.instance.languageCode;
        recyclerView = (RecyclerView) view.findViewById(R.id.rorRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        errorMessage = (TextView) view.findViewById(R.id.tvRorErrorMessage);
        errorMessage.setVisibility(View.GONE);
        loadRates();
        return view;
    }

    private void loadRates() {
        Call<PlanRORResponse> call = new RequestBuilder2().service.getPlanRor(ApiConfig.getPrrPath(), languageCode, Boolean.TRUE, "12,36,60", Boolean.TRUE);
        call.enqueue(new Callback<PlanRORResponse>() {
            @Override
            public void onResponse(Call<PlanRORResponse> call, Response<PlanRORResponse> response) {
                if (!isAdded()) {
                    return;
                }
                if (authHelper.isValid(new ArrayList<>(Arrays.asList(response))) && response.body().getDollarWeightedPRRsInfo() != null) {
                    showMessages(MessageHelper.collectMessages(new ArrayList<>(Arrays.asList(response.body()))));
                    recyclerView.setAdapter(new ItemAdapter(buildRows(response.body().getDollarWeightedPRRsInfo().getWeightedPRRInfos()), getContext(), UserContext.MemberSession.instance.statusLabel));
                } else if (!UserContext.MemberSession.instance.isVerified) {
                    authHelper.handleError(getContext(), "INVALID_TOKEN");
                } else {
                    showError();
                    ErrorReporter.reportResponse(new Throwable().getStackTrace(), response);
                }
                hideLoading();
            }

            @Override
            public void onFailure(Call<PlanRORResponse> call, Throwable t) {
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

    /**
     * The rates come per plan and period, in server order; a new plan code starts a header.
     */
    private List<RorPlanModel> buildRows(List<WeightedPRRInfo> infos) {
        List<RorPlanModel> rows = new ArrayList<>();
        String currentPlan = null;
        for (WeightedPRRInfo info : infos) {
            String plan = info.getMemberPlanId() != null ? info.getPlanCode() + info.getMemberPlanId() : info.getPlanCode();
            if (!plan.equals(currentPlan)) {
                RorPlanModel header = new RorPlanModel();
                header.isHeader = true;
                header.planId = info.getPlanShortDescription();
                header.endDateDescription = info.getEndDate() != null ? DateFormat.getDateInstance(DateFormat.MEDIUM).format(info.getEndDate()) : null;
                header.policyNumber = info.getPolicyNumber();
                header.memberNumber = info.getMemberNumber();
                header.memberNumberLabel = info.getAliasDescription();
                rows.add(header);
                currentPlan = plan;
            }
            RorPlanModel row = new RorPlanModel();
            row.period = Boolean.TRUE.equals(info.getSinceDate()) ? getString(R.string.ror_since_inception) : getString(R.string.ror_period_months, info.getPeriodInMonth());
            row.rate = info.getPrrRate();
            rows.add(row);
        }
        return rows;
    }
}
