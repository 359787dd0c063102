package app.core;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.TypedValue;
import androidx.appcompat.widget.TintTypedArray;

final class ThemeColors {
  private static final ThreadLocal<TypedValue> TYPED_VALUE_CACHE = new ThreadLocal<TypedValue>();

  static final int[] DISABLED_STATE_SET = new int[] { -android.R.attr.state_enabled };
  static final int[] FOCUSED_STATE_SET = new int[] { android.R.attr.state_focused };
  static final int[] PRESSED_STATE_SET = new int[] { android.R.attr.state_pressed };
  static final int[] CHECKED_STATE_SET = new int[] { android.R.attr.state_checked };
  static final int[] EMPTY_STATE_SET = new int[0];

  /**
   * One scratch array shared by every lookup in this class; each call overwrites its only slot
   * before use.
   */
  private static final int[] singleIntArray = new int[1];

  /**
   * Retrieve the color value of an attribute in the current theme.
   *
   * @param context
   *          Context for access to resources and other style related operations.
   * @param attr
   *          The attribute to inspect.
   * @return Returns the color of the attribute, or 0 if it is not set.
   */
  public static int getThemeColor(Context context, int attr) {
    singleIntArray[0] = attr;
    final TintTypedArray a = TintTypedArray.obtainStyledAttributes(context, null, singleIntArray);
    try {
      return a.getColor(0, 0);
    } finally {
      // The TypedArray is recycled in finally, so it is released even if reading the color throws.
      a.recycle();
    }
  }

  /**
   * Retrieve the {@link ColorStateList} of an attribute in the current theme.
   */
  public static ColorStateList getThemeColorStateList(Context context, int tintColorAttr) {
    singleIntArray[0] = tintColorAttr;
    final TintTypedArray a = TintTypedArray.obtainStyledAttributes(context, null, singleIntArray);
    try {
      return a.getColorStateList(0);
    } finally {
      a.recycle();
    }
  }

  /**
   * Retrieve the color value of an attribute in the current theme for the disabled state. Works like
   * {@link #getThemeColor(Context, int)} except attr resolves in the disabled state.
   * 
   * @param context
   *          Context for access to resources and other style related operations.
   * @param attr
   *          The attribute to inspect.
   * @return Returns the value of the attribute in the disabled state.
   */
  public static int getDisabledColor(Context context, int attr) {
    // Try to retrieve disabled color from themed attributes
    final ColorStateList attrList = getThemeColorStateList(context, attr);
    // A stateful list already defines a disabled color, so it is used directly, falling back to
    // the list's default color when it has no disabled entry.
    if ((attrList != null) && attrList.isStateful()) {
      return attrList.getColorForState(DISABLED_STATE_SET, attrList.getDefaultColor());
    }

    // Each thread reuses one TypedValue, so repeated calls do not allocate.
    TypedValue tv = TYPED_VALUE_CACHE.get(); // cache helps minimize GC on continuous theme data access calls
    if (tv == null) {
      tv = new TypedValue();
      TYPED_VALUE_CACHE.set(tv);
    }

    // Retrieve disabled alpha
    context.getTheme().resolveAttribute(android.R.attr.disabledAlpha, tv, true);
    // disabledAlpha is a fraction that scales the enabled color's own alpha.
    float disabledAlpha = tv.getFloat();

    // Retrieve enabled color
    int result = getThemeColor(context, attr);

    // Apply disabled alpha to enabled color
    int alpha = Math.round(Color.alpha(result) * disabledAlpha);
    // The result can leave 0..255 only when disabledAlpha lies outside 0..1.
    if (alpha < 0 || alpha > 255) {
      throw new IllegalArgumentException("alpha must be between 0 and 255.");
    }
    // Keeps the RGB bits and replaces the top byte. For example, 0xFF336699 at 0.5 gives
    // round(127.5) = 128, so the result is 0x80336699.
    return result & 0xffffff | alpha << 24;
  }
}
