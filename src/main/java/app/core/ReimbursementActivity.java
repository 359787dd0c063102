/*
 * Runs the reimbursement-choice screen as a chain of LiveData callbacks. onCreate reads the intent
 * extras, wires the toolbar and save button, shows a progress dialog and observes the options view
 * model. ReimbursementOptionsObserver then sets healthOrDental and hcsaCoverage and calls
 * observeServiceBalances and updateRadioPayment. updateRadioPayment chooses radio mode when both
 * flags are set and checkbox mode otherwise, restores selectedOption, and calls refreshBalances,
 * whose per-claim-type observers fill the balance lists and recompute the footer through
 * updateSpendingFooter. The public static methods let those package classes read and change the
 * private fields and views, which are mostly looked up through findCachedView.
 */
package app.core;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelLazy;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.button.MaterialButton;
import kotlin.Lazy;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.text.StringsKt;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.lifecycle.LiveData;

import ca.teldelor.MobileGBRS.R;

import com.teldelor.mobile.gb.models.submitclaim.Expense;
import com.teldelor.mobile.gb.models.submitclaim.reimbursement.ReimbursementOptions;
import com.teldelor.mobile.gb.submitclaim.viewmodels.PaymentViewModel;
import com.teldelor.mobile.gb.submitclaim.viewmodels.ReimbursementOptionsViewModel;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Screen where the user picks how a claim is reimbursed. The pick is written to ClaimSession as the
 * label text of the chosen option. The "Selected" intent extra restores an earlier pick.
 */
public final class ReimbursementActivity extends TimeoutActivity {
	/**
	 * Set by ReimbursementOptionsObserver. Together with hcsaCoverage it picks radio mode (both
	 * true) or checkbox mode, and on its own it gates observeServiceBalances and the plan label on
	 * the checkbox.
	 */
	private boolean healthOrDental;
	/**
	 * Set from the options' HCSA coverage flag. When true, spending-account balances are observed,
	 * and in checkbox mode without healthOrDental the checkbox stores the spending-account label.
	 */
	private boolean hcsaCoverage;
	/**
	 * Comes from the ServiceCode extra and is empty when that extra is absent. Only the
	 * paramedical balance observer passes it on.
	 */
	private String serviceCode = "";
	/**
	 * Comes from the Selected extra and is empty when that extra is absent. A non-empty value is
	 * matched by substring against the control labels to restore the earlier pick, and
	 * logReimbursementChange compares it with ClaimSession.
	 */
	private String selectedOption = "";
	/**
	 * Created on the first getValue() through ViewModelLazy and scoped to this activity's
	 * ViewModelStore with the default factory. The package observers reach this one instance
	 * through getPaymentViewModel.
	 */
	private final Lazy paymentViewModel;
	/**
	 * Created lazily with the factory from ReimbursementOptionsFactoryHolder, or with the default
	 * factory if that holder is null.
	 */
	private final Lazy reimbursementOptionsViewModel;
	/**
	 * Cache from view id to View behind findCachedView, created on the first lookup.
	 */
	private HashMap viewCache8;

	/**
	 * These static accessors let the package's observer and listener classes read and write the
	 * private flags directly, with no side effects.
	 */
	public static final boolean isHealthOrDental(ReimbursementActivity activity) {
		return activity.healthOrDental;
	}

	public static final void setHealthOrDental(ReimbursementActivity activity,
			boolean bl) {
		activity.healthOrDental = bl;
	}

	public static final boolean isHcsaCoverage(ReimbursementActivity activity) {
		return activity.hcsaCoverage;
	}

	public static final void setHcsaCoverage(ReimbursementActivity activity,
			boolean bl) {
		activity.hcsaCoverage = bl;
	}

	public static final String getServiceCode(ReimbursementActivity activity) {
		return activity.serviceCode;
	}

	/**
	 * The first call creates the view model through the lazy; later calls return the same
	 * instance.
	 */
	public static final PaymentViewModel getPaymentViewModel(
			ReimbursementActivity activity) {
		return (PaymentViewModel) activity.paymentViewModel.getValue();
	}

	/**
	 * Registers a balance observer only for health or dental coverage. PARAMEDICAL uses
	 * AvailableBalanceObserver, VISION uses VisionBalanceObserver, and any other claim type code
	 * registers nothing. Each call adds one more observer to ClaimSession's balances LiveData.
	 */
	public static final void observeServiceBalances(ReimbursementActivity activity) {
		if (activity.healthOrDental) {
			// getClaimTypeCode() must not return null here, because switching on a null String
			// throws NullPointerException.
			switch (SubmitClaimActivity.getClaimTypeCode()) {
			case "PARAMEDICAL": {
				ClaimSession.getBalancesLiveData().observe((LifecycleOwner) activity, (ResultCallback) new AvailableBalanceObserver(activity));
				break;
			}
			case "VISION": {
				ClaimSession.getBalancesLiveData().observe((LifecycleOwner) activity, (ResultCallback) new VisionBalanceObserver(activity));
				break;
			}
			}
		}
	}

