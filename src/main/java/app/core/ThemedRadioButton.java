/*
 * A radio button that can tint itself from the Material theme. The constructor wraps the context
 * in a Material theme overlay, then reads its attributes: an explicit buttonTint is applied at
 * once, while useMaterialThemeColors is only recorded. The theme tint is applied on attach, and
 * only if no tint is set by then, so an explicit tint wins. setUseMaterialThemeColors builds a
 * four-state color list once from the theme's activated, on-surface and surface colors, caches it
 * and applies it; turning the flag off clears the tint.
 */
package app.core;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.CompoundButton;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.core.widget.CompoundButtonCompat;
import ca.teldelor.MobileGBRS.R;
import com.google.android.material.color.MaterialColors;
import com.google.android.material.internal.ThemeEnforcement;
import com.google.android.material.resources.MaterialResources;
import com.google.android.material.theme.overlay.MaterialThemeOverlay;

public final class ThemedRadioButton extends AppCompatRadioButton {
    /**
     * Each row pairs with the color at the same index in setUseMaterialThemeColors; a negative
     * attribute means that state must be absent. ColorStateList takes the first matching row, so
     * enabled and checked is tested first.
     */
    private static final int[][] STATE_LIST = {new int[]{android.R.attr.state_enabled, android.R.attr.state_checked}, new int[]{android.R.attr.state_enabled, -android.R.attr.state_checked}, new int[]{-android.R.attr.state_enabled, android.R.attr.state_checked}, new int[]{-android.R.attr.state_enabled, -android.R.attr.state_checked}};
    /**
     * Built on first use and reused after that, so theme colors are read once per instance.
     */
    private ColorStateList tintColors;
    private boolean useMaterialThemeColors;

    public ThemedRadioButton(Context context) {
        this(context, (AttributeSet) null);
    }

    public ThemedRadioButton(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.radioButtonStyle);
    }

    public ThemedRadioButton(Context context, AttributeSet attrs, int defStyle) {
        // super receives the wrapped context, so getContext() below returns the themed one used
        // for all attribute and color lookups.
        super(MaterialThemeOverlay.wrap(context, attrs, defStyle, R.style.Widget_MaterialComponents_CompoundButton_RadioButton), attrs, defStyle);

        Context themedContext = getContext();
        int[] styleableAttrs = R.styleable.MaterialRadioButton;
        int[] extraAttrs = new int[0];
        // Checks the theme and the text appearance, then reads the attributes.
        TypedArray a = ThemeEnforcement.obtainStyledAttributes(themedContext, attrs, styleableAttrs, defStyle, R.style.Widget_MaterialComponents_CompoundButton_RadioButton, extraAttrs);
        // A tint is set only when buttonTint has a value; otherwise the current tint is left as it
        // is.
        if (a.hasValue(R.styleable.MaterialRadioButton_buttonTint)) {
            CompoundButtonCompat.setButtonTintList(this, MaterialResources.getColorStateList(themedContext, a, R.styleable.MaterialRadioButton_buttonTint));
        }
        // Only the flag is stored here; the matching tint is applied later, in onAttachedToWindow.
        this.useMaterialThemeColors = a.getBoolean(R.styleable.MaterialRadioButton_useMaterialThemeColors, false);
        // Recycled only after both reads; the TypedArray must not be read after this.
        a.recycle();
    }

    @Override
    protected final void onAttachedToWindow() {
        super.onAttachedToWindow();

        // A tint already present, from buttonTint or set by a caller, is kept; theme colors fill
        // in only when none is set.
        if (this.useMaterialThemeColors && CompoundButtonCompat.getButtonTintList(this) == null) {
            setUseMaterialThemeColors(true);
        }
    }

    public final void setUseMaterialThemeColors(boolean useMaterialThemeColors) {
        this.useMaterialThemeColors = useMaterialThemeColors;
        if (useMaterialThemeColors) {
            if (this.tintColors == null) {
                int selectedColor = MaterialColors.getColor(getContext(), R.attr.colorControlActivated, getClass().getCanonicalName());
                int defaultColor = MaterialColors.getColor(getContext(), R.attr.colorOnSurface, getClass().getCanonicalName());
                int disabledColor = MaterialColors.getColor(getContext(), R.attr.colorSurface, getClass().getCanonicalName());
                int[] colors = new int[STATE_LIST.length];
                // layer draws the second color over the first at the given alpha, here over the
                // surface color held in disabledColor. Enabled and checked uses the activated
                // color at full strength; enabled and unchecked puts on-surface at 54%. Both
                // disabled rows use on-surface at 38%, so checked and unchecked look the same when
                // disabled.
                colors[0] = MaterialColors.layer(disabledColor, selectedColor, 1.0f);
                colors[1] = MaterialColors.layer(disabledColor, defaultColor, 0.54f);
                colors[2] = MaterialColors.layer(disabledColor, defaultColor, 0.38f);
                colors[3] = MaterialColors.layer(disabledColor, defaultColor, 0.38f);
                this.tintColors = new ColorStateList(STATE_LIST, colors);
            }
            CompoundButtonCompat.setButtonTintList(this, this.tintColors);
            return;
        }
        // Null removes the button tint; the cached tintColors stays for a later re-enable.
        CompoundButtonCompat.setButtonTintList((CompoundButton) this, (ColorStateList) null);
    }
}
