package app.core;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * One row of the recent claims lists; a tap reports the row's position to the click listener that
 * ClaimsAdapter or RecentClaimsAdapter sets on each bind.
 */
public final class ClaimViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public ClaimItemClickListener clickListener;

    public ClaimViewHolder(View itemView) {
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
