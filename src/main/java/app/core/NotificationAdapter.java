package app.core;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import app.core.u19au3b9;

public final class NotificationAdapter extends u19au3b9.u1c3 {

    private List<PromoItem> notifItems;
    private Context context;

    public NotificationAdapter(List<PromoItem> notifItemList, Context ctx) {
        super();
        // The list is kept by reference, so the item count follows later changes to the caller's
        // list.
        notifItems = notifItemList;
        context = ctx;
        NotificationAdapter.class.getSimpleName();
    }

    @Override
    public int ˏ() {
        return notifItems.size();
    }

    @Override
    public u19au3b9.AUX ˎ(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_notif, parent, false);
        notifItems.size();
        return new NotificationDetailViewHolder(view);
    }

    @Override
    public void ॱ(u19au3b9.AUX holder, int position) {
        // Holders and items are cast without checks; a holder that is not a BaseViewHolder, or an
        // item that is not an AdapterItem, throws ClassCastException.
        BaseViewHolder viewHolder = (BaseViewHolder) holder;
        viewHolder.bind((AdapterItem) notifItems.get(position), context);
    }
}
