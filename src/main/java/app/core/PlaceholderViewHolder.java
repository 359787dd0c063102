/*
 * Fills one asset-category row with a colour swatch, the name, a currency value and a ratio. The
 * constructor looks up the four views once and sets the inherited currencyFormat. bind then casts
 * the item to ColorValue and writes its fields, leaving the text blank where a number is null.
 */
package app.core;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import ca.teldelor.MobileGBRS.R;

/**
 * One asset category of a plan's detail: its colour, name, value and share of the plan.
 */
public final class PlaceholderViewHolder extends BaseViewHolder {
    private final View colorView;
    private final TextView nameView;
    private final TextView valueView;
    private final TextView ratioView;

    public PlaceholderViewHolder(View view) {
        super(view);
        this.currencyFormat = ErrorConverter.getCurrencyFormat(Boolean.TRUE);
        this.colorView = view.findViewById(R.id.accAssetColor);
        this.nameView = (TextView) view.findViewById(R.id.tvAccAssetName);
        this.valueView = (TextView) view.findViewById(R.id.tvAccAssetValue);
        this.ratioView = (TextView) view.findViewById(R.id.tvAccAssetRatio);
    }

    @Override
    public final <T extends ParcelableItem> void bind(T item, Context context) {
        // The cast throws ClassCastException if this holder is handed any item other than a
        // ColorValue.
        ColorValue row = (ColorValue) item;
        // The swatch is set only when hexCode holds text, while the colour itself comes from
        // getHex(); Color.parseColor throws IllegalArgumentException on a string it cannot read.
        if (row.hexCode != null && !row.hexCode.isEmpty()) {
            colorView.setBackgroundColor(Color.parseColor(row.getHex()));
        }
        nameView.setText(row.name);
        // A null weight or alpha gives empty text rather than a NullPointerException.
        valueView.setText(row.weight != null ? currencyFormat.format(row.weight) : "");
        ratioView.setText(row.alpha != null ? ErrorConverter.formatNumber(row.alpha.floatValue(), 1, Boolean.TRUE) : "");
    }
}
