/*
 * Lists providers in a RecyclerView using either a compact or an expanded row layout, fixed by the
 * flag given at construction. The same flag picks the holder type when a row is created and the
 * cast when it is bound, so the two agree. Each bound row wires its clickable view to report the
 * row's position to the current click callback. That callback starts as the shared no-op handler.
 */
package app.core;

import androidx.recyclerview.widget.RecyclerView;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ca.teldelor.MobileGBRS.R;
import com.teldelor.mobile.gb.models.submitclaim.Provider;

import java.util.ArrayList;

public final class ProviderListAdapter extends BaseItemAdapter {
    /**
     * Public and mutable. It starts empty, so no rows show until a caller fills it and notifies
     * the adapter.
     */
    public ArrayList<Provider> providers = new ArrayList();
    private boolean compactLayout;
    /**
     * Read through the adapter when a click happens, so replacing it later also changes what rows
     * bound earlier call.
     */
    public Function1<? super Integer, Unit> onItemClick;

    public ProviderListAdapter(Context context, boolean compactLayout) {
        super(context);
        this.compactLayout = compactLayout;
        this.onItemClick = NoOpClickHandler.INSTANCE;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ClickableViewHolder<Provider> viewHolder;
        View itemView;
        if (this.compactLayout) {
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_provider_compact_view, parent, false);
            viewHolder = new CompactProviderViewHolder(itemView);
        } else {
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_provider_expanded_view, parent, false);
            viewHolder = new ExpandedProviderViewHolder(itemView);
        }
        return viewHolder;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((ClickableViewHolder) holder, position);
    }

    @Override
    public final void bindItem(ClickableViewHolder holder, int position) {
        boolean compact = this.compactLayout;
        ProviderListAdapter providerListAdapter = this;

        if (compact) {
            CompactProviderViewHolder compactHolder = (CompactProviderViewHolder) holder;
            Object obj = this.providers.get(position);
            compactHolder.bind((Provider) obj);
            compactHolder.clickableView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    // Passes the position captured when this row was bound; the expanded branch
                    // below does the same.
                    providerListAdapter.onItemClick.invoke(position);
                }
            });
            return;
        }
        ExpandedProviderViewHolder expandedHolder = (ExpandedProviderViewHolder) holder;
        Object obj2 = this.providers.get(position);
        expandedHolder.bind((Provider) obj2);
        expandedHolder.clickableView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                providerListAdapter.onItemClick.invoke(position);
            }
        });
    }

    @Override
    public final int getItemCount() {
        return this.providers.size();
    }
}