	/**
	 * Lays out the payment controls and restores the earlier pick. Radio mode (both flags true)
	 * hides the checkbox, shows the radio group and calls refreshBalances(true). Checkbox mode
	 * hides the group, anchors the divider and calls refreshBalances(false) only when at least one
	 * flag is set. Save starts enabled in radio mode whenever selectedOption is non-empty, and in
	 * checkbox mode only when the checkbox text contains it.
	 */
	public static final void updateRadioPayment(ReimbursementActivity activity) {
		// n is reused: first as the radio-mode flag, then as whether selectedOption is non-empty,
		// and in checkbox mode as whether the checkbox text matches selectedOption.
		int n = activity.healthOrDental && activity.hcsaCoverage ? 1 : 0;
		if (n == 1) {
			AppCompatCheckBox singleChoiceCheckBox = (AppCompatCheckBox)activity.findCachedView(R.id.single_choice);
			Intrinsics.checkNotNullExpressionValue(singleChoiceCheckBox, "single_choice");
			View view = (View)singleChoiceCheckBox;
			Intrinsics.checkNotNullParameter(view, "$this$gone");
			view.setVisibility(View.GONE);
			RadioGroup radioGroup = (RadioGroup)activity.findCachedView(R.id.radio_payment);
			Intrinsics.checkNotNullExpressionValue(radioGroup, "radio_payment");
			View view2 = (View)radioGroup;
			Intrinsics.checkNotNullParameter(view2, "$this$visible");
			view2.setVisibility(View.VISIBLE);
			CharSequence charSequence = (CharSequence)activity.selectedOption;
			if (charSequence.length() > 0) {
				n = 1;
			} else {
				n = 0;
			}
			if (n != 0) {
				String string = activity.getString(2131821238);
				Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.health_plan_hcsa)");
				// Order matters here. selectedOption is first searched for the two HCSA
				// combination labels, and after that each plain button's text is searched for
				// selectedOption, so the direction of contains flips. Example: a selectedOption
				// containing the health-plan HCSA label checks the combination button and skips
				// the later checks.
				if (StringsKt.contains(charSequence, (CharSequence)string, false)) {
					AppCompatRadioButton radioButtonCompat = (AppCompatRadioButton)activity.findCachedView(R.id.radio_combination);
					Intrinsics.checkNotNullExpressionValue(radioButtonCompat, "radio_combination");
					radioButtonCompat.setChecked(true);
				} else {
					String string2 = activity.getString(2131821077);
					Intrinsics.checkNotNullExpressionValue(string2, "getString(R.string.dental_plan_hcsa)");
					if (StringsKt.contains(charSequence, (CharSequence)string2, false)) {
						AppCompatRadioButton radioButtonCompat = (AppCompatRadioButton)activity.findCachedView(R.id.radio_combination);
						Intrinsics.checkNotNullExpressionValue(radioButtonCompat, "radio_combination");
						radioButtonCompat.setChecked(true);
					} else {
						AppCompatRadioButton radioButtonCompat = (AppCompatRadioButton)activity.findCachedView(R.id.radio_health_plan);
						Intrinsics.checkNotNullExpressionValue(radioButtonCompat, "radio_health_plan");
						// Here the button text must contain selectedOption, so a restored value
						// that is only part of the label still matches.
						if (StringsKt.contains((CharSequence)radioButtonCompat.getText().toString(), (CharSequence)activity.selectedOption, false)) {
							AppCompatRadioButton radioButtonCompat2 = (AppCompatRadioButton)activity.findCachedView(R.id.radio_health_plan);
							Intrinsics.checkNotNullExpressionValue(radioButtonCompat2, "radio_health_plan");
							radioButtonCompat2.setChecked(true);
						} else {
							AppCompatRadioButton radioButtonCompat2 = (AppCompatRadioButton)activity.findCachedView(R.id.radio_spending_accnt);
							Intrinsics.checkNotNullExpressionValue(radioButtonCompat2, "radio_spending_accnt");
							// When no label matches, no button is checked, and save is still
							// enabled below because selectedOption is non-empty.
							if (StringsKt.contains((CharSequence)radioButtonCompat2.getText().toString(), (CharSequence)activity.selectedOption, false)) {
								AppCompatRadioButton radioButtonCompat3 = (AppCompatRadioButton)activity.findCachedView(R.id.radio_spending_accnt);
								Intrinsics.checkNotNullExpressionValue(radioButtonCompat3, "radio_spending_accnt");
								radioButtonCompat3.setChecked(true);
							}
						}
					}
				}
				MaterialButton nextButton = (MaterialButton)activity.findCachedView(R.id.ac_save);
				Intrinsics.checkNotNullExpressionValue(nextButton, "ac_save");
				nextButton.setEnabled(true);
			} else {
				MaterialButton nextButton = (MaterialButton)activity.findCachedView(R.id.ac_save);
				Intrinsics.checkNotNullExpressionValue(nextButton, "ac_save");
				nextButton.setEnabled(false);
			}
			// The radio listener is attached only after the restored button is checked. Restoring
			// therefore does not write to ClaimSession or toggle save.
			activity.refreshBalances(true);
			((RadioGroup)activity.findCachedView(R.id.radio_payment)).setOnCheckedChangeListener((RadioGroup.OnCheckedChangeListener)new ServiceRadioCheckListener(activity));
		} else {
			// Checkbox mode, taken when at least one of the two flags is false.
			RadioGroup radioGroup = (RadioGroup)activity.findCachedView(R.id.radio_payment);
			Intrinsics.checkNotNullExpressionValue(radioGroup, "radio_payment");
			View radioGroup2 = (View)radioGroup;
			Intrinsics.checkNotNullParameter(radioGroup2, "$this$gone");
			radioGroup2.setVisibility(View.GONE);
			// Anchors the payment divider below the single-plan balance list.
			activity.applyBalanceConstraintsLayout();
			if (activity.healthOrDental) {
				AppCompatCheckBox singleChoiceCheckBox = (AppCompatCheckBox)activity.findCachedView(R.id.single_choice);
				Intrinsics.checkNotNullExpressionValue(singleChoiceCheckBox, "single_choice");
				Resources resources;
				int textId;
				// The checkbox label follows the claim type: DENTAL gets the dental resource and
				// every other code gets the non-dental one. SingleChoiceCheckListener stores the
				// same text when the box is checked.
				if (Intrinsics.areEqual(SubmitClaimActivity.getClaimTypeCode(), "DENTAL")) {
					resources = activity.getResources();
					textId = 2131821078;
				} else {
					resources = activity.getResources();
					textId = 2131821239;
				}
				singleChoiceCheckBox.setText((CharSequence)resources.getString(textId));
				activity.refreshBalances(false);
			} else if (activity.hcsaCoverage) {
				activity.refreshBalances(false);
			}
			if (((CharSequence)activity.selectedOption).length() > 0) {
				AppCompatCheckBox singleChoiceCheckBox = (AppCompatCheckBox)activity.findCachedView(R.id.single_choice);
				Intrinsics.checkNotNullExpressionValue(singleChoiceCheckBox, "single_choice");
				// In HCSA-only mode this method leaves the checkbox text unchanged, so the match
				// uses whatever text the checkbox holds at this point.
				n = StringsKt.contains((CharSequence)singleChoiceCheckBox.getText().toString(), (CharSequence)activity.selectedOption, false) ? 1 : 0;
			} else {
				n = 0;
			}
			// The check state is set before the checkbox listener is attached, so restoring it
			// does not write to ClaimSession.
			if (n == 1) {
				AppCompatCheckBox singleChoiceCheckBox = (AppCompatCheckBox)activity.findCachedView(R.id.single_choice);
				Intrinsics.checkNotNullExpressionValue(singleChoiceCheckBox, "single_choice");
				singleChoiceCheckBox.setChecked(true);
				MaterialButton nextButton = (MaterialButton)activity.findCachedView(R.id.ac_save);
				Intrinsics.checkNotNullExpressionValue(nextButton, "ac_save");
				nextButton.setEnabled(true);
			} else {
				AppCompatCheckBox singleChoiceCheckBox = (AppCompatCheckBox)activity.findCachedView(R.id.single_choice);
				Intrinsics.checkNotNullExpressionValue(singleChoiceCheckBox, "single_choice");
				singleChoiceCheckBox.setChecked(false);
				MaterialButton nextButton = (MaterialButton)activity.findCachedView(R.id.ac_save);
				Intrinsics.checkNotNullExpressionValue(nextButton, "ac_save");
				nextButton.setEnabled(false);
			}
			((AppCompatCheckBox)activity.findCachedView(R.id.single_choice)).setOnCheckedChangeListener((CompoundButton.OnCheckedChangeListener)new SingleChoiceCheckListener(activity));
			AppCompatCheckBox singleChoice = (AppCompatCheckBox)activity.findCachedView(R.id.single_choice);
			Intrinsics.checkNotNullExpressionValue(singleChoice, "single_choice");
			View singleChoiceView = (View)singleChoice;
			Intrinsics.checkNotNullParameter(singleChoiceView, "$this$visible");
			singleChoiceView.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Called by both spending observers on every emission. It only dismisses the progress dialog,
	 * and only when ClaimSession has no selected ids.
	 */
	public static final void reloadPlanBalances(ReimbursementActivity activity) {
		activity.refreshPlanBalances();
	}

	/**
	 * Sets the checkbox label. The spending observers use it in HCSA-only mode with either the
	 * account title or the default spending-account label.
	 */
	public static final void setSingleChoiceText(ReimbursementActivity activity,
			String string) {
		AppCompatCheckBox singleChoiceCheckBox = (AppCompatCheckBox)activity.findCachedView(R.id.single_choice);
		Intrinsics.checkNotNullExpressionValue(singleChoiceCheckBox, "single_choice");
		singleChoiceCheckBox.setText((CharSequence)string);
	}

	/**
	 * Formats the amount through a string resource that takes one Double argument and writes the
	 * result to the spending footer. Example: the error observer passes 0.0.
	 */
	public static final void setSpendingFooterAmount(ReimbursementActivity activity,
			double d) {
		TextView textView = (TextView)activity.findCachedView(R.id.spending_balance_footer);
		textView.setText((CharSequence)textView.getResources().getString(2131821223, Double.valueOf(d)));
	}

	/**
	 * Lets the balance-list observers recompute footer visibility after each list emission.
	 */
	public static final void refreshSpendingFooter(ReimbursementActivity activity) {
		activity.updateSpendingFooter();
	}

	public static final void setSaveEnabled(ReimbursementActivity activity,
			boolean bl) {
		MaterialButton nextButton = (MaterialButton)activity.findCachedView(R.id.ac_save);
		Intrinsics.checkNotNullExpressionValue(nextButton, "ac_save");
		nextButton.setEnabled(bl);
	}

	/**
	 * Logs a change event only when analytics is on, selectedOption is non-empty, and
	 * selectedOption differs from ClaimSession's stored value, with a null stored value read as
	 * empty. Example: a restored pick A with a newly stored pick B logs, while storing A again
	 * does not.
	 */
	public static final void logReimbursementChange(ReimbursementActivity activity) {
		boolean bl;
		CharSequence charSequence = (CharSequence)activity.selectedOption;
		if (charSequence.length() > 0) {
			bl = true;
		} else {
			bl = false;
		}
		if (bl) {
			String stored = ClaimSession.getStringValue();
			if (!Intrinsics.areEqual(stored != null ? stored : "", activity.selectedOption) && AnalyticsConfig.getInstance().enabled) {
				Analytics.logEvent("gb.submit.claim.form.changing.reimbursement", null);
			}
		}
	}

	/**
	 * Reads the extras first, then sets up the toolbar, the save handler, the progress dialog and
	 * the two options observers.
	 */
	@Override
	public final void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		this.setContentView(2131492931);
		Intent intent = this.getIntent();
		String string = intent.getStringExtra("ServiceCode");
		// Missing extras become empty strings, so neither field is ever null.
		this.serviceCode = string != null ? string : "";
		String string2 = intent.getStringExtra("Selected");
		this.selectedOption = string2 != null ? string2 : "";
		View toolbarView = this.findCachedView(R.id.pyament_toolbar);
		Intrinsics.checkNotNullExpressionValue(toolbarView, "this");
		this.setSupportActionBar((Toolbar)toolbarView.findViewById(R.id.main_toolbar));
		ActionBar actionBar = this.getSupportActionBar();
		if (actionBar != null) {
			actionBar.setDisplayHomeAsUpEnabled(true);
			actionBar.setHomeAsUpIndicator(2131230976);
		}
		TextView titleView = (TextView)toolbarView.findViewById(R.id.toolbar_title);
		String title = titleView.getResources().getString(2131821866);
		titleView.setText((CharSequence)title);
		// The content description is the title with a second string resource appended directly; no
		// separator is added here.
		titleView.setContentDescription((CharSequence)new StringBuilder().append(title).append(titleView.getResources().getString(2131820609)).toString());
		MaterialButton nextButton = (MaterialButton)this.findCachedView(R.id.ac_save);
		final ReimbursementActivity reimbursementActivity = this;
		// Save keeps the pick that the listeners already wrote to ClaimSession. It only logs a
		// change and finishes, while back clears the pick.
		nextButton.setOnClickListener((View.OnClickListener)new View.OnClickListener(){

			@Override
			public final void onClick(View view5) {
				ReimbursementActivity.logReimbursementChange(reimbursementActivity);
				reimbursementActivity.finish();
			}
		});
		// The package observers dismiss the dialog when their results arrive.
		this.showProgressDialog(false);
		LiveData<ReimbursementOptions> options = ((ReimbursementOptionsViewModel)this.reimbursementOptionsViewModel.getValue()).getOptions();
		LifecycleOwner owner = (LifecycleOwner)this;
		// LiveData delivers to these observers only once the activity is started, so the DENTAL
		// relabelling below runs before updateRadioPayment matches labels.
		options.observe(owner, (ResultCallback)new ReimbursementOptionsObserver(this));
		((ReimbursementOptionsViewModel)this.reimbursementOptionsViewModel.getValue()).getError().observe(owner, (ResultCallback)new ReimbursementErrorObserver(this));
		// For DENTAL claims the health-plan and combination buttons and the combined footer get
		// dental texts. Other claim types keep the layout's texts.
		if (Intrinsics.areEqual(SubmitClaimActivity.getClaimTypeCode(), "DENTAL")) {
			AppCompatRadioButton healthPlanButton = (AppCompatRadioButton)this.findCachedView(R.id.radio_health_plan);
			Intrinsics.checkNotNullExpressionValue(healthPlanButton, "radio_health_plan");
			healthPlanButton.setText((CharSequence)this.getResources().getString(2131821078));
			AppCompatRadioButton combinationButton = (AppCompatRadioButton)this.findCachedView(R.id.radio_combination);
			Intrinsics.checkNotNullExpressionValue(combinationButton, "radio_combination");
			combinationButton.setText((CharSequence)this.getResources().getString(2131821077));
			TextView combinedFooter = (TextView)this.findCachedView(R.id.combined_balance_footer);
			Intrinsics.checkNotNullExpressionValue(combinedFooter, "combined_balance_footer");
			combinedFooter.setText((CharSequence)this.getResources().getString(2131821235));
		}
	}

