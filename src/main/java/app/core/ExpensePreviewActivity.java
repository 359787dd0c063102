/*
 * Shows one claim expense read-only and offers delete and edit actions for it. onCreate reads the
 * position, provider type and service code from the launching intent. onResume runs on first
 * display and again whenever the screen returns to the foreground; it fetches the expense from
 * ClaimSession by that position and fills the sections, after first resetting the dental rows'
 * styling. The amount shown follows the claim type from ClaimFormActivity, while the extra section
 * shown (rent or buy, item count, date range or dental detail) follows the service code. Deleting
 * goes through a confirmation dialog and DiscardClickListener, which reads the same position, and
 * editing opens AddExpenseActivity or DentalExpenseActivity with that position and an Edit flag.
 */
package app.core;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spanned;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.text.HtmlCompat;

import ca.teldelor.MobileGBRS.R;

import com.teldelor.mobile.gb.models.submitclaim.DentalError;
import com.teldelor.mobile.gb.models.submitclaim.Expense;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * Read-only preview of one claim expense, with delete and edit actions. The expense is found by
 * its position in ClaimSession, so index must stay in step with that list.
 */
public final class ExpensePreviewActivity extends TimeoutActivity {
    /**
     * Provider type from the launching intent, or null when the extra is absent. The value D hides
     * the procedure-code row in dental previews, and the value is passed on unchanged to either
     * editor.
     */
    private String providerType;
    /**
     * Map from view id to view used by _$_findCachedViewById; it stays null until the first lookup
     * creates it.
     */
    private HashMap $_$_findViewCache;
    /**
     * Position of the expense in ClaimSession. It is -1 until onCreate reads the Index extra, and
     * stays -1 when that extra is missing.
     */
    private int index = -1;
    /**
     * Service code that selects which extra section onResume shows and which editor opens.
     * onCreate replaces this initial value with the ServiceCode extra, which is null if absent; a
     * null code matches none of the service-code branches in onResume.
     */
    private String serviceCode = "ServiceCode";

    public ExpensePreviewActivity() {
        new AmountFormatter();
    }

