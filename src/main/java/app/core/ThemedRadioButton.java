package app.core;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.CompoundButton;

import ca.teldelor.MobileGBRS.R;

public final class ThemedRadioButton extends RadioButtonCompat {
    /**
     * Each row's position matches an index in the colors array built below. Every row lists both
     * the enabled and the checked state, so exactly one row matches.
     */
    private static final int[][] STATE_LIST = {new int[]{android.R.attr.state_enabled, android.R.attr.state_checked}, new int[]{android.R.attr.state_enabled, -android.R.attr.state_checked}, new int[]{-android.R.attr.state_enabled, android.R.attr.state_checked}, new int[]{-android.R.attr.state_enabled, -android.R.attr.state_checked}};
    private ColorStateList tintColors;
    private boolean useMaterialThemeColors;

    public ThemedRadioButton(Context context) {
        this(context, (AttributeSet) null);
    }

    public ThemedRadioButton(Context context, AttributeSet attrs) {
        this(context, attrs, 2130969128);
    }

    public ThemedRadioButton(Context context, AttributeSet attrs, int defStyle) {
        // The context is wrapped before super so that getContext() and the attribute reads below
        // see the overlay style.
        super(ThemeOverlay.wrap(context, attrs, defStyle, R.style.Widget_MaterialComponents_CompoundButton_RadioButton), attrs, defStyle);

        Context themedContext = getContext();
        int[] styleableAttrs = ChartView.Styleable.styleableAttrs;
        int[] extraAttrs = new int[0];
        ThemeValidator.verifyTheme(themedContext, attrs, defStyle, R.style.Widget_MaterialComponents_CompoundButton_RadioButton);
        ThemeValidator.verifyAttributes(themedContext, attrs, styleableAttrs, defStyle, R.style.Widget_MaterialComponents_CompoundButton_RadioButton, extraAttrs);
        TypedArray a = themedContext.obtainStyledAttributes(attrs, styleableAttrs, defStyle, R.style.Widget_MaterialComponents_CompoundButton_RadioButton);
        // Indexes 0 and 1 are positions in styleableAttrs. A tint is set only when index 0 has a
        // value; otherwise the current tint is left as it is.
        if (a.hasValue(0)) {
            ButtonTintHelper.setButtonTintList(this, ZipEntryReader.resolveColorStateList(themedContext, a, 0));
        }
        this.useMaterialThemeColors = a.getBoolean(1, false);
        // The TypedArray must be recycled, and only after every value has been read.
        a.recycle();
    }

    @Override
    protected final void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Theme colors are applied at attach only if no tint is set, so a tint from attributes
        // takes priority over the flag.
        if (this.useMaterialThemeColors && ButtonTintHelper.getButtonTintList(this) == null) {
            setUseMaterialThemeColors(true);
        }
    }

    public final void setUseMaterialThemeColors(boolean useMaterialThemeColors) {
        this.useMaterialThemeColors = useMaterialThemeColors;
        if (useMaterialThemeColors) {
            // The list is built once and cached, so later theme changes do not rebuild it.
            if (this.tintColors == null) {
                int selectedColor = ThemeHost.resolveColor(getContext(), 2130968742, getClass().getCanonicalName());
                int defaultColor = ThemeHost.resolveColor(getContext(), 2130968751, getClass().getCanonicalName());
                int disabledColor = ThemeHost.resolveColor(getContext(), 2130968758, getClass().getCanonicalName());
                int[] colors = new int[STATE_LIST.length];
                // Weights are 1.0 for enabled and checked, 0.54 for enabled and unchecked, and
                // 0.38 for both disabled states.
                colors[0] = SharedUtils.blendColors(disabledColor, selectedColor, 1.0f);
                colors[1] = SharedUtils.blendColors(disabledColor, defaultColor, 0.54f);
                colors[2] = SharedUtils.blendColors(disabledColor, defaultColor, 0.38f);
                colors[3] = SharedUtils.blendColors(disabledColor, defaultColor, 0.38f);
                this.tintColors = new ColorStateList(STATE_LIST, colors);
            }
            ButtonTintHelper.setButtonTintList(this, this.tintColors);
            return;
        }
        // Turning the flag off clears the tint completely, including a tint that came from
        // attributes.
        ButtonTintHelper.setButtonTintList((CompoundButton) this, (ColorStateList) null);
    }
}
