/*
 * Contract for a host that shows or hides system bars, tints them, sets an inset color and exposes
 * its content container.
 */
package app.core;

import android.view.ViewGroup;

public interface SystemUiController {

    void setSystemUIVisible(boolean show);

    void setTintStatusBar(boolean tint);

    void setTintNavigationBar(boolean tint);

    void setInsetForeground(int color);

    ViewGroup getContentContainer();
}
