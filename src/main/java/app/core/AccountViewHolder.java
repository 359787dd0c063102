/*
 * Holds one account row. Its see-graph layout is hidden when productType is MPS. Binding only
 * makes that layout clickable and ignores both the item and the context.
 */
package app.core;

import androidx.constraintlayout.widget.ConstraintLayout;
import android.content.Context;
import android.view.View;

public final class AccountViewHolder extends BaseViewHolder {
    public ConstraintLayout seeGraphButton;

    public AccountViewHolder(View view) {
        super(view);
        this.seeGraphButton = (ConstraintLayout)view.findViewById(ca.teldelor.MobileGBRS.R.id.accounts_seeGraphLayout);
        // The match ignores case, so "mps" also hides the layout.
        if (productType.equalsIgnoreCase("MPS")) {
            this.seeGraphButton.setVisibility(View.GONE);
        }

    }

    @Override
    public final <T extends ParcelableItem> void bind(T item, Context context) {
        this.seeGraphButton.setClickable(true);
    }
}