	@Override
	public final void onResume() {
		super.onResume();
		// Screen tracking runs on every resume, and only when analytics is enabled.
		if (AnalyticsConfig.getInstance().enabled) {
			Analytics.trackScreen("GB SAC Reimbursement", null);
		}
	}

	@Override
	public final boolean onSupportNavigateUp() {
		this.onBackPressed();
		return true;
	}

	@Override
	public final void onBackPressed() {
		// Back discards the pick: after the default back handling, ClaimSession's value is reset
		// to an empty string.
		super.onBackPressed();
		ClaimSession.setStringValue("");
	}

	/**
	 * Requests balances for the current claim type; the flag is true in radio mode and false in
	 * checkbox mode. VISION and PARAMEDICAL show a single no-coverage row when ClaimSession has no
	 * selected ids. Otherwise VISION observes plan balances through BalanceListObserver, and
	 * PARAMEDICAL through HealthPlanBalancesObserver or the sorting SingleBalanceListObserver.
	 * DENTAL skips plan balances and recomputes the footer right away. All three handle HCSA
	 * coverage the same way, and any other claim type does nothing.
	 */
	private final void refreshBalances(boolean bl) {
		switch (SubmitClaimActivity.getClaimTypeCode()) {
		case "VISION": {
			if (bl) {
				Collection<String> selectedIds = (Collection)ClaimSession.getSelectedIds();
				// Null and empty selections are treated alike: the health-plan list shows one
				// no-coverage entry and no request is made.
				if (selectedIds == null || selectedIds.isEmpty()) {
					RecyclerView recyclerView = (RecyclerView)this.findCachedView(R.id.list_health_plan_balances);
					List list = Collections.singletonList(PaymentViewModel.Companion.getNoCoverageObject());
					Intrinsics.checkNotNullExpressionValue(list, "java.util.Collections.singletonList(element)");
					recyclerView.setAdapter((RecyclerView.Adapter)new HealthBalanceAdapter(list));
					View view = (View)recyclerView;
					Intrinsics.checkNotNullParameter(view, "$this$visible");
					view.setVisibility(View.VISIBLE);
				} else {
					((PaymentViewModel) this.paymentViewModel.getValue()).getBalanceObjects().observe((LifecycleOwner) this, (ResultCallback) new BalanceListObserver(this, false));
				}
			} else if (!bl) {
				// Checkbox mode first dismisses the progress dialog when there are no selected
				// ids.
				this.refreshPlanBalances();
				Collection<String> selectedIds = (Collection)ClaimSession.getSelectedIds();
				if (selectedIds == null || selectedIds.isEmpty()) {
					RecyclerView recyclerView = (RecyclerView)this.findCachedView(R.id.list_single_plan_balances);
					List list = Collections.singletonList(PaymentViewModel.Companion.getNoCoverageObject());
					Intrinsics.checkNotNullExpressionValue(list, "java.util.Collections.singletonList(element)");
					recyclerView.setAdapter((RecyclerView.Adapter)new HealthBalanceAdapter(list));
					View view = (View)recyclerView;
					Intrinsics.checkNotNullParameter(view, "$this$visible");
					view.setVisibility(View.VISIBLE);
				} else {
					AppCompatCheckBox singleChoiceCheckBox = (AppCompatCheckBox)this.findCachedView(R.id.single_choice);
					Intrinsics.checkNotNullExpressionValue(singleChoiceCheckBox, "single_choice");
					// Sets the checkbox label before the balances arrive.
					singleChoiceCheckBox.setText((CharSequence)(Intrinsics.areEqual(SubmitClaimActivity.getClaimTypeCode(), "DENTAL")
							? getResources().getString(2131821078) : getResources().getString(2131821239)));
					((PaymentViewModel) this.paymentViewModel.getValue()).getBalanceObjects().observe((LifecycleOwner) this, (ResultCallback) new BalanceListObserver(this, true));
				}
			}
			// Radio mode observes the spending balance for the radio button and footer. Checkbox
			// mode hands off to applyBalanceConstraints, which observes it for the checkbox
			// instead.
			if (this.hcsaCoverage) {
				if (bl) {
					((PaymentViewModel) this.paymentViewModel.getValue()).getSpendingAccountBalance().observe((LifecycleOwner) this, (ResultCallback) new SpendingBalanceObserver(this, false));
					((PaymentViewModel) this.paymentViewModel.getValue()).getNoSABalanceError().observe((LifecycleOwner) this, (ResultCallback) new SpendingAccountBalanceErrorObserver(this, false));
				} else if (!bl) {
					this.applyBalanceConstraints();
				}
			}
			break;
		}
		case "DENTAL": {
			if (this.hcsaCoverage) {
				if (bl) {
					((PaymentViewModel)this.paymentViewModel.getValue()).getSpendingAccountBalance().observe((LifecycleOwner)this, (ResultCallback)new SpendingBalanceObserver(this, false));
					((PaymentViewModel)this.paymentViewModel.getValue()).getNoSABalanceError().observe((LifecycleOwner)this, (ResultCallback)new SpendingAccountBalanceErrorObserver(this, false));
				} else if (!bl) {
					this.applyBalanceConstraints();
				}
				// Computed immediately, because DENTAL registers no plan-balance observer that
				// would recompute it on emission.
				this.updateSpendingFooter();
			}
			break;
		}
		case "PARAMEDICAL": {
			if (bl) {
				Collection<String> selectedIds = (Collection)ClaimSession.getSelectedIds();
				if (selectedIds == null || selectedIds.isEmpty()) {
					RecyclerView recyclerView = (RecyclerView)this.findCachedView(R.id.list_health_plan_balances);
					List list = Collections.singletonList(PaymentViewModel.Companion.getNoCoverageObject());
					Intrinsics.checkNotNullExpressionValue(list, "java.util.Collections.singletonList(element)");
					recyclerView.setAdapter((RecyclerView.Adapter)new HealthBalanceAdapter(list));
					View view = (View)recyclerView;
					Intrinsics.checkNotNullParameter(view, "$this$visible");
					view.setVisibility(View.VISIBLE);
				} else {
					((PaymentViewModel)this.paymentViewModel.getValue()).getListOfHealthServiceBalanceObjects().observe((LifecycleOwner)this, (ResultCallback)new HealthPlanBalancesObserver(this));
				}
			} else if (!bl) {
				this.refreshPlanBalances();
				Collection<String> selectedIds = (Collection)ClaimSession.getSelectedIds();
				if (selectedIds == null || selectedIds.isEmpty()) {
					RecyclerView recyclerView = (RecyclerView)this.findCachedView(R.id.list_single_plan_balances);
					List list = Collections.singletonList(PaymentViewModel.Companion.getNoCoverageObject());
					Intrinsics.checkNotNullExpressionValue(list, "java.util.Collections.singletonList(element)");
					recyclerView.setAdapter((RecyclerView.Adapter)new HealthBalanceAdapter(list));
					View view = (View)recyclerView;
					Intrinsics.checkNotNullParameter(view, "$this$visible");
					view.setVisibility(View.VISIBLE);
				} else {
					// Same label rule as in updateRadioPayment's checkbox mode.
					if (Intrinsics.areEqual(SubmitClaimActivity.getClaimTypeCode(), "DENTAL")) {
						AppCompatCheckBox singleChoiceCheckBox = (AppCompatCheckBox)this.findCachedView(R.id.single_choice);
						Intrinsics.checkNotNullExpressionValue(singleChoiceCheckBox, "single_choice");
						singleChoiceCheckBox.setText((CharSequence)getResources().getString(2131821078));
					} else {
						AppCompatCheckBox singleChoiceCheckBox = (AppCompatCheckBox)this.findCachedView(R.id.single_choice);
						Intrinsics.checkNotNullExpressionValue(singleChoiceCheckBox, "single_choice");
						singleChoiceCheckBox.setText((CharSequence)getResources().getString(2131821239));
					}
					((PaymentViewModel)this.paymentViewModel.getValue()).getListOfHealthServiceBalanceObjects().observe((LifecycleOwner)this, (ResultCallback)new SingleBalanceListObserver(this));
				}
			}
			if (this.hcsaCoverage) {
				if (bl) {
					((PaymentViewModel)this.paymentViewModel.getValue()).getSpendingAccountBalance().observe((LifecycleOwner)this, (ResultCallback)new SpendingBalanceObserver(this, false));
					((PaymentViewModel)this.paymentViewModel.getValue()).getNoSABalanceError().observe((LifecycleOwner)this, (ResultCallback)new SpendingAccountBalanceErrorObserver(this, false));
				} else if (!bl) {
					this.applyBalanceConstraints();
				}
			}
			break;
		}
		}
	}

