package app.core;

import android.content.Context;
import android.content.res.TypedArray;

/**
 * The action bar height of the context's theme, 0 when the theme gives none.
 */
public final class NavigationBarHelper {
    private NavigationBarHelper() {}

    public static int getHeight(Context context) {
        TypedArray styled = context.getTheme().obtainStyledAttributes(new int[]{androidx.appcompat.R.attr.actionBarSize});
        int height = styled.getDimensionPixelSize(0, 0);
        styled.recycle();
        return height;
    }
}
