/*
 * Displays the flat row list built by SerpAccountFragment and picks each row's layout from the
 * row's class. getItemViewType maps a row to a type number, onCreateViewHolder builds the matching
 * holder, and onBindViewHolder lets that holder fill itself from the row.
 */
package app.core;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import ca.teldelor.MobileGBRS.R;

/**
 * The SERP rows: a plan header, the plan's total assets, then its funds.
 */
public final class SerpAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final List<ParcelableItem> rows;
    private final Context context;

    public SerpAdapter(List<ParcelableItem> rows, Context context) {
        this.rows = rows;
        this.context = context;
    }

    @Override
    public int getItemViewType(int position) {
        ParcelableItem row = rows.get(position);
        // Returns 0 for a plan header, 1 for an assets row, and 2 for any other row, which
        // includes fund rows. onCreateViewHolder depends on these numbers.
        return row instanceof SerpPlanInfo ? 0 : row instanceof AssetsItem ? 1 : 2;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case 0:
                return new AccountViewHolder2(inflater.inflate(R.layout.item_serp_plan, parent, false));
            case 1:
                return new AssetsViewHolder(inflater.inflate(R.layout.item_serp_assets, parent, false));
            default:
                // Every type other than 0 and 1 gets the fund layout.
                return new FundViewHolder(inflater.inflate(R.layout.item_serp_fund, parent, false));
        }
    }

    /**
     * Every holder built above must be a BaseViewHolder, because binding casts to it and passes it
     * the row.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((BaseViewHolder) holder).bind(rows.get(position), context);
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }
}
