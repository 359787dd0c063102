/*
 * Fills one legend row for a graph from a ColorValue: an index number, a colour swatch, a name and
 * the formatted asset mix value.
 */
package app.core;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import ca.teldelor.MobileGBRS.R;

public final class GraphLegendViewHolder extends BaseViewHolder {

    private TextView indexText;
    private View colorView;
    private TextView descText;
    private TextView assetMixText;

    public GraphLegendViewHolder(View itemView) {
        super(itemView);
        currencyFormat = ErrorConverter.getCurrencyFormat(false);

        indexText = itemView.findViewById(R.id.tvAccGraphListIndex);
        colorView = itemView.findViewById(R.id.accGraphListColor);
        descText = itemView.findViewById(R.id.tvAccGraphListDesc);
        assetMixText = itemView.findViewById(R.id.tvAccGraphListAssetMix);
    }

    @Override
    public final <T extends ParcelableItem> void bind(T item, Context context) {
        // Throws ClassCastException if the item is not a ColorValue.
        ColorValue mRowData = (ColorValue) item;
        // A rank of -1 shows no index
        if(mRowData.rank == -1) {
            indexText.setText("  ");
        } else {
            indexText.setText(String.valueOf(mRowData.rank));
        }
        // Color.parseColor throws IllegalArgumentException when getHex() returns text it cannot
        // parse.
        colorView.setBackgroundColor(Color.parseColor(mRowData.getHex()));
        descText.setText(mRowData.name);
        // The alpha value is passed as a float with the arguments 2 and false.
        assetMixText.setText(ErrorConverter.formatNumber(mRowData.alpha.floatValue(), 2, false));
    }
}
