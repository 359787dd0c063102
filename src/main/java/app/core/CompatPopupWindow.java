/*
 * Extends PopupWindow so the overlapAnchor style attribute also takes effect on devices before
 * Lollipop. Both constructors let the superclass apply its attributes, then read the PopupWindow
 * styleable in initAttributes for the overlap flag and background. On Lollipop and later the flag
 * goes to PopupWindowCompat. On earlier devices it is kept in a field, and every showAsDropDown or
 * update call subtracts the anchor's height from the vertical offset.
 */
package app.core;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.PopupWindow;
import androidx.appcompat.widget.TintTypedArray;
import androidx.core.widget.PopupWindowCompat;
import ca.teldelor.MobileGBRS.R;

/**
 * Compatibility shim for PopupWindow. Emulates the overlap-anchor attribute on devices before
 * Lollipop by shifting the popup up by the anchor's height.
 */
class CompatPopupWindow extends PopupWindow {
    /**
     * Evaluated once, when the class loads; it decides whether overlap is emulated here or
     * delegated to PopupWindowCompat.
     */
    private static final boolean preLollipop = Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP;
    /**
     * Only written before Lollipop; on later devices it stays false, so the overrides pass yoff
     * through unchanged.
     */
    private boolean overlapAnchor;

    public CompatPopupWindow(
            Context context,
            AttributeSet attrs,
            int defStyleAttr) {

        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs, defStyleAttr, 0);
    }

    public CompatPopupWindow(
            Context context,
            AttributeSet attrs,
            int defStyleAttr,
            int defStyleRes
    ) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initAttributes(context, attrs, defStyleAttr, defStyleRes);
    }

    private void initAttributes(
            Context context,
            AttributeSet attrs,
            int defStyleAttr,
            int defStyleRes
    ) {
        TintTypedArray a =
                TintTypedArray.obtainStyledAttributes(
                                context,
                                attrs,
                                R.styleable.PopupWindow,
                                defStyleAttr,
                                defStyleRes);
        // Only an explicitly set attribute changes the flag; without it the default stays in
        // place.
        if (a.hasValue(R.styleable.PopupWindow_overlapAnchor)) {
            setSupportOverlapAnchor(a.getBoolean(R.styleable.PopupWindow_overlapAnchor, false));
        }

        setBackgroundDrawable(
                a.getDrawable(R.styleable.PopupWindow_android_popupBackground));

        // Recycled only after both reads are done, since the array must not be used afterwards.
        a.recycle();
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        // showAsDropDown places the popup's top at the anchor's bottom plus yoff, so subtracting
        // the height moves it onto the anchor. Example: a 48 px anchor with yoff 10 gives -38, and
        // the popup starts 10 px below the anchor's top.
        super.showAsDropDown(
                anchor,
                xoff,
                preLollipop && overlapAnchor ? yoff - anchor.getHeight() : yoff);
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff, int gravity) {
        super.showAsDropDown(
                anchor,
                xoff,
                preLollipop && overlapAnchor ? yoff - anchor.getHeight() : yoff,
                gravity);
    }

    @Override
    public void update(View anchor, int xoff, int yoff, int width, int height) {
        // Applies the same shift as showAsDropDown so that repositioning keeps the overlap.
        super.update(
                anchor,
                xoff,
                preLollipop && overlapAnchor ? yoff - anchor.getHeight() : yoff,
                width,
                height);
    }

    private void setSupportOverlapAnchor(boolean overlap) {
        if (preLollipop) {
            this.overlapAnchor = overlap;
        } else {
            PopupWindowCompat.setOverlapAnchor(this, overlap);
        }
    }
}
