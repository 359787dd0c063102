/*
 * Fills a RecyclerView with one row per health service balance, each showing a value line and a
 * benefit-period footer. onCreateViewHolder inflates the row layout. onBindViewHolder picks the
 * value text (remaining occurrences, available balance, an unlimited label, a fallback message or
 * blank), then the footer text from the balance's limits, dates and time unit. Strings come from
 * the application context through BalanceViewHolder's static helpers. The constructor's list is
 * held by reference, so its current size is the item count.
 */
package app.core;

import androidx.recyclerview.widget.RecyclerView;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import ca.teldelor.MobileGBRS.R;

import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;
import com.teldelor.mobile.gb.services.model.HealthServiceBalance;
import com.teldelor.mobile.gb.submitclaim.viewmodels.PaymentViewModel;

import java.util.List;
import java.util.Map;

public final class HealthBalanceAdapter extends RecyclerView.Adapter {
    private final List<HealthServiceBalance> balances;

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkParameterIsNotNull(parent, "parent");

        // Inflated with attachToRoot false because RecyclerView attaches the row itself; passing
        // parent still lets its layout params apply.
        View view = LayoutInflater.from(parent.getContext()).inflate(2131493070, parent, false);
        Intrinsics.checkExpressionValueIsNotNull(view, "LayoutInflater.from(pare…      false\n            )");
        return new BalanceViewHolder(view);

    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The cast relies on onCreateViewHolder creating only BalanceViewHolder rows.
        RecyclerView.ViewHolder holder = (BalanceViewHolder) viewHolder;
        Intrinsics.checkParameterIsNotNull(holder, "holder");

        HealthServiceBalance healthServiceBalance = this.balances.get(position);
        Intrinsics.checkParameterIsNotNull(healthServiceBalance, "healthServiceBalance");

        View view = holder.itemView;
        // The no-coverage marker is found by equality, not identity. Its row shows the no-coverage
        // message as the value, hides the period footer and skips the rules below.
        if (Intrinsics.areEqual(healthServiceBalance, PaymentViewModel.Companion.getNoCoverageObject())) {
            TextView balanceValue = (TextView) view.findViewById(R.id.tv_balance_value);
            Intrinsics.checkExpressionValueIsNotNull(balanceValue, "tv_balance_value");
            balanceValue.setText((CharSequence) BalanceViewHolder.getString(2131821121));
            Intrinsics.checkParameterIsNotNull(balanceValue, "$this$visible");
            balanceValue.setVisibility(View.VISIBLE);
            View hiddenFooter = (TextView) view.findViewById(R.id.tv_balance_period_footer);
            Intrinsics.checkExpressionValueIsNotNull(hiddenFooter, "tv_balance_period_footer");
            Intrinsics.checkParameterIsNotNull(hiddenFooter, "$this$gone");
            hiddenFooter.setVisibility(View.GONE);
            return;
        }

        TextView balanceValue = (TextView) view.findViewById(R.id.tv_balance_value);
        Intrinsics.checkExpressionValueIsNotNull(balanceValue, "tv_balance_value");
        View itemView = holder.itemView;
        Intrinsics.checkExpressionValueIsNotNull(itemView, "itemView");
        Map coveredSubServices = healthServiceBalance.getCoveredSubServices();
        boolean unlimited = healthServiceBalance.getUnlimited();
        // A missing maximum balance or occurrence count is treated as 0, so the limit rule that
        // depends on it cannot fire.
        Number maximumBalance = healthServiceBalance.getMaximumBalance();
        double maxBalance;
        if (maximumBalance != null) {
            maxBalance = maximumBalance.doubleValue();
        } else {
            maxBalance = 0.0;
        }
        Number maximumOccurrence = healthServiceBalance.getMaximumOccurrence();
        long maxOccurrence;
        if (maximumOccurrence != null) {
            maxOccurrence = maximumOccurrence.longValue();
        } else {
            maxOccurrence = 0L;
        }
        // Decides which of the two balance string formats getBalanceText uses.
        boolean dependentsEmpty = healthServiceBalance.getDependentServices().isEmpty();
        String footer = "";
        String balanceText;
        // Labelled block so the occurrence case can break past the balance rules, giving it
        // priority over them.
        resolveText:
        {
            // a single covered sub-service with an occurrence limit shows the remaining occurrences
            if (maxOccurrence > 0L && coveredSubServices.size() == 1) {
                // The single sub-service key must also be in ClaimConstants.getElements();
                // otherwise the row falls through to the balance rules. For example, maxOccurrence
                // 5 with a listed key shows getAvailableOccurrence(), even if maxBalance is 500.
                if (ClaimConstants.getElements().contains(CollectionsKt.first((Iterable) coveredSubServices.keySet()))) {
                    balanceText = itemView.getResources().getString(2131822097, Long.valueOf(healthServiceBalance.getAvailableOccurrence()));
                    break resolveText;
                }
            }
            // A positive maximum beats the unlimited flag: maxBalance 500 with unlimited true
            // still shows the available balance.
            if (maxBalance > 0.0) {
                balanceText = BalanceViewHolder.getBalanceText(dependentsEmpty, healthServiceBalance.getAvailableBalance());
            } else if (unlimited) {
                balanceText = BalanceViewHolder.getString(2131821348);
            } else {
                // Reached only with maxBalance <= 0 and unlimited false, so the second clause
                // reduces to a non-zero maxBalance or maxOccurrence. For example, a valid balance
                // with maxBalance 0 and maxOccurrence 3 leaves the value blank. An invalid
                // balance, or both limits 0, gets the fallback message.
                if (!healthServiceBalance.getInvalid()
                        && (maxBalance != 0.0 || maxOccurrence != 0L || unlimited || healthServiceBalance.getInvalid())) {
                    balanceText = "";
                } else {
                    balanceText = itemView.getResources().getString(2131821801);
                }
                Intrinsics.checkExpressionValueIsNotNull(balanceText, "if (invalid || (maxBalan…      ) else EMPTY_STRING");
            }
        }
        balanceValue.setText((CharSequence) balanceText);
        balanceValue.setVisibility(View.VISIBLE);

