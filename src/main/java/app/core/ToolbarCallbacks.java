/*
 * Interface for a toolbar host. It reports and toggles the state of its menu, dismisses popups,
 * takes a window callback and title, applies window features, and receives a menu along with its
 * presenter callback.
 */
package app.core;

import android.view.Menu;
import android.view.Window;
import androidx.appcompat.view.menu.MenuPresenter;

public abstract interface ToolbarCallbacks {

    public abstract boolean isMenuShowing();

    public abstract boolean canShowMenu();

    public abstract void dismissPopups();

    public abstract void setWindowCallback(Window.Callback callback);

    public abstract void setWindowTitle(CharSequence title);

    public abstract boolean isMenuShowPending();

    public abstract void applyFeature(int feature);

    public abstract boolean showMenu();

    public abstract boolean hideMenu();

    public abstract void setMenu(Menu menu, MenuPresenter.Callback callback);

    public abstract void setMenuPrepared();
}
