/*
 * Binds a fund summary to a list row: the name, the value as currency, and its share of the total
 * as a formatted rate. It also builds a spoken description on the name view and hides the
 * separator line under the last row.
 */
package app.core;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import ca.teldelor.MobileGBRS.R;

public final class FundViewHolder extends BaseViewHolder {
    private TextView fundNameView;
    private TextView fundRateView;
    private TextView fundValueView;
    private View lineBreakView;

    public FundViewHolder(View itemView) {
        super(itemView);
        // This format is replaced at the start of every bind by the one built with TRUE, so bind
        // never uses it.
        this.currencyFormat = ErrorConverter.getCurrencyFormat(Boolean.FALSE);
        this.lineBreakView = itemView.findViewById(R.id.vSerpFundLineBreak);
        this.fundNameView = (TextView) itemView.findViewById(R.id.tvSerpFundName);
        this.fundValueView = (TextView) itemView.findViewById(R.id.tvSerpFundValue);
        this.fundRateView = (TextView) itemView.findViewById(R.id.tvSerpFundRateOfTotalValue);
    }

    @Override
    public final <T extends ParcelableItem> void bind(T parcelableItem, Context context) {
        FundSummary model = (FundSummary) parcelableItem;
        this.fundNameView.setText(model.name);
        this.currencyFormat = ErrorConverter.getCurrencyFormat(Boolean.TRUE);
        String fundValue = this.currencyFormat.format(model.value);
        this.fundValueView.setText(fundValue);
        String formattedRate = ErrorConverter.formatNumber(model.rateOfTotalValue.doubleValue(), 1, Boolean.TRUE);
        this.fundRateView.setText(formattedRate);
        // The description joins the name, a resource string filled with the formatted value, and
        // the rate followed by a second resource string, separated by commas.
        this.fundNameView.setContentDescription(model.name + ", " + context.getString(2131821572, new Object[]{fundValue})
                + ", " + formattedRate + " " + context.getString(2131821577));
        // INVISIBLE hides the separator but keeps its space in the layout; VISIBLE restores it
        // when the holder is reused for a row that is not last.
        if (model.last) {
            this.lineBreakView.setVisibility(View.INVISIBLE);
        } else {
            this.lineBreakView.setVisibility(View.VISIBLE);
        }
    }
}
