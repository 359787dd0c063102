package app.core;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * One claim row of a combined claim; a tap reports the row's position to the click listener that
 * RecentClaimsAdapter sets on each bind.
 */
public final class RecentClaimViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public ClaimItemClickListener clickListener;

    public RecentClaimViewHolder(View itemView) {
        super(itemView);
        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (clickListener != null) {
            clickListener.onItemClick(getAdapterPosition());
        }
    }
}