	/**
	 * Sets up spending balances for checkbox mode. It anchors the divider and observes the
	 * spending balance and its error with hcsaOnly true, so results go to the checkbox and its
	 * balance text. It also hides the single-plan list.
	 */
	private final void applyBalanceConstraints() {
		this.applyBalanceConstraintsLayout();
		((PaymentViewModel) this.paymentViewModel.getValue()).getSpendingAccountBalance().observe((LifecycleOwner) this, (ResultCallback) new SpendingBalanceObserver(this, true));
		((PaymentViewModel) this.paymentViewModel.getValue()).getNoSABalanceError().observe((LifecycleOwner) this, (ResultCallback) new SpendingAccountBalanceErrorObserver(this, true));
		View view = ((RecyclerView) this.findCachedView(R.id.list_single_plan_balances));
		Intrinsics.checkNotNullExpressionValue(view, "list_single_plan_balances");
		Intrinsics.checkNotNullParameter(view, "$this$gone");
		view.setVisibility(View.GONE);
	}

	/**
	 * Decides footer and note visibility from PaymentViewModel's benefit map, whose values are
	 * Boolean pairs, and from the expense service dates. anyFirst means some pair has first true,
	 * anySecond means some pair has second true, and anyNeither means some pair has both false.
	 * The map is read once for each flag.
	 */
	private final void updateSpendingFooter() {
		Map<List<Expense>, Pair<Boolean, Boolean>> benefitMap = (Map)((PaymentViewModel)this.paymentViewModel.getValue()).getMappedArrayForBenefit();
		List<Pair<Boolean, Boolean>> pairs = new ArrayList<>(benefitMap.size());
		for (Map.Entry<List<Expense>, Pair<Boolean, Boolean>> entry : benefitMap.entrySet()) {
			pairs.add(entry.getValue());
		}
		boolean anyFirst = false;
		for (Pair<Boolean, Boolean> pair : pairs) {
			if (((Boolean)pair.getFirst()).booleanValue()) {
				anyFirst = true;
				break;
			}
		}
		Map<List<Expense>, Pair<Boolean, Boolean>> benefitMap2 = (Map)((PaymentViewModel)this.paymentViewModel.getValue()).getMappedArrayForBenefit();
		List<Pair<Boolean, Boolean>> pairs2 = new ArrayList<>(benefitMap2.size());
		for (Map.Entry<List<Expense>, Pair<Boolean, Boolean>> entry : benefitMap2.entrySet()) {
			pairs2.add(entry.getValue());
		}
		boolean anySecond = false;
		for (Pair<Boolean, Boolean> pair : pairs2) {
			if (((Boolean)pair.getSecond()).booleanValue()) {
				anySecond = true;
				break;
			}
		}
		Map<List<Expense>, Pair<Boolean, Boolean>> benefitMap3 = (Map)((PaymentViewModel)this.paymentViewModel.getValue()).getMappedArrayForBenefit();
		List<Pair<Boolean, Boolean>> pairs3 = new ArrayList<>(benefitMap3.size());
		for (Map.Entry<List<Expense>, Pair<Boolean, Boolean>> entry : benefitMap3.entrySet()) {
			pairs3.add(entry.getValue());
		}
		boolean anyNeither = false;
		for (Pair<Boolean, Boolean> pair : pairs3) {
			if (!((Boolean)pair.getFirst()).booleanValue() && !((Boolean)pair.getSecond()).booleanValue()) {
				anyNeither = true;
				break;
			}
		}
		// The service dates of ClaimSession.applyPlacementToExpenses(), deduplicated, feed
		// anyCurrentYear.
		Iterable<Expense> expenses = (Iterable)ClaimSession.applyPlacementToExpenses();
		Intrinsics.checkNotNullParameter(expenses, "$this$collectionSizeOrDefault");
		Collection serviceDates = new ArrayList(expenses instanceof Collection ? ((Collection)expenses).size() : 10);
		for (Expense expense : expenses) {
			serviceDates.add(expense.getServiceDate());
		}
		Iterable dateList = (Iterable)(List)serviceDates;
		Intrinsics.checkNotNullParameter(dateList, "$this$distinct");
		Iterable distinctDates = (Iterable)CollectionsKt.toList((Iterable)CollectionsKt.toMutableSet(dateList));
		// true when any distinct service date contains the current year
		boolean anyCurrentYear = false;
		// An empty date collection skips the loop and leaves anyCurrentYear false; null dates are
		// skipped.
		if (!(distinctDates instanceof Collection) || !((Collection)distinctDates).isEmpty()) {
			for (Object distinctDate : distinctDates) {
				String serviceDate = (String)distinctDate;
				if (serviceDate != null) {
					// The current year is formatted as four digits in the default locale and
					// matched as a substring anywhere in the date string.
					String currentYear = new SimpleDateFormat("yyyy", Locale.getDefault()).format(new Date());
					Intrinsics.checkNotNullExpressionValue(currentYear, "SimpleDateFormat(\n      \u2026         ).format(Date())");
					if (StringsKt.contains((CharSequence)serviceDate, (CharSequence)currentYear, false)) {
						anyCurrentYear = true;
						break;
					}
				}
			}
		}
		// Branches in priority order. First together with second or neither shows the footer and
		// the first note. First alone hides both lists and the footer and shows the other note.
		// Otherwise any second, and failing that a current-year date, shows the footer. Examples:
		// pairs (true,false) and (false,false) take the first branch, (true,false) alone takes the
		// second, and (false,true) alone takes the third. When no branch matches, the footer keeps
		// its previous visibility.
		if (anyFirst && anySecond || anyNeither && anyFirst) {
			TextView footer = (TextView)this.findCachedView(R.id.spending_balance_footer);
			Intrinsics.checkNotNullExpressionValue(footer, "spending_balance_footer");
			View footerView = (View)footer;
			Intrinsics.checkNotNullParameter(footerView, "$this$visible");
			footerView.setVisibility(View.VISIBLE);
			String note = this.getString(2131822009);
			Intrinsics.checkNotNullExpressionValue(note, "getString(R.string.some_\u2026enses_from_previous_year)");
			this.showFooterNote(note);
		} else if (anyFirst && !anySecond && !anyNeither) {
			RecyclerView healthList = (RecyclerView)this.findCachedView(R.id.list_health_plan_balances);
			Intrinsics.checkNotNullExpressionValue(healthList, "list_health_plan_balances");
			View healthListView = (View)healthList;
			Intrinsics.checkNotNullParameter(healthListView, "$this$gone");
			healthListView.setVisibility(View.GONE);
			RecyclerView singleList = (RecyclerView)this.findCachedView(R.id.list_single_plan_balances);
			Intrinsics.checkNotNullExpressionValue(singleList, "list_single_plan_balances");
			View singleListView = (View)singleList;
			Intrinsics.checkNotNullParameter(singleListView, "$this$gone");
			singleListView.setVisibility(View.GONE);
			TextView footer = (TextView)this.findCachedView(R.id.spending_balance_footer);
			Intrinsics.checkNotNullExpressionValue(footer, "spending_balance_footer");
			View footerView = (View)footer;
			Intrinsics.checkNotNullParameter(footerView, "$this$gone");
			footerView.setVisibility(View.GONE);
			String note = this.getString(2131820826);
			Intrinsics.checkNotNullExpressionValue(note, "getString(R.string.all_e\u2026enses_from_previous_year)");
			this.showFooterNote(note);
		} else if (anySecond) {
			TextView footer = (TextView)this.findCachedView(R.id.spending_balance_footer);
			Intrinsics.checkNotNullExpressionValue(footer, "spending_balance_footer");
			View footerView = (View)footer;
			Intrinsics.checkNotNullParameter(footerView, "$this$visible");
			footerView.setVisibility(View.VISIBLE);
		} else if (anyCurrentYear) {
			TextView footer = (TextView)this.findCachedView(R.id.spending_balance_footer);
			Intrinsics.checkNotNullExpressionValue(footer, "spending_balance_footer");
			View footerView = (View)footer;
			Intrinsics.checkNotNullParameter(footerView, "$this$visible");
			footerView.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Reveals the bottom divider and the note text view with the given text.
	 */
	private final void showFooterNote(String note) {
		View divider = this.findCachedView(R.id.div_bottom_payments);
		Intrinsics.checkNotNullExpressionValue(divider, "div_bottom_payments");
		Intrinsics.checkNotNullParameter(divider, "$this$visible");
		divider.setVisibility(View.VISIBLE);
		TextView footerNote = (TextView)this.findCachedView(R.id.footer_note);
		footerNote.setText((CharSequence)note);
		View view = (View)footerNote;
		Intrinsics.checkNotNullParameter(view, "$this$visible");
		view.setVisibility(View.VISIBLE);
	}

	/**
	 * Only dismisses the progress dialog, and only when no ids are selected; it loads nothing.
	 */
	private final void refreshPlanBalances() {
		Collection<String> selectedIds = (Collection)ClaimSession.getSelectedIds();
		boolean bl = selectedIds == null || selectedIds.isEmpty();
		if (bl) {
			this.dismissProgressDialog();
		}
	}

	/**
	 * Copies the current constraints of the all_option_parent layout and ties the divider's top to
	 * the single-plan list's bottom. The margin comes from a dimension resource, truncated to int
	 * pixels, and the constraints are then applied back.
	 */
	private final void applyBalanceConstraintsLayout() {
		ClaimTotalView claimTotalView = (ClaimTotalView) this.findViewById(R.id.all_option_parent);
		ConstraintSet constraintSetHelper = new ConstraintSet();
		constraintSetHelper.clone(claimTotalView);
		View view2 = this.findCachedView(R.id.div_bottom_payments);
		Intrinsics.checkNotNullExpressionValue(view2, "div_bottom_payments");
		int n2 = view2.getId();
		View view = (RecyclerView)this.findCachedView(R.id.list_single_plan_balances);
		Intrinsics.checkNotNullExpressionValue(view, "list_single_plan_balances");
		constraintSetHelper.connect(n2, ConstraintSet.TOP, view.getId(), ConstraintSet.BOTTOM, (int) this.getResources().getDimension(2131165692));
		constraintSetHelper.applyTo(claimTotalView);
	}

	/**
	 * Looks a view up once and caches it by id. A null lookup is stored, but it reads back as
	 * null, so the lookup is retried on the next call instead of being served from the cache.
	 */
	public final View findCachedView(int n) {
		if (this.viewCache8 == null) {
			this.viewCache8 = new HashMap();
		}
		View view = (View) this.viewCache8.get(n);
		View view2 = view;
		if (view == null) {
			view2 = this.findViewById(n);
			this.viewCache8.put(n, view2);
		}
		return view2;
	}

	/**
	 * Neither view model exists until its lazy is first read, and the constructor does not read
	 * either one.
	 */
	public ReimbursementActivity() {
		Function0 factoryLambda = (Function0)new ViewModelFactoryLambda(this);
		this.paymentViewModel = (Lazy)new ViewModelLazy(Reflection.getOrCreateKotlinClass(PaymentViewModel.class), (Function0)new ViewModelStoreLambda(this), factoryLambda);
		Function0 function0 = ReimbursementOptionsFactoryHolder.INSTANCE;
		Object object = function0;
		if (function0 == null) {
			object = new DefaultViewModelFactoryLambda(this);
		}
		this.reimbursementOptionsViewModel = (Lazy)new ViewModelLazy(Reflection.getOrCreateKotlinClass(ReimbursementOptionsViewModel.class), (Function0)new ReimbursementViewModelStoreLambda(this), (Function0)object);
	}

	/**
	 * Holds no state. The Field constructor only rejects null with NullPointerException.
	 */
	public static final class ReflectionFieldHolder
	{
		private ReflectionFieldHolder() {
		}

		public ReflectionFieldHolder(Field field) {
			if (field != null) {
				return;
			}
			throw new NullPointerException();
		}
	}

}
