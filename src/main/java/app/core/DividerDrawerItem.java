/*
 * Drawer list item that shows a non-interactive divider. createViewHolder wraps the inflated view.
 * bindView disables the row, gives it a minimum height of 1, hides it from accessibility services
 * and colors the divider from a theme attribute, or from a color resource if that fails.
 */
package app.core;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;

import androidx.core.content.res.ResourcesCompat;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;
import java.util.List;

public final class DividerDrawerItem extends AbstractItem {

    public DividerDrawerItem() {
    }

    @Override
    public final void bindView(RecyclerView.ViewHolder holder, List list) {
        DividerViewHolder viewHolder = (DividerViewHolder) holder;

        // The base binding runs before the divider-specific settings below.
        super.bindView(viewHolder, list);
        Context ctx = viewHolder.itemView.getContext();

        // The item's hash code doubles as the row's view id.
        viewHolder.itemView.setId(hashCode());
        viewHolder.root.setClickable(false);
        viewHolder.root.setEnabled(false);
        viewHolder.root.setMinimumHeight(1);
        // 2 is IMPORTANT_FOR_ACCESSIBILITY_NO, so screen readers skip the divider.
        ViewCompat.setImportantForAccessibility(viewHolder.root, 2);

        // Starts at 0 so that an attribute that does not resolve and one that resolves to 0 both
        // fall through to the color resource.
        int color = 0;
        TypedValue typedvalue = new TypedValue();
        if (ctx.getTheme().resolveAttribute(2130969068, typedvalue, true)) {
            color = typedvalue.data;
        }

        if (color == 0)
            color = ResourcesCompat.getColor(ctx.getResources(), ca.teldelor.MobileGBRS.R.color.material_drawer_divider, ctx.getTheme());
        viewHolder.divider.setBackgroundColor(color);
    }

    @Override
    public final int getType() {
        return ca.teldelor.MobileGBRS.R.id.material_drawer_item_divider;
    }

    @Override
    public final int getLayoutRes() {
        // layout resource of the divider item
        return 2131493095;
    }

    @Override
    public final RecyclerView.ViewHolder createViewHolder(View view) {
        return new DividerViewHolder(view);
    }

    /**
     * Keeps the row and its divider child, both looked up once when the holder is created.
     */
    public static final class DividerViewHolder extends RecyclerView.ViewHolder {
        private View root;
        private View divider;

        private DividerViewHolder(View view) {
            super(view);
            root = view;
            divider = view.findViewById(ca.teldelor.MobileGBRS.R.id.material_drawer_divider);
        }
    }

}
