package app.core;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.PopupWindow;

/**
 * Compatibility shim for PopupWindow. Emulates the overlap-anchor attribute on devices before
 * Lollipop by shifting the popup up by the anchor's height.
 */
class CompatPopupWindow extends PopupWindow {
    /**
     * Read once when the class loads; the overrides below shift the popup only when this and
     * overlapAnchor are both true.
     */
    private static final boolean preLollipop = Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP;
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
        ThemedAttributes a =
                new ThemedAttributes(
                        context,
                        context.obtainStyledAttributes(
                                attrs,
                                ResourceTable.Styleable.POPUP_WINDOW,
                                defStyleAttr,
                                defStyleRes));
        // The overlap setting is only changed when the style sets it, so the platform default
        // stays otherwise.
        if (a.typedArray.hasValue(ResourceTable.Styleable.POPUP_OVERLAP_ANCHOR)) {
            setOverlapAnchor(a.typedArray.getBoolean(ResourceTable.Styleable.POPUP_OVERLAP_ANCHOR, false));
        }

        setBackgroundDrawable(
                a.getDrawable(ResourceTable.Styleable.POPUP_BACKGROUND));

        // Every attribute is read before this point; the array is not used after it.
        a.typedArray.recycle();
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        // Shifting up by the anchor's height puts the popup over the anchor; with a 48 px anchor
        // and yoff 0 the popup is shown at -48.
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
        super.update(
                anchor,
                xoff,
                preLollipop && overlapAnchor ? yoff - anchor.getHeight() : yoff,
                width,
                height);
    }

    /**
     * From Lollipop on the platform handles the overlap, so the field stays false and the offset
     * is never applied twice.
     */
    private void setOverlapAnchor(boolean overlap) {
        if (preLollipop) {
            this.overlapAnchor = overlap;
        } else {
            PopupCompat.setOverlapAnchor(this, overlap);
        }
    }
}
