/*
 * Contract for drawer entries. It joins the adapter, listener and filter roles with view creation
 * and a layout resource, and restates isEnabled and isSelectable.
 */
package app.core;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;

public interface DrawerItem<T, VH extends RecyclerView.ViewHolder> extends AdapterItem<T, VH>, ItemListener<T, DrawerItem>, ItemFilter2<DrawerItem, DrawerItem> {
    View createView(Context context, ViewGroup viewgroup);

    @Override
    boolean isEnabled();

    int getLayoutRes();

    @Override
    boolean isSelectable();
}
