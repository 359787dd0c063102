package app.core;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * An item of an ItemAdapterState list: it creates and binds its own view holder, and its type
 * tells the adapter which holder to create.
 */
public interface AdapterItem<T, VH extends RecyclerView.ViewHolder> extends IdentifiableItem {
    T withIdentifier(long identifier);

    boolean isEnabled();

    T withSelected(boolean selected);

    boolean isSelected();

    boolean isSelectable();

    int getType();

    VH createViewHolder(ViewGroup parent);

    void bindView(VH holder, List<Object> payloads);
}
