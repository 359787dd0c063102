/*
 * Shows notification items in a RecyclerView. Each row is inflated from the item_notif layout and
 * wrapped in a NotificationDetailViewHolder. It is then filled by passing the item at its position
 * and the stored context to the holder's bind method.
 */
package app.core;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import ca.teldelor.MobileGBRS.R;

public final class NotificationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The caller's list is kept by reference, so the item count and binding read it as it
     * currently stands.
     */
    private List<NotificationItem> notifItems;
    private Context context;

    public NotificationAdapter(List<NotificationItem> notifItemList, Context ctx) {
        super();
        notifItems = notifItemList;
        context = ctx;
        NotificationAdapter.class.getSimpleName();
    }

    @Override
    public int getItemCount() {
        return notifItems.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself; parent is passed so
        // the row's layout params apply.
        View view = LayoutInflater.from(context).inflate(R.layout.item_notif, parent, false);
        notifItems.size();
        // Every view type gets the same holder type.
        return new NotificationDetailViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The holder is cast without a check; a holder that is not a BaseViewHolder throws
        // ClassCastException.
        BaseViewHolder viewHolder = (BaseViewHolder) holder;
        // The position indexes straight into the list, so it must be below the list's current
        // size.
        viewHolder.bind(notifItems.get(position), context);
    }
}
