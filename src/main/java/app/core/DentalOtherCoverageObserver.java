/*
 * Reacts to changes in ClaimSession's other-info data for the dental screen. When
 * SubmitClaimActivity reports other coverage as selected, it stores the first element of the
 * delivered Triple in the activity's otherCoverage field and shows and enables the coverage field;
 * otherwise it hides that field.
 */
package app.core;

import androidx.lifecycle.Observer;
import com.google.android.material.textfield.TextInputLayout;
import kotlin.Triple;
import kotlin.jvm.internal.Intrinsics;

import android.view.View;

final class DentalOtherCoverageObserver<T> implements Observer {
    private DentalExpenseActivity activity;

    DentalOtherCoverageObserver(DentalExpenseActivity dentalExpenseActivity) {
        this.activity = dentalExpenseActivity;
    }

    @Override
    public final void onChanged(Object result) {
        // The delivered value has to be a Triple; only its first element is used, and only when
        // coverage is selected.
        Triple triple = (Triple) result;
        if (SubmitClaimActivity.isOtherCoverageSelected()) {
            this.activity.otherCoverage = (String) triple.getFirst();
            View view = (TextInputLayout) this.activity.findCachedView(ca.teldelor.MobileGBRS.R.id.dental_exp_other_cvrg_layout);
            Intrinsics.checkExpressionValueIsNotNull(view, "dental_exp_other_cvrg_layout");
            view.setVisibility(View.VISIBLE);
            view = (TextInputLayout) this.activity.findCachedView(ca.teldelor.MobileGBRS.R.id.dental_exp_other_cvrg_layout);
            Intrinsics.checkExpressionValueIsNotNull(view, "dental_exp_other_cvrg_layout");
            view.setEnabled(true);
            return;
        }
        TextInputLayout inputLayout = (TextInputLayout) this.activity.findCachedView(ca.teldelor.MobileGBRS.R.id.dental_exp_other_cvrg_layout);
        Intrinsics.checkExpressionValueIsNotNull(inputLayout, "dental_exp_other_cvrg_layout");
        // Hiding the layout makes validateInputs skip the coverage checks, and the typed amount is
        // left in place.
        inputLayout.setVisibility(View.GONE);
    }
}
