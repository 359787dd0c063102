package app.core;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import ca.teldelor.MobileGBRS.R;

/**
 * A plain drawer row: name, icon, level and text color, shown with the primary item layout.
 */
public class ItemBase<T, VH extends RecyclerView.ViewHolder> extends AbstractItem<T, VH> implements SelectableDrawerItem {
    public TextLabel name;

    public IconHolder icon;

    public ColorHolder textColor;

    /**
     * Nesting level: the start padding is level times the drawer's padding step.
     */
    public int level = 1;

    public IconHolder getIcon() {
        return this.icon;
    }

    @Override
    public int getType() {
        return R.id.material_drawer_item_primary;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.material_drawer_item_primary;
    }

    @Override
    @SuppressWarnings("unchecked")
    public VH createViewHolder(View view) {
        return (VH) new DrawerItemViewHolder(view);
    }

    /**
     * The text color: the primary text color, the hint color when disabled, or the item's own color.
     */
    protected int getSecondaryTextColor(Context context) {
        if (!enabled) {
            return ResourcesCompat.getColor(context.getResources(), R.color.material_drawer_hint_text, context.getTheme());
        }
        if (textColor != null) {
            return textColor.resolveColor(context, 0, R.color.material_drawer_primary_text);
        }
        return ResourcesCompat.getColor(context.getResources(), R.color.material_drawer_primary_text, context.getTheme());
    }

    /**
     * Text colors: selectedColor in the selected state, color otherwise.
     */
    protected ColorStateList createColorStateList(int color, int selectedColor) {
        return new ColorStateList(
                new int[][]{new int[]{android.R.attr.state_selected}, new int[]{}},
                new int[]{selectedColor, color});
    }
}
