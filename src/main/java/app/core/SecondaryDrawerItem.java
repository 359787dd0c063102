/*
 * Drawer item with its own type id and layout whose secondary text color depends on state.
 * Disabled items use a hint color. Enabled items use a secondary text color taken from a theme
 * attribute with a color resource fallback, unless a custom textColor is set.
 */
package app.core;

import android.content.Context;
import android.util.TypedValue;
import androidx.core.content.res.ResourcesCompat;

/**
 * secondary drawerItem is used to represent the secondaryItem. It uses its own default layout and secondary text colours.
 */
public class SecondaryDrawerItem extends DrawerItemBase<SecondaryDrawerItem>
{

    @Override
    public final int getType()
    {
        return ca.teldelor.MobileGBRS.R.id.material_drawer_item_secondary;
    }

    @Override
    public int getLayoutRes()
    {
        // layout resource of the secondary item
        return 2131493105;
    }

    @Override
    protected final int getSecondaryTextColor(Context context)
    {
        // The disabled state takes priority over any custom textColor.
        if (!enabled) {
            TypedValue typedvalue = new TypedValue();
            int color;
            if (context.getTheme().resolveAttribute(2130969071, typedvalue, true)) {
                color = typedvalue.data;
            } else {
                color = 0;
            }
            // An attribute that does not resolve and one that resolves to 0 both fall back to the
            // color resource.
            if (color == 0) {
                return ResourcesCompat.getColor(context.getResources(), ca.teldelor.MobileGBRS.R.color.material_drawer_hint_text, context.getTheme());
            }
            return color;
        } else if (textColor == null) {
            TypedValue typedvalue1 = new TypedValue();
            int color1;
            if (context.getTheme().resolveAttribute(2130969074, typedvalue1, true)) {
                color1 = typedvalue1.data;
            } else {
                color1 = 0;
            }
            if (color1 == 0) {
                return ResourcesCompat.getColor(context.getResources(), ca.teldelor.MobileGBRS.R.color.material_drawer_secondary_text, context.getTheme());
            }
            return color1;
        } else {
            // A custom color resolves itself, given the same attribute and fallback resource as
            // the default case.
            return textColor.resolveColor(context, 2130969074, ca.teldelor.MobileGBRS.R.color.material_drawer_secondary_text);
        }
    }

}
