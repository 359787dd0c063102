package app.core;

import android.view.View;

/**
 * When other coverage is selected, stores the first value of the result as otherCoverage and shows
 * and enables the coverage field. Otherwise it hides the field, and validateInputs then skips the
 * coverage checks.
 */
final class OtherCoverageObserver<T> implements ResultCallback {
    private DentalExpenseActivity activity;

    OtherCoverageObserver(DentalExpenseActivity dentalExpenseActivity) {
        this.activity = dentalExpenseActivity;
    }

    @Override
    public final void onResult(Object result) {
        Triple triple = (Triple) result;
        if (SubmitClaimActivity.isOtherCoverageSelected()) {
            this.activity.otherCoverage = (String) triple.first;
            View view = (InputLayout) this.activity.findCachedView(ca.teldelor.MobileGBRS.R.id.dental_exp_other_cvrg_layout);
            Intrinsics.checkExpressionValueIsNotNull(view, "dental_exp_other_cvrg_layout");
            view.setVisibility(View.VISIBLE);
            view = (InputLayout) this.activity.findCachedView(ca.teldelor.MobileGBRS.R.id.dental_exp_other_cvrg_layout);
            Intrinsics.checkExpressionValueIsNotNull(view, "dental_exp_other_cvrg_layout");
            view.setEnabled(true);
            return;
        }
        InputLayout inputLayout = (InputLayout) this.activity.findCachedView(ca.teldelor.MobileGBRS.R.id.dental_exp_other_cvrg_layout);
        Intrinsics.checkExpressionValueIsNotNull(inputLayout, "dental_exp_other_cvrg_layout");
        inputLayout.setVisibility(View.GONE);
    }
}
