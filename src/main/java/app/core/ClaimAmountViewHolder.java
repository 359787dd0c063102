/*
 * Fills the amount and percentage text views of one claim row, looking each view up in itemView;
 * the context given to the constructor supplies the formatted text and the spoken descriptions.
 */
package app.core;

import androidx.recyclerview.widget.RecyclerView;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import ca.teldelor.MobileGBRS.R;

public final class ClaimAmountViewHolder extends RecyclerView.ViewHolder {
    public final Context context;

    public final void setItemEligibleAmount(String itemEligibleAmount) {
        TextView textView = (TextView) this.itemView.findViewById(R.id.itemEligibleAmount);
        textView.setText(itemEligibleAmount);
        // A dash placeholder gets its own spoken description
        if ("-".equals(itemEligibleAmount)) {
            TextView textView2 = (TextView) this.itemView.findViewById(R.id.itemEligibleAmount);
            // Only the dash case sets a content description, so a recycled row that once showed a
            // dash keeps that description after a real amount is bound.
            textView2.setContentDescription(this.context.getString(2131820615));
        }
    }

    public final void setItemEligibleAmountPercentage(String itemEligibleAmountPercentage) {
        CharSequence percentageText = itemEligibleAmountPercentage;
        // obj is non-null exactly when the text is null or empty; that value is then set as is, so
        // the view is cleared rather than formatted.
        Object obj = percentageText == null || percentageText.length() == 0 ? 1 : null;
        TextView textView;
        if (obj != null) {
            textView = (TextView) this.itemView.findViewById(R.id.itemEligibleAmountPercentage);
            textView.setText(percentageText);
            return;
        }
        textView = (TextView) this.itemView.findViewById(R.id.itemEligibleAmountPercentage);
        // Non-empty input is the single format argument of the string resource, so "80" appears
        // inside that resource's text in place of its placeholder.
        textView.setText(this.context.getString(2131821900, new Object[]{itemEligibleAmountPercentage}));
    }

    public final void setItemPaidAmount(String itemPaidAmount) {
        TextView textView = (TextView) this.itemView.findViewById(R.id.itemPaidAmount);
        textView.setText(itemPaidAmount);
        // A dash placeholder gets its own spoken description
        if ("-".equals(itemPaidAmount)) {
            TextView textView2 = (TextView) this.itemView.findViewById(R.id.itemPaidAmount);
            textView2.setContentDescription(this.context.getString(2131820615));
        }
    }

    public ClaimAmountViewHolder(View itemView, Context context) {
        super(itemView);
        this.context = context;
    }
}
