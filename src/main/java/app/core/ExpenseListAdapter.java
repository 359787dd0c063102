/*
 * Shows expense entries as RecyclerView rows, with an optional callback that receives a tapped
 * row's position. On each bind, a row is either painted in the error style, when its expense has
 * entries in its error list, or reset to the look its holder captured from the freshly inflated
 * layout. That reset keeps recycled rows from carrying styling over to another expense. The date
 * label shows either a from-to range or a reformatted service date. The amount label picks which
 * fee to show from the static claim type code, which is read on every bind.
 */
package app.core;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import ca.teldelor.MobileGBRS.R;
import com.teldelor.mobile.gb.models.submitclaim.Expense;

import java.util.ArrayList;

public final class ExpenseListAdapter extends RecyclerView.Adapter {
    /**
     * Stored as passed, with no copy; the row count and each bind read it directly.
     */
    private final ArrayList<Expense> expenses;
    /**
     * Null when the adapter is built with the one-argument constructor, and then no row gets a
     * click listener.
     */
    private final Function1<Integer, Unit> onItemClick;

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_expense, parent, false);
        return new ExpenseViewHolder(itemView);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ExpenseViewHolder holder = (ExpenseViewHolder) viewHolder;
        Object obj = this.expenses.get(position);
        Expense expense = (Expense) obj;
        Function1<Integer, Unit> onItemClick = this.onItemClick;
        View itemView = holder.itemView;
        // Any non-empty error list switches the row to the visible spacer, the rejected header
        // image and error-coloured date and amount text.
        if (expense.getInError().size() > 0) {
            View err_spacer = itemView.findViewById(R.id.err_spacer);
            err_spacer.setVisibility(View.VISIBLE);
            ((ImageView) itemView.findViewById(R.id.img_header_expense)).setImageResource(R.drawable.img_header_rejected);
            TextView textView = (TextView) itemView.findViewById(R.id.lbl_date);
            textView.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.input_standard_error));
            textView = (TextView) itemView.findViewById(R.id.lbl_amount);
            textView.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.input_standard_error));
        } else {
            // Needed because holders are reused: without it, a row that once showed an error would
            // keep the error style for a valid expense.
            holder.restoreDefaults();
        }
        CharSequence date;
        // The range form is used for purchase option "R" or when the service date is null or
        // empty; a from date A and a to date B show as "A - B".
        if (Intrinsics.areEqual(expense.getPurchaseOption(), "R") || expense.getServiceDate() == null || expense.getServiceDate().isEmpty()) {
            date = expense.getFromDateUI() + " - " + expense.getToDateUI();
            TextView lbl_date = (TextView) itemView.findViewById(R.id.lbl_date);
            lbl_date.setText(date);
        } else {
            // The presence check reads the service date, but the shown text comes from its UI
            // form. That form is parsed with the MMMM-dd-yyyy pattern and converted through an ISO
            // date-time into the display form.
            date = AmountFormatter.toDisplayDate(AmountFormatter.toIsoDateTime(AmountFormatter.parseDate(expense.getServiceDateUI(), "MMMM-dd-yyyy")));
            TextView lbl_date2 = (TextView) itemView.findViewById(R.id.lbl_date);
            lbl_date2.setText(date);
        }
        TextView lbl_amount = (TextView) itemView.findViewById(R.id.lbl_amount);
        String claimTypeCode = ClaimFormActivity.getClaimTypeCode();
        CharSequence formatCurrency;
        // String switch on the claim type: hash first, then equals
        switch (claimTypeCode.hashCode()) {
            // WELLNESS shows the amount paid. DENTAL shows the fee total, or the fee charged when
            // the total is null. Every other code shows the fee charged, including a code whose
            // hash matches a case but whose text differs.
            case 362284069:
                if (claimTypeCode.equals("WELLNESS")) {
                    formatCurrency = AmountFormatter.formatCurrency(expense.getAmountPaid());
                    break;
                }
                formatCurrency = AmountFormatter.formatCurrency(expense.getFeeCharged());
                break;
            case 2012911730:
                if (claimTypeCode.equals("DENTAL")) {
                    if (expense.getFeeTotal() == null) {
                        formatCurrency = AmountFormatter.formatCurrency(expense.getFeeCharged());
                        break;
                    } else {
                        formatCurrency = AmountFormatter.formatCurrency(expense.getFeeTotal());
                        break;
                    }
                }
                formatCurrency = AmountFormatter.formatCurrency(expense.getFeeCharged());
                break;
            default:
                formatCurrency = AmountFormatter.formatCurrency(expense.getFeeCharged());
                break;
        }

        lbl_amount.setText(formatCurrency);
        TextView lbl_claim_type = (TextView) itemView.findViewById(R.id.lbl_claim_type);
        lbl_claim_type.setText(expense.getType());
        if (onItemClick != null) {
            // The listener reports the position captured at bind time, not one looked up at click
            // time.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    onItemClick.invoke(Integer.valueOf(position));
                }
            });
        }
    }

    @Override
    public final int getItemCount() {
        return this.expenses.size();
    }

    public ExpenseListAdapter(ArrayList listOfExpenses) {
        this(listOfExpenses, null);
    }

    public ExpenseListAdapter(ArrayList<Expense> listOfExpenses, Function1<? super Integer, Unit> onItemClick) {
        super();
        this.expenses = listOfExpenses;
        this.onItemClick = (Function1<Integer, Unit>) onItemClick;
    }

    /**
     * Holds the row's default appearance so that error styling can be undone when the holder is
     * rebound.
     */
    public static final class ExpenseViewHolder extends RecyclerView.ViewHolder {
        private final int defaultSpacerVisibility;
        private final Drawable defaultHeader;
        private final ColorStateList defaultDateColors;
        private final ColorStateList defaultAmountColors;

        public ExpenseViewHolder(View itemView) {
            super(itemView);
            new AmountFormatter();
            // Read in the constructor, before any bind, so these are the inflated layout's own
            // values and not styling left by an earlier expense.
            this.defaultSpacerVisibility = itemView.findViewById(R.id.err_spacer).getVisibility();
            this.defaultHeader = ((ImageView) itemView.findViewById(R.id.img_header_expense)).getDrawable();
            this.defaultDateColors = ((TextView) itemView.findViewById(R.id.lbl_date)).getTextColors();
            this.defaultAmountColors = ((TextView) itemView.findViewById(R.id.lbl_amount)).getTextColors();
        }

        private void restoreDefaults() {
            itemView.findViewById(R.id.err_spacer).setVisibility(this.defaultSpacerVisibility);
            ((ImageView) itemView.findViewById(R.id.img_header_expense)).setImageDrawable(this.defaultHeader);
            ((TextView) itemView.findViewById(R.id.lbl_date)).setTextColor(this.defaultDateColors);
            ((TextView) itemView.findViewById(R.id.lbl_amount)).setTextColor(this.defaultAmountColors);
        }
    }
}
