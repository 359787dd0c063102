/*
 * Renders label-and-balance pairs as rows, each with a value line and a benefit-period footer
 * line. A bind first checks whether the balance equals the no-coverage marker from the payment
 * view model. If it does, the value line shows a fixed message and the footer is hidden. Otherwise
 * the value text comes from the occurrence limit, maximum balance, unlimited flag and invalid
 * flag, in that priority. The footer text comes from the benefit period dates and unit-of-time
 * fields. The holder's static helpers resolve strings through the application context, not through
 * the row's view.
 */
package app.core;

import androidx.recyclerview.widget.RecyclerView;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import ca.teldelor.MobileGBRS.R;
import com.teldelor.mobile.gb.services.model.HealthServiceBalance;
import com.teldelor.mobile.gb.submitclaim.viewmodels.PaymentViewModel;

import java.util.List;

public final class HealthServiceBalanceAdapter extends RecyclerView.Adapter {
    /**
     * Each pair's first element is the label placed into the remaining-claims text. When the
     * second element is null, setText is skipped for that line.
     */
    private final List<Pair<String, HealthServiceBalance>> balances;

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_health_service_balance, parent, false);
        return new BalanceViewHolder(itemView);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        BalanceViewHolder holder = (BalanceViewHolder) viewHolder;
        Pair healthServiceBalance = (Pair) this.balances.get(position);
        View itemView = holder.itemView;
        String string;
        // The no-coverage marker shows its message as the value and hides the footer.
        if (Intrinsics.areEqual((HealthServiceBalance) healthServiceBalance.getSecond(), PaymentViewModel.Companion.getNoCoverageObject())) {
            TextView tv_balance_value = (TextView) itemView.findViewById(R.id.tv_balance_value);
            tv_balance_value.setText(BalanceViewHolder.resourceString(2131821121));
            tv_balance_value.setVisibility(View.VISIBLE);
            TextView gone = (TextView) itemView.findViewById(R.id.tv_balance_period_footer);
            gone.setVisibility(View.GONE);
        } else {
            TextView tv_balance_value2 = (TextView) itemView.findViewById(R.id.tv_balance_value);
            tv_balance_value2.setVisibility(View.VISIBLE);
            View itemView2 = holder.itemView;
            HealthServiceBalance healthServiceBalance2 = (HealthServiceBalance) healthServiceBalance.getSecond();
            if (healthServiceBalance2 != null) {
                boolean unlimited = healthServiceBalance2.getUnlimited();
                // A missing maximum counts as zero, so a null limit never selects the occurrence
                // or balance branch below.
                Number maximumBalance = healthServiceBalance2.getMaximumBalance();
                double doubleValue;
                if (maximumBalance != null) {
                    doubleValue = maximumBalance.doubleValue();
                } else {
                    doubleValue = 0.0d;
                }
                maximumBalance = healthServiceBalance2.getMaximumOccurrence();
                long longValue;
                if (maximumBalance != null) {
                    longValue = maximumBalance.longValue();
                } else {
                    longValue = 0;
                }
                boolean isEmpty = healthServiceBalance2.getDependentServices().isEmpty();
                // The occurrence limit wins over the money limit. With a maximum of 3 occurrences
                // and a maximum balance of 500.0, the row shows the remaining claims for the
                // label, not the balance.
                if (longValue > 0) {
                    string = itemView2.getResources().getString(R.string.REMAINING_CLAIMS, new Object[]{healthServiceBalance.getFirst(), Long.valueOf(healthServiceBalance2.getAvailableOccurrence())});
                } else if (doubleValue > 0.0d) {
                    // The dependent-services list picks the format resource: an empty list uses
                    // AMOUNT_WITH_3DP, a non-empty one uses AMOUNT_2DP.
                    string = BalanceViewHolder.formatAvailableBalance(isEmpty, healthServiceBalance2.getAvailableBalance());
                } else if (unlimited) {
                    string = BalanceViewHolder.resourceString(R.string.UNLIMIT);
                } else if (healthServiceBalance2.getInvalid() || (doubleValue == 0.0d && longValue == 0 && !unlimited && !healthServiceBalance2.getInvalid())) {
                    string = itemView2.getResources().getString(2131821801);
                } else {
                    string = "";
                }
                tv_balance_value2.setText(string);
            }
            TextView tv_balance_period_footer = (TextView) itemView.findViewById(R.id.tv_balance_period_footer);
            // Shown again because a recycled holder may last have bound the no-coverage row, which
            // hides this footer.
            tv_balance_period_footer.setVisibility(View.VISIBLE);
            View itemView3 = holder.itemView;
            HealthServiceBalance healthServiceBalance3 = (HealthServiceBalance) healthServiceBalance.getSecond();
            if (healthServiceBalance3 != null) {
                String benefitPeriodStartDate = healthServiceBalance3.getBenefitPeriodStartDate();
                String benefitPeriodEndDate = healthServiceBalance3.getBenefitPeriodEndDate();
                int unitOfTime = healthServiceBalance3.getUnitOfTime();
                boolean unlimited = healthServiceBalance3.getUnlimited();
                String unitOfTimeDescription = healthServiceBalance3.getUnitOfTimeDescription();
                boolean contains;
                // contains ends up true only when both the start date and the end date are
                // non-null and non-empty.
                if (benefitPeriodStartDate == null || ((CharSequence) benefitPeriodStartDate).length() <= 0) {
                    contains = false;
                } else {
                    contains = true;
                }
                if (contains) {
                    if (benefitPeriodEndDate == null || ((CharSequence) benefitPeriodEndDate).length() <= 0) {
                        contains = false;
                    } else {
                        contains = true;
                    }
                } else {
                    contains = false;
                }
                // A full period whose end date does not contain "9999" shows the start and end
                // dates.
                if (contains && benefitPeriodEndDate != null && !StringsKt.contains((CharSequence) benefitPeriodEndDate, (CharSequence) "9999", false)) {
                    string = itemView3.getResources().getString(R.string.BENEFIT_PERIOD_DESC_UNLIMITED, new Object[]{benefitPeriodStartDate, benefitPeriodEndDate});
                } else if (!contains && unitOfTime > 0) {
                    string = BalanceViewHolder.resourceString(R.string.CALENDAR_YEAR_UNLIMIT);
                } else if ((Intrinsics.areEqual(unitOfTimeDescription, "Lifetime") && unitOfTime == 0) || ((benefitPeriodEndDate instanceof CharSequence) && StringsKt.contains((CharSequence) benefitPeriodEndDate, (CharSequence) "9999", false)) || (unlimited && Intrinsics.areEqual(unitOfTimeDescription, "Lifetime"))) {
                    string = BalanceViewHolder.resourceString(R.string.UNLIMITED_LIFETIME_PLAN);
                } else {
                    // A null description becomes empty, which matches neither year type below and
                    // leads to empty footer text.
                    if (unitOfTimeDescription == null) {
                        unitOfTimeDescription = "";
                    }
                    // Calendar-year and policy-year descriptions follow the Lifetime rule: a unit
                    // of zero or the unlimited flag selects the plan text, and any other case
                    // leaves the footer empty.
                    if ((Intrinsics.areEqual(unitOfTimeDescription, "CalendarYears") && unitOfTime == 0) || (unlimited && Intrinsics.areEqual(unitOfTimeDescription, "CalendarYears"))) {
                        string = BalanceViewHolder.resourceString(R.string.UNLIMITED_CALENDAR_YEAR_PLAN);
                    } else if ((Intrinsics.areEqual(unitOfTimeDescription, "PolicyYears") && unitOfTime == 0) || (unlimited && Intrinsics.areEqual(unitOfTimeDescription, "PolicyYears"))) {
                        string = BalanceViewHolder.resourceString(R.string.UNLIMITED_POLICY_YEAR_PLAN);
                    } else {
                        string = "";
                    }
                }
                tv_balance_period_footer.setText(string);
            }
        }
    }

    @Override
    public final int getItemCount() {
        return this.balances.size();
    }

    public HealthServiceBalanceAdapter(List<Pair<String, HealthServiceBalance>> listOfHealthServiceBalance) {
        super();
        this.balances = listOfHealthServiceBalance;
    }

    public static final class BalanceViewHolder extends RecyclerView.ViewHolder {
        /**
         * Resolved through the application context, so the result does not depend on the row's
         * view.
         */
        static final String formatAvailableBalance(boolean isEmpty, double balance) {
            String string;
            if (isEmpty) {
                string = SurveyApplication.getAppContext().getString(R.string.AMOUNT_WITH_3DP, new Object[]{Double.valueOf(balance)});
            } else {
                string = SurveyApplication.getAppContext().getString(R.string.AMOUNT_2DP, new Object[]{Double.valueOf(balance)});
            }
            return string;
        }

        static final String resourceString(int stringResourceId) {
            String string = SurveyApplication.getAppContext().getString(stringResourceId);
            return string;
        }

        public BalanceViewHolder(View itemView) {
            super(itemView);
        }
    }
}
