/*
 * Sets the action bar's up-indicator drawable and its content description, preferring ActionBar
 * methods found by reflection and otherwise falling back to the ImageView beside the home view.
 * UpIndicator does that lookup once in its constructor, and setIndicator and
 * applyContentDescription then act on whichever route it found. getThemeUpIndicator reads the
 * current theme's homeAsUpIndicator drawable.
 */
package app.core;

import android.app.ActionBar;
import android.app.Activity;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.lang.reflect.Method;

class ActionBarHelper {

    /**
     * Holds a single attribute, so the resolved drawable is at index 0 of the styled array.
     */
    private static final int[] homeAsUpAttr = { android.R.attr.homeAsUpIndicator };

    /**
     * Builds a fresh UpIndicator on each call; with neither the methods nor the view found,
     * nothing changes, but the indicator is still returned.
     */
    public static UpIndicator setIndicator(Activity activity, Drawable upDrawable, int contentDescription){
        UpIndicator upIndicator = new UpIndicator(activity);
        if(upIndicator.setUpIndicatorMethod != null) {
            try {
                ActionBar bar      = activity.getActionBar();
                upIndicator.setUpIndicatorMethod.invoke(bar, upDrawable);
                // The description is passed as an int resource id, matching the int parameter
                // looked up by reflection.
                upIndicator.setContentDescriptionMethod.invoke(bar, contentDescription);
            } catch (Exception e) {
            }
        } else if(upIndicator.upIndicatorView != null) {
            upIndicator.upIndicatorView.setImageDrawable(upDrawable);
        }
        return upIndicator;
    }

    /**
     * Passing an earlier UpIndicator avoids repeating the reflection and view search, while null
     * builds a new one; only the reflection route applies a description, and the view fallback is
     * left unchanged.
     */
    public static UpIndicator applyContentDescription(UpIndicator upIndicator, Activity activity, int contentDescription){
        if(upIndicator == null)
            upIndicator = new UpIndicator(activity);
        if(upIndicator.setUpIndicatorMethod != null) {
            try {
                ActionBar bar      = activity.getActionBar();
                upIndicator.setContentDescriptionMethod.invoke(bar, contentDescription);
                if(Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT){
                    bar.setSubtitle(bar.getSubtitle());
                }
            } catch (Exception e) {
            }
        }
        return upIndicator;
    }

    public static Drawable getThemeUpIndicator(Activity activity) {
        TypedArray a = activity.obtainStyledAttributes(homeAsUpAttr);
        Drawable result = a.getDrawable(0);
        // The typed array must be recycled after use, so the drawable is read out first.
        a.recycle();
        return result;
    }

    /**
     * After construction, either the reflected methods are set or, failing that, the fallback view
     * may be, and fields left unfound stay null.
     */
    static class UpIndicator {
        public Method setUpIndicatorMethod;
        public Method setContentDescriptionMethod;
        public ImageView upIndicatorView;

        UpIndicator(Activity activity) {
            try {
                setUpIndicatorMethod = ActionBar.class.getDeclaredMethod("setHomeAsUpIndicator", Drawable.class);
                setContentDescriptionMethod = ActionBar.class.getDeclaredMethod("setHomeActionContentDescription", int.class);
            } catch (NoSuchMethodException e) {
                // Without the API methods, look for the up indicator image next to the home view
                View home = activity.findViewById(android.R.id.home);
                if (home == null) {
                    return;
                }
                ViewGroup parent = (ViewGroup) home.getParent();
                int childCount = parent.getChildCount();
                // The fallback needs the home view's parent to hold exactly two children, the home
                // view and the indicator.
                if (childCount != 2) {
                    return;
                }
                View first = parent.getChildAt(0);
                View second = parent.getChildAt(1);
                // Whichever child is not the home view is taken as the indicator, so children
                // [home, image] pick index 1.
                View up = first.getId() == android.R.id.home ? second : first;

                if (up instanceof ImageView) {
                    upIndicatorView = (ImageView) up;
                }
            }
        }
    }
}
