/*
 * A RecyclerView adapter shows one row per ContribCatAsset from the list given to its constructor.
 * onCreateViewHolder inflates the row layout and wraps it in an ItemViewHolder. onBindViewHolder
 * then fills the row's name, amount and ratio text views from the asset at that position. A null
 * list is accepted and yields zero rows.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import ca.teldelor.MobileGBRS.R;
import com.teldelor.mobile.grs.domain.ContribCatAsset;

import java.util.List;

public final class AssetListAdapter extends RecyclerView.Adapter {
    private final List<ContribCatAsset> assets;

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkParameterIsNotNull(parent, "parent");
        View cellForRow = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_assets_allocation, parent, false);
        Intrinsics.checkExpressionValueIsNotNull(cellForRow, "cellForRow");

        return new ItemViewHolder(cellForRow);
    }

    @Override
    public final int getItemCount() {
        // The row count falls back to zero for a null list, so RecyclerView never asks to bind a
        // position when the list is missing.
        return assets != null ? assets.size() : 0;
    }

    public AssetListAdapter(List<? extends ContribCatAsset> assets) {
        Boolean value = false;
        // The list is kept as passed, not copied, so later changes to it show up only after the
        // adapter is notified.
        this.assets = (List) assets;

        ErrorConverter.getCurrencyFormat(value);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // This cast holds because onCreateViewHolder is the only source of holders and always
        // returns an ItemViewHolder.
        ItemViewHolder holder = (ItemViewHolder) viewHolder;
        Intrinsics.checkParameterIsNotNull(holder, "holder");
        List assetList = this.assets;
        // The position always lies within getItemCount, so get stays in range; a null entry skips
        // binding and leaves the row's views as they were.
        ContribCatAsset asset = assetList != null ? (ContribCatAsset) assetList.get(position) : null;
        if (asset != null) {
            TextView name = (TextView) (holder.view.findViewById(R.id.tvName));
            Intrinsics.checkExpressionValueIsNotNull(name, "holder.view.tvName");
            name.setText(asset.getDescription());
            TextView amount = (TextView) (holder.view.findViewById(R.id.tvAmount));
            Intrinsics.checkExpressionValueIsNotNull(amount, "holder.view.tvAmount");
            // The total is turned into a double and formatted with two decimals, while the ratio
            // below uses one decimal and passes true as the third argument.
            amount.setText(ErrorConverter.formatNumber(asset.getTotalValue().doubleValue(), 2, false));
            TextView ratio = (TextView) (holder.view.findViewById(R.id.tvRatio));
            Intrinsics.checkExpressionValueIsNotNull(ratio, "holder.view.tvRatio");
            ratio.setText(ErrorConverter.formatNumber(asset.getRatio().doubleValue(), 1, true));
        }

    }
}
