/*
 * List row that shows an asset total formatted as currency.
 */
package app.core;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

public final class AssetsViewHolder extends BaseViewHolder {
    private TextView assetsView;

    public AssetsViewHolder(View view) {
        super(view);
        this.assetsView = (TextView) view.findViewById(ca.teldelor.MobileGBRS.R.id.tvSERPPlanAssets);
    }

    @Override
    public final <T extends ParcelableItem> void bind(T item, Context context) {
        // Binding any other item type fails here with a ClassCastException.
        AssetsItem assetsItem = (AssetsItem) item;
        // The format is fetched on every bind and stored in the inherited field; the same
        // formatted string feeds both the visible text and the spoken description.
        this.currencyFormat = ErrorConverter.getCurrencyFormat(true);
        String format = this.currencyFormat.format(assetsItem.amount);
        this.assetsView.setText(format);
        // Screen readers hear the plan-assets label, a space, then the same formatted amount shown
        // on screen.
        this.assetsView.setContentDescription(context.getString(ca.teldelor.MobileGBRS.R.string.my_plan_total_assets) + " " + format);
    }
}
