/*
 * Binds one period row of a plan's rates of return. The constructor finds the period and rate
 * views, and bind casts the item to RorPlanModel and writes its period text and formatted rate.
 */
package app.core;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import ca.teldelor.MobileGBRS.R;

/**
 * One period of a plan's rate of return.
 */
public final class PlanItemViewHolder extends BaseViewHolder {
    private final TextView periodView;
    private final TextView rateView;

    public PlanItemViewHolder(View view) {
        super(view);
        this.periodView = (TextView) view.findViewById(R.id.tvRORPeriod);
        this.rateView = (TextView) view.findViewById(R.id.tvRORRate);
    }

    @Override
    public final <T extends ParcelableItem> void bind(T item, Context context) {
        RorPlanModel row = (RorPlanModel) item;
        periodView.setText(row.period);
        // A null rate leaves the rate cell empty; otherwise ErrorConverter.formatNumber renders
        // it.
        rateView.setText(row.rate != null ? ErrorConverter.formatNumber(row.rate, 2, Boolean.TRUE) : "");
    }
}