        TextView periodFooter = (TextView) view.findViewById(R.id.tv_balance_period_footer);
        Intrinsics.checkExpressionValueIsNotNull(periodFooter, "tv_balance_period_footer");
        View footerView = holder.itemView;
        Intrinsics.checkExpressionValueIsNotNull(footerView, "itemView");
        String startDate = healthServiceBalance.getBenefitPeriodStartDate();
        String endDate = healthServiceBalance.getBenefitPeriodEndDate();
        int unitOfTime = healthServiceBalance.getUnitOfTime();
        boolean unlimitedPeriod = healthServiceBalance.getUnlimited();
        String unitOfTimeDescription = healthServiceBalance.getUnitOfTimeDescription();
        boolean hasPeriod;
        // Both dates must be non-empty; if either is missing, the row counts as having no period.
        if (startDate != null && startDate.length() > 0 && endDate != null && endDate.length() > 0) {
            hasPeriod = true;
        } else {
            hasPeriod = false;
        }

        // an end date containing "9999" marks an open-ended period
        if (hasPeriod && endDate != null && !StringsKt.contains((CharSequence) endDate, (CharSequence) "9999", false)) {
            // Start and end strings are formatted as given, without parsing.
            footer = footerView.getResources().getString(2131820934, startDate, endDate);
        } else if (!hasPeriod && unitOfTime > 0) {
            footer = BalanceViewHolder.getString(2131820936);
        } else if (Intrinsics.areEqual(unitOfTimeDescription, "Lifetime") && unitOfTime == 0
                || endDate != null && StringsKt.contains((CharSequence) endDate, (CharSequence) "9999", false)
                || unlimitedPeriod && Intrinsics.areEqual(unitOfTimeDescription, "Lifetime")) {
            footer = BalanceViewHolder.getString(2131821791);
        } else {
            // Only reached with no full date range and unitOfTime <= 0, since dated rows matched
            // either the first rule or the 9999 rule. A null description becomes empty, so it
            // matches neither year label and the footer stays empty.
            if (unitOfTimeDescription == null) {
                unitOfTimeDescription = "";
            }
            // Calendar-year and policy-year footers each need a count of 0 or an unlimited
            // balance; a negative count on a limited balance matches neither, leaving the footer
            // empty.
            if (Intrinsics.areEqual(unitOfTimeDescription, "CalendarYears") && unitOfTime == 0
                    || unlimitedPeriod && Intrinsics.areEqual(unitOfTimeDescription, "CalendarYears")) {
                footer = BalanceViewHolder.getString(2131821789);
            } else if (Intrinsics.areEqual(unitOfTimeDescription, "PolicyYears") && unitOfTime == 0
                    || unlimitedPeriod && Intrinsics.areEqual(unitOfTimeDescription, "PolicyYears")) {
                footer = BalanceViewHolder.getString(2131821790);
            }
        }
        periodFooter.setText((CharSequence) footer);
        // Forced back to VISIBLE because a recycled row may still have the footer hidden by the
        // no-coverage branch.
        periodFooter.setVisibility(View.VISIBLE);
    }

    @Override
    public final int getItemCount() {
        return this.balances.size();
    }

    public HealthBalanceAdapter(List<HealthServiceBalance> listOfHealthServiceBalance) {
        super();
        Intrinsics.checkParameterIsNotNull(listOfHealthServiceBalance, "listOfHealthServiceBalance");
        this.balances = listOfHealthServiceBalance;
    }

    /**
     * Keeps no view references, so bind finds views by id each time; the static helpers read
     * strings from the application context rather than the row's.
     */
    public static final class BalanceViewHolder extends RecyclerView.ViewHolder {
        public BalanceViewHolder(View itemView) {
            super(itemView);
            Intrinsics.checkParameterIsNotNull(itemView, "itemView");
        }

        static String getString(int stringResourceId) {
            String string = SurveyApplication.getAppContext().getString(stringResourceId);
            Intrinsics.checkExpressionValueIsNotNull(string, "TeldelorMobileApp.getCon\u2026tString(stringResourceId)");
            return string;
        }

        /**
         * The balance is boxed as the single format argument. One resource is used when there are
         * no dependent services and another otherwise; for example, (true, 250.0) formats 250.0
         * into the first.
         */
        static String getBalanceText(boolean areDependentsEmpty, double balance) {
            if (areDependentsEmpty) {
                Object param = balance;
                String string = SurveyApplication.getAppContext().getString(2131821236, param);
                Intrinsics.checkExpressionValueIsNotNull(string, "TeldelorMobileApp.getCon…balance\n                )");
                return string;
            } else {
                Object param = balance;
                String string = SurveyApplication.getAppContext().getString(2131821237, param);
                Intrinsics.checkExpressionValueIsNotNull(string, "TeldelorMobileApp.getCon…balance\n                )");
                return string;
            }
        }
    }
}
