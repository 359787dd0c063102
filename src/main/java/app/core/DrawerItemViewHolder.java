package app.core;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

/**
 * drawerItemViewHolder is a an viewHolder represents a drawerItemViewHolder
 */
public class DrawerItemViewHolder extends RecyclerView.ViewHolder {
    /**
     * the root view, and the icon, name and description views found by their id
     */
    protected View view;
    protected ImageView icon;
    protected TextView nameView;
    protected TextView descriptionView;

    /**
     * Initialize View with view holder state
     * @param view - view of the view holder
     */
    public DrawerItemViewHolder(View view) {
        super(view);
        this.view = view;
        // Each lookup returns null when the layout lacks that id. Subclasses using a layout
        // without an icon or description must check for null.
        icon = (ImageView) view.findViewById(ca.teldelor.MobileGBRS.R.id.material_drawer_icon);
        nameView = (TextView) view.findViewById(ca.teldelor.MobileGBRS.R.id.material_drawer_name);
        descriptionView = (TextView) view.findViewById(ca.teldelor.MobileGBRS.R.id.material_drawer_description);
    }
}
