/*
 * Sets up the claim form for wellness claims on top of the shared claim-form activity. Like the
 * vision form, it resets state and sets the claim context, type and notification scope before
 * super.onCreate. Provider and attachment lookups, however, use the "TSA" code. It hides the
 * other-coverage, paramedical and reimbursement rows, shows the provider field and the add-expense
 * button at once, and loads expense types. A WellnessBalanceCallback observing the session's
 * result live data shows or hides the balance views through setWellnessBalanceVisible.
 */
package app.core;

import androidx.core.content.ContextCompat;
import com.google.android.material.textfield.TextInputEditText;

import android.os.Bundle;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import ca.teldelor.MobileGBRS.R;

import com.teldelor.mobile.gb.models.submitclaim.ClaimTypes;
import com.teldelor.mobile.gb.submitclaim.viewmodels.ExpenseEndPoint;
import com.teldelor.mobile.gb.submitclaim.viewmodels.SharedViewModel;

import java.util.HashMap;

public final class WellnessClaimActivity extends ClaimFormActivity {
    private HashMap _$_findViewCache;

    /**
     * Caches findViewById results per id. A stored null is looked up again on each call.
     */
    @Override
    public final View _$_findCachedViewById(int i) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(i));
        if (view == null) {
            view = findViewById(i);
            this._$_findViewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        resetForm();
        ClaimSession.clearServiceTypes();
        setClaimContext("WELLNESS");
        claimType = ClaimTypes.WELLNESS;
        setNotificationScope("GB-OCSWellness");
        super.onCreate(savedInstanceState);
        ((SharedViewModel) sharedViewModel.getValue()).getPreviousProviders("TSA", (ClaimFormModel) expenseCache.getValue());
        new AttachmentFlagLoader();
        AttachmentFlagLoader.fetchServiceAttachmentFlag("TSA", (SharedViewModel) sharedViewModel.getValue());
        ((SharedViewModel) sharedViewModel.getValue()).getAttachementTexts("OCSMobileWebsite/OCSMisc/AmbulanceDetail");
        TextView textView = (TextView) _$_findCachedViewById(R.id.service_type_title);
        textView.setText(getString(2131821551));
        TextView textView2 = (TextView) _$_findCachedViewById(R.id.other_coverage_title);
        // GONE also gives up the view's layout space.
        textView2.setVisibility(View.GONE);
        View divider = _$_findCachedViewById(R.id.devider2);
        divider.setVisibility(View.GONE);
        Switch otherCoverageQuestion = (Switch) _$_findCachedViewById(R.id.other_coverage_question);
        otherCoverageQuestion.setVisibility(View.GONE);
        TextView textView3 = (TextView) _$_findCachedViewById(R.id.other_coverage_second_question);
        textView3.setVisibility(View.GONE);
        ClaimLayout claimLayout = (ClaimLayout) _$_findCachedViewById(R.id.paramedical_service_layout);
        View view4 = claimLayout;
        view4.setVisibility(View.GONE);
        TextView textView4 = (TextView) _$_findCachedViewById(R.id.lbl_rimbrsmnt);
        textView4.setVisibility(View.GONE);
        ClaimLayout claimLayout2 = (ClaimLayout) _$_findCachedViewById(R.id.ac_select_reimburse_input);
        claimLayout2.setVisibility(View.GONE);
        View divider2 = _$_findCachedViewById(R.id.div7);
        divider2.setVisibility(View.GONE);
        // Only the provider field is made visible among these rows; every other row changed above
        // is hidden.
        ClaimLayout claimLayout3 = (ClaimLayout) _$_findCachedViewById(R.id.provider_name_layout);
        View view7 = claimLayout3;
        view7.setVisibility(View.VISIBLE);
        TextInputEditText claimEditText = (TextInputEditText) _$_findCachedViewById(R.id.provider_name_select);
        claimEditText.setEnabled(true);
        claimEditText.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(getApplicationContext(), 2131230987), null);
        // Unlike the vision form, the add-expense button is shown at once, with no watcher on the
        // provider text.
        showAddExpenseButton();
        // Observing with this activity as lifecycle owner ties delivery to its lifecycle. Balance
        // updates then reach the callback, which toggles the balance views.
        ClaimSession.getOtherResultLiveData().observe(this, new WellnessBalanceCallback<>(this));
        // Requests expense types for this page key on a new ExpenseEndPoint.
        new ExpenseEndPoint().getExpenseTypes("OCSMobileWebsite/TSADetail.ascx");
        setToolbarTitle(2131822042);
    }

    /**
     * Shows or hides the balance label, its holder and the divider together, so the three views
     * always share one visibility.
     */
    public static final void setWellnessBalanceVisible(WellnessClaimActivity activity, boolean visible) {
        if (visible) {
            TextView textView = (TextView) activity._$_findCachedViewById(R.id.tv_wellness_balance);
            View view = textView;
            view.setVisibility(View.VISIBLE);
            TextView textView2 = (TextView) activity._$_findCachedViewById(R.id.tv_wellness_balance_holder);
            View view2 = textView2;
            view2.setVisibility(View.VISIBLE);
            View view3 = activity._$_findCachedViewById(R.id.div_wellness_balance);
            view3.setVisibility(View.VISIBLE);
        } else if (!visible) {
            TextView textView3 = (TextView) activity._$_findCachedViewById(R.id.tv_wellness_balance);
            View view4 = textView3;
            view4.setVisibility(View.GONE);
            TextView textView4 = (TextView) activity._$_findCachedViewById(R.id.tv_wellness_balance_holder);
            View view5 = textView4;
            view5.setVisibility(View.GONE);
            View view6 = activity._$_findCachedViewById(R.id.div_wellness_balance);
            view6.setVisibility(View.GONE);
        }
    }
}
