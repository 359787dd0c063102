package app.core;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.text.NumberFormat;

/**
 * Base of the list rows: binds one item, with the signed-in plan type (productType, "MPS" or
 * "SLX") and a currency format at hand.
 */
public abstract class BaseViewHolder extends RecyclerView.ViewHolder {

    protected String productType;
    protected NumberFormat currencyFormat;

    public BaseViewHolder(View itemView) {
        super(itemView);
        if (UserContext.MemberSession.instance == null) {
            UserContext.MemberSession.instance = new UserContext.MemberSession();
        }
        this.productType = UserContext.MemberSession.instance.statusLabel;
    }

    public abstract <T extends ParcelableItem> void bind(T item, Context context);
}
