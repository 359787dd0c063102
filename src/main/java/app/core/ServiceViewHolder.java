/*
 * Binds one fund row from a ModelObject. Its label becomes the name, latitude is formatted as a
 * currency value, and longitude is formatted by ErrorConverter.formatNumber as the share.
 */
package app.core;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import ca.teldelor.MobileGBRS.R;

/**
 * One fund of a plan's detail: its name, value and share of the plan.
 */
public final class ServiceViewHolder extends BaseViewHolder {
    private final TextView nameView;
    private final TextView valueView;
    private final TextView ratioView;

    public ServiceViewHolder(View view) {
        super(view);
        this.currencyFormat = ErrorConverter.getCurrencyFormat(Boolean.TRUE);
        this.nameView = (TextView) view.findViewById(R.id.tvFundName);
        this.valueView = (TextView) view.findViewById(R.id.tvFundValue);
        this.ratioView = (TextView) view.findViewById(R.id.tvFundRatio);
    }

    @Override
    public final <T extends ParcelableItem> void bind(T item, Context context) {
        // The item must be a ModelObject, or this cast throws.
        ModelObject fund = (ModelObject) item;
        nameView.setText(fund.label);
        // A missing value or share sets empty text, which clears whatever a reused row showed
        // before.
        valueView.setText(fund.latitude != null ? currencyFormat.format(fund.latitude) : "");
        ratioView.setText(fund.longitude != null ? ErrorConverter.formatNumber(fund.longitude, 1, Boolean.TRUE) : "");
    }
}
