/*
 * A text view that takes its line height from a text appearance style when the theme's enabling
 * boolean allows it, with that boolean defaulting to true. At construction, the view's own
 * attributes are checked first, and the appearance is consulted only when they yield no line
 * height. Later setTextAppearance calls apply the new appearance's value again. Both paths share
 * applyLineHeight, which reads two candidate attributes through resolveLineHeight.
 */
package app.core;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;
import ca.teldelor.MobileGBRS.R;
import com.google.android.material.resources.MaterialAttributes;
import com.google.android.material.resources.MaterialResources;
import com.google.android.material.theme.overlay.MaterialThemeOverlay;

public final class LineHeightTextView extends AppCompatTextView {
    public LineHeightTextView(Context context) {
        this(context, null);
    }

    public LineHeightTextView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, android.R.attr.textViewStyle);
    }

    public LineHeightTextView(Context context, AttributeSet attributeSet, int i) {
        this(context, attributeSet, i, (byte) 0);
    }

    private LineHeightTextView(Context context, AttributeSet attributeSet, int i, byte b) {
        // The theme overlay wraps the context before super runs, so getContext below returns the
        // wrapped context and attributes resolve against it.
        super(MaterialThemeOverlay.wrap(context, attributeSet, i, 0), attributeSet, i);
        Context themedContext = getContext();
        if (MaterialAttributes.resolveBoolean(themedContext, R.attr.textAppearanceLineHeightEnabled, true)) {
            Resources.Theme theme = themedContext.getTheme();
            TypedArray attributes = theme.obtainStyledAttributes(attributeSet, R.styleable.MaterialTextView, i, 0);
            // Use the text appearance's line height only when the view itself sets none.
            if (resolveLineHeight(themedContext, attributes, 1, 2) != -1) {
                attributes.recycle();
            } else {
                attributes.recycle();
                TypedArray appearanceAttributes = theme.obtainStyledAttributes(attributeSet, R.styleable.MaterialTextView, i, 0);
                // The value at index 0 is passed on as a style resource id; -1 means none was set,
                // and nothing is applied.
                int resourceId = appearanceAttributes.getResourceId(0, -1);
                appearanceAttributes.recycle();
                if (resourceId != -1) {
                    applyLineHeight(theme, resourceId);
                }
            }
        }
    }

    @Override
    public final void setTextAppearance(Context context, int i) {
        super.setTextAppearance(context, i);
        if (MaterialAttributes.resolveBoolean(context, R.attr.textAppearanceLineHeightEnabled, true)) {
            applyLineHeight(context.getTheme(), i);
        }
    }

    private void applyLineHeight(Resources.Theme theme, int i) {
        TypedArray attributes = theme.obtainStyledAttributes(i, R.styleable.MaterialTextAppearance);
        int lineHeight = resolveLineHeight(getContext(), attributes, R.styleable.MaterialTextAppearance_android_lineHeight, R.styleable.MaterialTextAppearance_lineHeight);
        attributes.recycle();
        // A negative result means neither attribute held a size, so the current line height is
        // kept.
        if (lineHeight >= 0) {
            setLineHeight(lineHeight);
        }
    }

    /**
     * Returns the first non-negative pixel size among the first two indices, or -1; only two are
     * read, so callers must pass at least two. Example: an unset first attribute gives -1, and a
     * second attribute of 20px returns 20.
     */
    private static int resolveLineHeight(Context context, TypedArray typedArray, int... indices) {
        int dimensionPixelSize = -1;
        for (int i = 0; i < 2 && dimensionPixelSize < 0; i++) {
            dimensionPixelSize = MaterialResources.getDimensionPixelSize(context, typedArray, indices[i], -1);
        }
        return dimensionPixelSize;
    }
}
