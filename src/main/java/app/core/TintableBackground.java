/*
 * Contract for objects whose background tint colour list and Porter-Duff blend mode can be set and
 * read back.
 */
package app.core;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;

public interface TintableBackground {
    void setSupportBackgroundTintList(ColorStateList colorStateList);

    void setSupportBackgroundTintMode(PorterDuff.Mode mode);

    PorterDuff.Mode getSupportBackgroundTintMode();

    ColorStateList getSupportBackgroundTintList();
}
