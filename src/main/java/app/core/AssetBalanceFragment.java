/*
 * Shows one plan's fund balances as a scrolling list, or an error image and message when there is
 * nothing to show. newInstance packs the response, success flag and plan into the fragment
 * arguments, and onCreateView reads them back to pick the list or the error state. Each fund
 * becomes one ModelObject for ServiceListAdapter. A pull to refresh asks the parent
 * AccountDetailFragment to reload the plan, and refresh() from the Refreshable contract only stops
 * the spinner.
 */
package app.core;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import ca.teldelor.MobileGBRS.R;

import com.teldelor.mobile.grs.domain.AssetBalanceDetailResponse;
import com.teldelor.mobile.grs.domain.Fund;

import java.util.ArrayList;
import java.util.List;

public class AssetBalanceFragment extends BaseFragment4 implements AccountDetailFragment.Refreshable {

    private AccountItem plan;
    private LinearLayout contentLayout;
    private ImageView errorImage;
    private TextView errorMessageText;
    private RecyclerView fundRecyclerView;
    private AssetBalanceDetailResponse balanceResponse;
    private SwipeRefreshLayout swipeRefresh;

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment AssetBalanceFragment.
     */
    public static AssetBalanceFragment newInstance(Boolean isSuccess, AssetBalanceDetailResponse response, AccountItem plan) {
        // Values travel through the arguments Bundle rather than fields, so they are still there
        // when the fragment is recreated from saved state.
        AssetBalanceFragment fragment = new AssetBalanceFragment();
        Bundle args = new Bundle();

        // When response is null, IS-SUCCESS is not stored and reads as false, so the error view
        // shows. The plan is always stored, so a pull to refresh there reloads it.
        if(response != null) {
            args.putParcelable("RESPONSE", response);
            args.putBoolean("IS-SUCCESS", isSuccess);
        }
        args.putParcelable("PLAN", plan);

        fragment.setArguments(args);
        return fragment;
    }

    public AssetBalanceFragment() {
        // Required empty public constructor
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
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_asset_balance, container, false);

        // The session is created on demand so reading languageCode cannot fail on a null instance;
        // languageCode is not declared here, so it is inherited state.
        if (UserContext.MemberSession.instance == null) {
            UserContext.MemberSession.instance = new UserContext.MemberSession();
        }
        languageCode = UserContext.MemberSession.instance.languageCode;

        // Defaults to false, so arguments without the flag lead to the error view.
        boolean getIsSuccess = getArguments().getBoolean("IS-SUCCESS", false);
        balanceResponse = getArguments().getParcelable("RESPONSE");
        plan = getArguments().getParcelable("PLAN");

        swipeRefresh = view.findViewById(R.id.invest_swipeRefresh);
        swipeRefresh.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        ((AccountDetailFragment) AssetBalanceFragment.this.getParentFragment()).loadAccountDetail(true, plan, 0);
                    }
                }
        );
        swipeRefresh.setColorSchemeResources(R.color.colorPrimaryTeldelor);

        contentLayout = view.findViewById(R.id.investLinearLayout);
        errorImage = view.findViewById(R.id.investErrorImage);
        errorMessageText = view.findViewById(R.id.tvInvestErrorMessage);

        // All three views start hidden, so the branches below decide on their own which state
        // becomes visible.
        contentLayout.setVisibility(View.GONE);
        errorImage.setVisibility(View.GONE);
        errorMessageText.setVisibility(View.GONE);

        fundRecyclerView = view.findViewById(R.id.investRecyclerView);
        fundRecyclerView.setHasFixedSize(true);

        ServiceListAdapter servicesListAdapter;
        List<ModelObject> modelObjectList;
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        fundRecyclerView.setLayoutManager(mLayoutManager);

        fundRecyclerView.setItemAnimator(new DefaultItemAnimator());

        // Three cases reach showError: the flag is false, the response is null, or the fund list
        // is null or empty.
        if(getIsSuccess) {
            if (balanceResponse != null) {

                // The content is shown before the fund list is checked; showError hides it again
                // when the list turns out empty.
                contentLayout.setVisibility(View.VISIBLE);
                errorImage.setVisibility(View.GONE);
                errorMessageText.setVisibility(View.GONE);

                modelObjectList = new ArrayList<>();

                List<Fund> fundList = balanceResponse.getPlanAssetBalance().getFundList();
                if(fundList == null || fundList.isEmpty()) {
                    showError();
                } else {
                    // A blank item goes first, so with 3 funds the adapter receives 4 items.
                    ModelObject fundObject2 = new ModelObject();
                    modelObjectList.add(fundObject2);

                    for (Fund fund: fundList) {

                        ModelObject fundObject = new ModelObject();
                        // "FR" or "fr" picks the French name; any other value, including null,
                        // picks English, since equalsIgnoreCase(null) returns false.
                        fundObject.label = "fr".equalsIgnoreCase(languageCode) ? fund.getName().getFr() : fund.getName().getEn();
                        // Fund values are stored in ModelObject fields as named here, and
                        // ServiceListAdapter reads them from those same fields.
                        fundObject.latitude = fund.getTotalValue();
                        fundObject.longitude = fund.getRatio();
                        fundObject.accuracy = fund.getTotalUnits();
                        fundObject.speed = fund.getAveragePurchasePrice();
                        fundObject.heading = fund.getUnitValue();
                        fundObject.city = fund.getFundSubType();
                        fundObject.postalCode = fund.getPerformancePageUrl();
                        modelObjectList.add(fundObject);
                    }
                }
                // The adapter is also attached on the empty-list path, where it gets an empty
                // list.
                servicesListAdapter = new ServiceListAdapter(modelObjectList, getContext());
                fundRecyclerView.setAdapter(servicesListAdapter);
            } else {
                showError();
            }
        } else {
            showError();
        }
        return view;
    }

    /**
     * Only changes visibility and content; the RecyclerView keeps whatever adapter it has.
     */
    private void showError() {
        contentLayout.setVisibility(View.GONE);
        errorImage.setImageResource(R.drawable.icn_oops);
        errorMessageText.setText(getString(R.string.error_retrieve_data));
        errorImage.setVisibility(View.VISIBLE);
        errorMessageText.setVisibility(View.VISIBLE);
    }

    @Override
    public final void refresh() {
        // Depends on onCreateView having run, because swipeRefresh is assigned there.
        swipeRefresh.setRefreshing(false);
    }
}
