/*
 * Lists dental procedures in a RecyclerView, one row per DentalProcedureBalance. The same service
 * description appears in every row. Each bind looks up the row's views by id. An unlimited
 * procedure gets a fixed string in both the detail and the eligibility fields. Otherwise the
 * detail text comes from ClaimLimitTextFormatter, and the next eligible date is parsed as
 * yyyy-MM-dd and reformatted with a pattern from resources.
 */
package app.core;

import androidx.recyclerview.widget.RecyclerView;
import kotlin.jvm.internal.Intrinsics;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import ca.teldelor.MobileGBRS.R;

import com.teldelor.mobile.gb.services.model.DentalProcedureBalance;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

/**
 * The list and the description are fixed at construction. Nothing here changes them or notifies
 * the adapter of changes.
 */
public final class DentalProcedureAdapter extends RecyclerView.Adapter {
    private final List<DentalProcedureBalance> dentalProcedures;
    private final String serviceDescription;

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Every row uses the same layout whatever the position, so the view type argument is
        // ignored.
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(2131492904, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "LayoutInflater.from(pare…      false\n            )");
        return new DentalCoveredServiceHolder(inflate);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        RecyclerView.ViewHolder viewHolder2 = viewHolder;
        Intrinsics.checkNotNullParameter(viewHolder2, "coveredServiceHolder");
        // The position must be within the list; the count comes from getItemCount.
        DentalProcedureBalance dentalProcedureBalance = this.dentalProcedures.get(i);
        String str3 = this.serviceDescription;
        Intrinsics.checkNotNullParameter(dentalProcedureBalance, "dentalProceduresList");
        Intrinsics.checkNotNullParameter(str3, "serviceDesc");
        View view2 = viewHolder2.itemView;
        TextView textView = (TextView) view2.findViewById(R.id.procedure_name);
        Intrinsics.checkNotNullExpressionValue(textView, "procedure_name");
        textView.setText(dentalProcedureBalance.getProcedureDescription());
        TextView textView2 = (TextView) view2.findViewById(R.id.cvrd_undr_value);
        Intrinsics.checkNotNullExpressionValue(textView2, "cvrd_undr_value");
        textView2.setText(str3);
        // Unlimited procedures return early, so no limit text is formatted and no date is parsed
        // for them.
        if (dentalProcedureBalance.getUnlimited()) {
            TextView textView3 = (TextView) view2.findViewById(R.id.cvrd_detail_value);
            Intrinsics.checkNotNullExpressionValue(textView3, "cvrd_detail_value");
            textView3.setText(view2.getResources().getString(2131821348));
            TextView textView4 = (TextView) view2.findViewById(R.id.elgibility_value);
            Intrinsics.checkNotNullExpressionValue(textView4, "elgibility_value");
            textView4.setText(view2.getResources().getString(2131821348));
            return;
        }
        // The casts drop any fractional part, so a count of 2.7 becomes 2 before formatting.
        int intValue = (int) dentalProcedureBalance.getNumberPerUnitOfTime();
        int intValue2 = (int) dentalProcedureBalance.getNumberEveryUnitOfTime();
        UnitOfTimeFactory claimLimitTextFormatter = new ClaimLimitTextFormatter(intValue, intValue2);
        // The match is exact and case-sensitive. Only "Polishing" uses the one-argument
        // createUnit, while every other procedure also passes the per-unit count.
        if (Intrinsics.areEqual((Object) dentalProcedureBalance.getProcedureDescription(), (Object) "Polishing")) {
            TextView textView5 = (TextView) view2.findViewById(R.id.cvrd_detail_value);
            Intrinsics.checkNotNullExpressionValue(textView5, "cvrd_detail_value");
            textView5.setText(claimLimitTextFormatter.createUnit(dentalProcedureBalance.getUnitOfTimeDescription()).procedureValue);
        } else {
            TextView textView6 = (TextView) view2.findViewById(R.id.cvrd_detail_value);
            Intrinsics.checkNotNullExpressionValue(textView6, "cvrd_detail_value");
            textView6.setText(claimLimitTextFormatter.createUnit(dentalProcedureBalance.getUnitOfTimeDescription(), intValue).procedureValue);
        }
        TextView textView7 = (TextView) view2.findViewById(R.id.elgibility_value);
        Intrinsics.checkNotNullExpressionValue(textView7, "elgibility_value");
        try {
            // The date is parsed with a fixed yyyy-MM-dd pattern and formatted with the pattern
            // from resources, both in the default locale. For example, "2024-03-05" is parsed and
            // then re-rendered in the resource pattern.
            textView7.setText(new SimpleDateFormat(view2.getResources().getString(2131821055), Locale.getDefault()).format(new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(dentalProcedureBalance.getNextEligibleDate())));
        } catch (Exception exception) {
            // A missing or unparseable date is shown as received.
            textView7.setText(dentalProcedureBalance.getNextEligibleDate());
        }
    }

    /**
     * The list is stored without copying, so the caller keeps control over its contents.
     */
    public DentalProcedureAdapter(List<DentalProcedureBalance> list, String str) {
        Intrinsics.checkNotNullParameter(list, "dentalProceduresList");
        Intrinsics.checkNotNullParameter(str, "serviceDesc");
        this.dentalProcedures = list;
        this.serviceDescription = str;
    }

    @Override
    public final int getItemCount() {
        // The count always follows the current size of the stored list.
        return this.dentalProcedures.size();
    }

    /**
     * The holder keeps only the inflated item view and stores no view references.
     */
    public static final class DentalCoveredServiceHolder extends RecyclerView.ViewHolder {
        public DentalCoveredServiceHolder(View view) {
            super(view);
            Intrinsics.checkNotNullParameter(view, "itemView");
        }
    }
}