    /**
     * Lets DiscardClickListener read the position at the moment the user confirms, so the expense
     * removed is the one being previewed.
     */
    public static final int access$getIndex$p(ExpensePreviewActivity expensePreviewActivity) {
        return expensePreviewActivity.index;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_expense_preview);
        // The toolbar sits inside an included layout, so the action bar and title views are looked
        // up under that view rather than the activity root.
        View toolbarView = _$_findCachedViewById(R.id.expense_prvw_toolbar);
        setSupportActionBar((Toolbar) toolbarView.findViewById(R.id.main_toolbar));
        ActionBar actionBar = getSupportActionBar();
        // Both action-bar setup steps are skipped when the theme supplies no support action bar,
        // which is why each one null-checks.
        if (actionBar != null) {
            actionBar.setHomeButtonEnabled(true);
        }
        ActionBar homeActionBar = getSupportActionBar();
        if (homeActionBar != null) {
            homeActionBar.setHomeAsUpIndicator(R.drawable.arrow_left);
        }
        TextView titleView = (TextView) toolbarView.findViewById(R.id.toolbar_title);
        titleView.setText((CharSequence) getString(R.string.title_view_expenses));
        // The content description is the title, a space, then the header_page string, so screen
        // readers read both together.
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(titleView.getResources().getString(R.string.title_view_expenses));
        stringBuilder.append(' ');
        stringBuilder.append(titleView.getResources().getString(R.string.header_page));
        titleView.setContentDescription((CharSequence) stringBuilder.toString());
        Intent intent = getIntent();
        // onResume runs after onCreate and depends on index, providerType and serviceCode being
        // read here.
        this.index = intent.getIntExtra("Index", -1);
        intent.getStringExtra("titleCode");
        this.providerType = intent.getStringExtra("providerType");
        // This replaces the field's initial value, and the result is null when the intent carries
        // no ServiceCode extra.
        this.serviceCode = intent.getStringExtra("ServiceCode");
    }

    @Override
    public final void onResume() {
        super.onResume();
        // A screen view is tracked on every resume, but only while analytics is enabled in its
        // config.
        if (AnalyticsConfig.getInstance().enabled) {
            Analytics.trackState("GB SAC Expense Preview", null);
        }
        // Every dental row gets grey text and its standard icon before anything else. onResume
        // runs again after returning from an editor, and without this reset a field flagged in
        // error earlier would keep its error styling after being corrected.
        TextView procedureCodeValue = (TextView) _$_findCachedViewById(R.id.val_procedure_code);
        Context applicationContext = getApplicationContext();
        int greyColor = R.color.lbl_grey;
        procedureCodeValue.setTextColor(ContextCompat.getColor(applicationContext, greyColor));
        ((TextView) _$_findCachedViewById(R.id.lbl_procedure_code)).setTextColor(ContextCompat.getColor(getApplicationContext(), greyColor));
        ImageView procedureCodeIcon = (ImageView) _$_findCachedViewById(R.id.ic_procedure_code);
        int standardIcon = R.drawable.bg_standard;
        procedureCodeIcon.setImageResource(standardIcon);
        ((TextView) _$_findCachedViewById(R.id.val_surface_code)).setTextColor(ContextCompat.getColor(getApplicationContext(), greyColor));
        ((TextView) _$_findCachedViewById(R.id.lbl_surface_code)).setTextColor(ContextCompat.getColor(getApplicationContext(), greyColor));
        ((ImageView) _$_findCachedViewById(R.id.ic_surface_code)).setImageResource(standardIcon);
        ((TextView) _$_findCachedViewById(R.id.val_int_code)).setTextColor(ContextCompat.getColor(getApplicationContext(), greyColor));
        ((TextView) _$_findCachedViewById(R.id.lbl_int_code)).setTextColor(ContextCompat.getColor(getApplicationContext(), greyColor));
        ((ImageView) _$_findCachedViewById(R.id.ic_int_code)).setImageResource(standardIcon);
        ((TextView) _$_findCachedViewById(R.id.val_dentists_fee)).setTextColor(ContextCompat.getColor(getApplicationContext(), greyColor));
        ((TextView) _$_findCachedViewById(R.id.lbl_dentists_fee)).setTextColor(ContextCompat.getColor(getApplicationContext(), greyColor));
        ImageView dentistsFeeIcon = (ImageView) _$_findCachedViewById(R.id.ic_dentists_fee);
        // Fee rows use the dollar variant of the standard icon, and the other rows use the plain
        // one.
        int dollarIcon = R.drawable.bg_standard_dollar;
        dentistsFeeIcon.setImageResource(dollarIcon);
        ((TextView) _$_findCachedViewById(R.id.val_lab_fee)).setTextColor(ContextCompat.getColor(getApplicationContext(), greyColor));
        ((TextView) _$_findCachedViewById(R.id.lbl_lab_fee)).setTextColor(ContextCompat.getColor(getApplicationContext(), greyColor));
        ((ImageView) _$_findCachedViewById(R.id.ic_lab_fee)).setImageResource(dollarIcon);
        // The expense is fetched again on each resume so that changes saved elsewhere appear. If
        // none is found at this position, the method stops here and leaves only the reset styling
        // and the layout defaults.
        Expense expense = ClaimSession.getExpense(this.index);
        if (expense == null) {
            return;
        }
        // An empty type hides both the amount block and the subtitle; any other type is shown as
        // the subtitle.
        int length = expense.getType().length();
        boolean hasDetail = true;
        if (length == 0) {
            ConstraintLayout amountLayout = (ConstraintLayout) _$_findCachedViewById(R.id.layout_expense_amt_parent);
            amountLayout.setVisibility(View.GONE);
            TextView subTitleView = (TextView) _$_findCachedViewById(R.id.expense_sub_title);
            subTitleView.setVisibility(View.GONE);
        } else {
            TextView subTitleView = (TextView) _$_findCachedViewById(R.id.expense_sub_title);
            subTitleView.setVisibility(View.VISIBLE);
            subTitleView = (TextView) _$_findCachedViewById(R.id.expense_sub_title);
            subTitleView.setText(expense.getType());
        }
        // The amount follows the claim type from ClaimFormActivity, not this screen's service
        // code. DENTAL claims show fee total, or fee charged when the service code is OTHER;
        // WELLNESS claims show amount paid; every other type shows fee charged. All of them go
        // through fee_format.
        TextView amountView = (TextView) _$_findCachedViewById(R.id.expense_amt);
        String claimTypeCode = ClaimFormActivity.getClaimTypeCode();
        // The hash value only narrows the choice, and equals with the literal decides it. A
        // different string that shares a hash still falls back to fee charged.
        int hashCode = claimTypeCode.hashCode();
        CharSequence amountText;
        if (hashCode != 362284069) {
            if (hashCode == 2012911730 && claimTypeCode.equals("DENTAL")) {
                // areEqual treats a null service code as unequal to OTHER, so an intent without
                // the extra shows the fee total on dental claims.
                if (Intrinsics.areEqual((Object) this.serviceCode, (Object) "OTHER")) {
                    amountText = (CharSequence) getResources().getString(R.string.fee_format, new Object[]{expense.getFeeCharged()});
                } else {
                    amountText = (CharSequence) getResources().getString(R.string.fee_format, new Object[]{expense.getFeeTotal()});
                }
            } else {
                amountText = (CharSequence) getResources().getString(R.string.fee_format, new Object[]{expense.getFeeCharged()});
            }
        } else if (claimTypeCode.equals("WELLNESS")) {
            amountText = (CharSequence) getResources().getString(R.string.fee_format, new Object[]{expense.getAmountPaid()});
        } else {
            amountText = (CharSequence) getResources().getString(R.string.fee_format, new Object[]{expense.getFeeCharged()});
        }
        amountView.setText(amountText);
        // The stored service-date text is parsed with the pattern MMMM-dd-yyyy, turned into ISO
        // form, then into display form. The rent and out-of-country branches below may overwrite
        // this text with their from-date.
        String isoDate = AmountFormatter.toIsoDateTime(AmountFormatter.parseDate(expense.getServiceDateUI(), "MMMM-dd-yyyy"));
        TextView dateView = (TextView) _$_findCachedViewById(R.id.expense_date);
        dateView.setText(AmountFormatter.toDisplayDate(isoDate));
        ConstraintLayout sectionLayout;
        // The length row appears only when the expense's length text is non-empty.
        if (expense.getLength().length() == 0) {
            sectionLayout = (ConstraintLayout) _$_findCachedViewById(R.id.layout_length_parent);
            sectionLayout.setVisibility(View.GONE);
        } else {
            sectionLayout = (ConstraintLayout) _$_findCachedViewById(R.id.layout_length_parent);
            sectionLayout.setVisibility(View.VISIBLE);
            TextView lengthView = (TextView) _$_findCachedViewById(R.id.expense_length);
            lengthView.setText(expense.getLength());
        }
        // Only a null cob amount hides this row, so a zero amount still shows it along with its
        // label.
        if (expense.getCobAmount() == null) {
            sectionLayout = (ConstraintLayout) _$_findCachedViewById(R.id.layout_expense_parent_other);
            sectionLayout.setVisibility(View.GONE);
        } else {
            sectionLayout = (ConstraintLayout) _$_findCachedViewById(R.id.layout_expense_parent_other);
            sectionLayout.setVisibility(View.VISIBLE);
            TextView otherAmountView = (TextView) _$_findCachedViewById(R.id.expense_amt_othr);
            otherAmountView.setText(getResources().getString(R.string.fee_format, new Object[]{expense.getCobAmount()}));
            otherAmountView = (TextView) _$_findCachedViewById(R.id.lbl_expense_amt_othr);
            otherAmountView.setText(getResources().getString(R.string.other_amount_covered));
        }
        // A null detail leaves the detail row as the layout has it, an empty detail hides the row,
        // and any other text is shown in it.
        String expenseDetail = expense.getExpenseDetail();
        if (expenseDetail != null) {
            sectionLayout = (ConstraintLayout) _$_findCachedViewById(R.id.layout_expense_detail_parent);
            if (expenseDetail.length() <= 0) {
                hasDetail = false;
            }
            int detailShown = hasDetail ? 1 : 0;
            if (detailShown != 0) {
                TextView detailView = (TextView) _$_findCachedViewById(R.id.expense_detail);
                detailView.setText(expense.getExpenseDetail());
            }
            if (detailShown != 0) {
                sectionLayout.setVisibility(View.VISIBLE);
            } else {
                sectionLayout.setVisibility(View.GONE);
            }
        }
        // From here at most one service-code branch runs, because each matching branch returns.
        // They are checked in this order: the list OXYGENANDEQUIPMENT, HOSPITALBEDS, WHEELCHAIR,
        // then the item-count list, then OUTOFCOUNTRYPROVINCE, then DENTAL. A code matching none
        // of them keeps only the sections set above.
        String str = this.serviceCode;
        if (Arrays.asList(new String[]{"OXYGENANDEQUIPMENT", "HOSPITALBEDS", "WHEELCHAIR"}).contains(str)) {
            // Maps the stored purchase option to its label: R to bought_rented_extended and B to
            // bought_rented_Buy. Any other code gets null from the map.
            Pair[] purchaseOptions = new Pair[2];
            purchaseOptions[0] = new Pair<>("R", getString(R.string.bought_rented_extended));
            purchaseOptions[1] = new Pair<>("B", getString(R.string.bought_rented_Buy));
            // mapCapacity(2) sizes the map so that both entries fit without a resize.
            HashMap<String, String> hashMap = new HashMap<>(MapsKt.mapCapacity(2));
            MapsKt.putAll(hashMap, purchaseOptions);
            ConstraintLayout amountLayout = (ConstraintLayout) _$_findCachedViewById(R.id.layout_expense_amt_parent);
            // For these items the rent/buy row replaces the amount block.
            amountLayout.setVisibility(View.GONE);
            ConstraintLayout rentBuyLayout = (ConstraintLayout) _$_findCachedViewById(R.id.layout_rentbuy_parent);
            rentBuyLayout.setVisibility(View.VISIBLE);
            String purchaseOption = expense.getPurchaseOption();
            if (purchaseOption != null) {
                ((TextView) _$_findCachedViewById(R.id.expense_rentbuy)).setText((CharSequence) hashMap.get(purchaseOption));
            }
            // For R the date row becomes a from/to range. The label switches to rent_from_date,
            // and the formatted service date is replaced by the from-date when one is present.
            // Both the R path and the other path return, which ends onResume.
            if (Intrinsics.areEqual((Object) expense.getPurchaseOption(), (Object) "R")) {
                rentBuyLayout = (ConstraintLayout) _$_findCachedViewById(R.id.layout_to_date_parent);
                rentBuyLayout.setVisibility(View.VISIBLE);
                ((TextView) _$_findCachedViewById(R.id.lbl_date)).setText(R.string.rent_from_date);
                str = expense.getFromDateUI();
                if (str != null) {
                    ((TextView) _$_findCachedViewById(R.id.expense_date)).setText((CharSequence) str);
                }
                str = expense.getToDateUI();
                if (str != null) {
                    ((TextView) _$_findCachedViewById(R.id.expense_to_date)).setText((CharSequence) str);
                    return;
                }
                return;
            }
            // Any other option, including B or null, hides the to-date row and labels the single
            // date bought_date, keeping the formatted service date.
            rentBuyLayout = (ConstraintLayout) _$_findCachedViewById(R.id.layout_to_date_parent);
            rentBuyLayout.setVisibility(View.GONE);
            ((TextView) _$_findCachedViewById(R.id.lbl_date)).setText(R.string.bought_date);
            return;
        }
        // Count-based items hide the amount block and show the number-of row. Only ORTHOTICS swaps
        // in another icon and the num_of_pairs label; the other two keep the layout's own.
        if (Arrays.asList(new String[]{"ORTHOSHOES", "ORTHOTICS", "SURGICAL"}).contains(str)) {
            ConstraintLayout amountLayout = (ConstraintLayout) _$_findCachedViewById(R.id.layout_expense_amt_parent);
            amountLayout.setVisibility(View.GONE);
            ConstraintLayout numberOfLayout = (ConstraintLayout) _$_findCachedViewById(R.id.layout_number_of_parent);
            numberOfLayout.setVisibility(View.VISIBLE);
            if (Intrinsics.areEqual((Object) this.serviceCode, (Object) "ORTHOTICS")) {
                ((ImageView) _$_findCachedViewById(R.id.img_number_of)).setImageDrawable(getDrawable(R.drawable.ic_personal_details));
                TextView numberOfLabel = (TextView) _$_findCachedViewById(R.id.lbl_expense_number_of);
                numberOfLabel.setText(getString(R.string.num_of_pairs));
            }
            // A null count leaves the number-of text at its layout default. Otherwise the count is
            // shown as plain digits, so 2 shows as 2.
            Integer noOfItems = expense.getNoOfItems();
            if (noOfItems != null) {
                int intValue = noOfItems.intValue();
                ((TextView) _$_findCachedViewById(R.id.expense_number_of)).setText(String.valueOf(intValue));
                return;
            }
            return;
        }
        // Out-of-country expenses always show a from/to range, and the from-date text replaces the
        // formatted service date. Unlike the rent path, both dates are set here without a null
        // check.
        if (Intrinsics.areEqual((Object) str, (Object) "OUTOFCOUNTRYPROVINCE")) {
            ConstraintLayout toDateLayout = (ConstraintLayout) _$_findCachedViewById(R.id.layout_to_date_parent);
            toDateLayout.setVisibility(View.VISIBLE);
            ((TextView) _$_findCachedViewById(R.id.lbl_date)).setText(R.string.rent_from_date);
            TextView fromDateView = (TextView) _$_findCachedViewById(R.id.expense_date);
            fromDateView.setText(expense.getFromDateUI());
            TextView toDateView = (TextView) _$_findCachedViewById(R.id.expense_to_date);
            toDateView.setText(expense.getToDateUI());
            return;
        }
        // For dental expenses, a D provider type hides the procedure-code row. The rows named in
        // the expense's error list then get error styling, and after that the dental section is
        // shown and filled.
        if (Intrinsics.areEqual((Object) str, (Object) "DENTAL")) {
            str = this.providerType;
            if (Intrinsics.areEqual((Object) str, (Object) "D")) {
                ConstraintLayout procedureCodeLayout = (ConstraintLayout) _$_findCachedViewById(R.id.layout_procedure_code_parent);
                procedureCodeLayout.setVisibility(View.GONE);
            }
            // Each error's field name is compared with the ClaimField values. A match gives that
            // row's value and label the input_standard_error colour and its icon bg_error, and
            // names that match no field are ignored. Several errors can mark several rows, and the
            // marks last until the reset at the next onResume.
            for (DentalError dentalError : expense.getInError()) {
                String fieldInError = dentalError.getFieldInError();
                if (Intrinsics.areEqual((Object) fieldInError, (Object) ClaimConstants.ClaimField.PROCEDURE_CODE.value)) {
                    ((TextView) _$_findCachedViewById(R.id.val_procedure_code)).setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.input_standard_error));
                    ((TextView) _$_findCachedViewById(R.id.lbl_procedure_code)).setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.input_standard_error));
                    ((ImageView) _$_findCachedViewById(R.id.ic_procedure_code)).setImageResource(R.drawable.bg_error);
                } else if (Intrinsics.areEqual((Object) fieldInError, (Object) ClaimConstants.ClaimField.TOOTH_SURFACE.value)) {
                    ((TextView) _$_findCachedViewById(R.id.val_surface_code)).setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.input_standard_error));
                    ((TextView) _$_findCachedViewById(R.id.lbl_surface_code)).setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.input_standard_error));
                    ((ImageView) _$_findCachedViewById(R.id.ic_surface_code)).setImageResource(R.drawable.bg_error);
                } else if (Intrinsics.areEqual((Object) fieldInError, (Object) ClaimConstants.ClaimField.TOOTH_NUMBER.value)) {
                    ((TextView) _$_findCachedViewById(R.id.val_int_code)).setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.input_standard_error));
                    ((TextView) _$_findCachedViewById(R.id.lbl_int_code)).setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.input_standard_error));
                    ((ImageView) _$_findCachedViewById(R.id.ic_int_code)).setImageResource(R.drawable.bg_error);
                } else if (Intrinsics.areEqual((Object) fieldInError, (Object) ClaimConstants.ClaimField.DENTIST_FEE.value)) {
                    ((TextView) _$_findCachedViewById(R.id.val_dentists_fee)).setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.input_standard_error));
                    ((TextView) _$_findCachedViewById(R.id.lbl_dentists_fee)).setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.input_standard_error));
                    ((ImageView) _$_findCachedViewById(R.id.ic_dentists_fee)).setImageResource(R.drawable.bg_error);
                } else if (Intrinsics.areEqual((Object) fieldInError, (Object) ClaimConstants.ClaimField.LAB_FEE.value)) {
                    ((TextView) _$_findCachedViewById(R.id.val_lab_fee)).setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.input_standard_error));
                    ((TextView) _$_findCachedViewById(R.id.lbl_lab_fee)).setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.input_standard_error));
                    ((ImageView) _$_findCachedViewById(R.id.ic_lab_fee)).setImageResource(R.drawable.bg_error);
                }
            }
            // Fees go through fee_format. Tooth number and surface go through toHtmlOrNone, so
            // blank values read as an italic None, and the procedure code is set as raw text.
            View dentalSection = _$_findCachedViewById(R.id.expense_dental_inc);
            dentalSection.setVisibility(View.VISIBLE);
            TextView dentalValueView = (TextView) _$_findCachedViewById(R.id.val_dentists_fee);
            dentalValueView.setText((CharSequence) getString(R.string.fee_format, new Object[]{expense.getFeeCharged()}));
            dentalValueView = (TextView) _$_findCachedViewById(R.id.val_int_code);
            dentalValueView.setText(toHtmlOrNone(expense.getToothNumber()));
            dentalValueView = (TextView) _$_findCachedViewById(R.id.val_lab_fee);
            dentalValueView.setText((CharSequence) getString(R.string.fee_format, new Object[]{expense.getLabFeeCharged()}));
            dentalValueView = (TextView) _$_findCachedViewById(R.id.val_procedure_code);
            dentalValueView.setText((CharSequence) expense.getProcedureCode());
            dentalValueView = (TextView) _$_findCachedViewById(R.id.val_surface_code);
            dentalValueView.setText(toHtmlOrNone(expense.getToothSurface()));
            return;
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Inflates the delete and edit actions; returning true lets the menu display.
        getMenuInflater().inflate(R.menu.actionbar_delete_edit, menu);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        // Both handled actions still fall through to the superclass, and its result is what is
        // returned.
        switch (menuItem.getItemId()) {
            case R.id.ac_delete:
                // Delete asks first. setCancelable(false) stops the back key and outside taps from
                // closing the dialog, so the user must pick a button. Yes removes the expense
                // through DiscardClickListener and closes this screen, and No only cancels the
                // dialog.
                AlertDialog.Builder builder = new AlertDialog.Builder((Context) this, R.style.AlertDialogThemeSubmit);
                builder.setMessage(getString(R.string.delete_confirm));
                builder.setCancelable(false);
                builder.setPositiveButton(getString(R.string.btn_yes), new DiscardClickListener(this));
                CharSequence string = getString(R.string.btn_no);
                builder.setNegativeButton(string, CancelClickListener.INSTANCE);
                Dialog create = builder.create();
                create.show();
                break;
            case R.id.ac_edit:
                // Non-dental service codes are edited in AddExpenseActivity. DENTAL goes to
                // DentalExpenseActivity below, which receives neither a service code nor expense
                // types.
                if (!Intrinsics.areEqual((Object) this.serviceCode, (Object) "DENTAL")) {
                    // UserContext.instance is created on first use, both here and again before the
                    // second lookup.
                    if (UserContext.instance == null) {
                        UserContext.instance = new UserContext();
                    }
                    UserContext userContext = UserContext.instance;
                    String str = this.serviceCode;
                    ArrayList<Pair<String, String>> claimableExpenseTypes;
                    // Expense types linked to the service code. A code with no entry gives an
                    // empty list, which sends an empty expenseTypes string.
                    if (userContext.linksByCode.containsKey(str)) {
                        claimableExpenseTypes = userContext.linksByCode.get(str);
                    } else {
                        claimableExpenseTypes = new ArrayList<>();
                    }
                    String expenseTypes;
                    if (!claimableExpenseTypes.isEmpty()) {
                        if (UserContext.instance == null) {
                            UserContext.instance = new UserContext();
                        }
                        userContext = UserContext.instance;
                        str = this.serviceCode;
                        ArrayList<Pair<String, String>> expenseTypeList;
                        if (userContext.linksByCode.containsKey(str)) {
                            expenseTypeList = userContext.linksByCode.get(str);
                        } else {
                            expenseTypeList = new ArrayList<>();
                        }
                        // Joins the first element of each linked pair with |, so pairs (A, x) and
                        // (B, y) give A|B. A limit of -1 means no truncation, so the ... marker is
                        // never added.
                        expenseTypes = CollectionsKt.joinToString(expenseTypeList, (CharSequence) "|", "", "", -1, "...", FirstOfPair.INSTANCE);
                    } else {
                        expenseTypes = "";
                    }
                    // Both editors get Edit set to true and the position this screen shows; this
                    // one also gets the provider type, the joined expense types and the service
                    // code.
                    Pair[] pairArr = new Pair[5];
                    pairArr[0] = new Pair<>("Edit", Boolean.TRUE);
                    pairArr[1] = new Pair<>("Index", Integer.valueOf(this.index));
                    pairArr[2] = new Pair<>("providerType", this.providerType);
                    pairArr[3] = new Pair<>("expenseTypes", expenseTypes);
                    pairArr[4] = new Pair<>("ServiceCode", this.serviceCode);
                    Intent intent = new Intent((Context) this, AddExpenseActivity.class);
                    IntentExtras.putExtras(intent, pairArr);
                    startActivity(intent);
                    break;
                }
                Pair[] dentalPairs = new Pair[3];
                dentalPairs[0] = new Pair<>("Edit", Boolean.TRUE);
                dentalPairs[1] = new Pair<>("Index", Integer.valueOf(this.index));
                dentalPairs[2] = new Pair<>("providerType", this.providerType);
                Intent dentalIntent = new Intent((Context) this, DentalExpenseActivity.class);
                IntentExtras.putExtras(dentalIntent, dentalPairs);
                startActivity(dentalIntent);
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public final boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    /**
     * Prepares optional text for display. Null gives an empty Spanned, and blank or
     * whitespace-only text gives an italic None. Anything else is parsed as HTML with flag 0
     * (legacy mode), so tags inside the value are rendered rather than shown.
     */
    private static Spanned toHtmlOrNone(String str) {
        Spanned fromHtml;
        if (str != null) {
            if (StringsKt.isBlank(str)) {
                str = "<i>None</i>";
            }
            fromHtml = HtmlCompat.fromHtml(str, 0);
            return fromHtml;
        }
        fromHtml = HtmlCompat.fromHtml("", 0);
        return fromHtml;
    }

    /**
     * Returns the view for an id, caching it after the first findViewById. A null result is stored
     * but reads back as null, so missing ids are looked up again on every call. Views are found
     * only after setContentView has run in onCreate.
     */
    public final View _$_findCachedViewById(int i) {
        if (this.$_$_findViewCache == null) {
            this.$_$_findViewCache = new HashMap();
        }
        View view = (View) this.$_$_findViewCache.get(Integer.valueOf(i));
        if (view == null) {
            view = findViewById(i);
            this.$_$_findViewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }
}
