/*
 * Holds a row's root view in a field so adapters can reach it through the holder.
 */
package app.core;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;

import androidx.recyclerview.widget.RecyclerView;

public final class ItemViewHolder extends RecyclerView.ViewHolder {
    final View view;

    public ItemViewHolder(View view) {
        super(view);
        this.view = view;
    }
}
