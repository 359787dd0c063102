/*
 * Serves two separate uses. A static helper gives a view a state-driven elevation animation.
 * Instances are plain holders for a label, a description, a timeout, chart items, a count and a
 * limit, all filled by the six-argument constructor.
 */
package app.core;

import android.animation.ObjectAnimator;
import android.animation.StateListAnimator;
import android.view.View;

import java.util.List;

public final class ElevationHelper {
    public static final int[] stateListAttrs = new int[]{android.R.attr.stateListAnimator};
    public String label;
    public String description;
    public long timeoutMillis;
    public int limit;
    public int count;
    public List<ChartView.Item> items;

    ElevationHelper() {
    }

    public static void applyElevation(View view, float elevation) {
        view.getResources();
        StateListAnimator animator = new StateListAnimator();
        // A StateListAnimator uses the first state that matches, so the most specific state comes
        // first. An enabled view with the first app attribute set and the second one absent
        // animates to 0. Any other enabled view animates to the given elevation over 150 ms. The
        // empty state set catches every remaining case and snaps to 0 at once.
        animator.addState(new int[]{android.R.attr.enabled, 2130969182, -2130969183}, ObjectAnimator.ofFloat(view, "elevation", new float[]{0.0F}).setDuration(150));
        animator.addState(new int[]{android.R.attr.enabled}, ObjectAnimator.ofFloat(view, "elevation", new float[]{elevation}).setDuration(150));
        animator.addState(new int[0], ObjectAnimator.ofFloat(view, "elevation", new float[]{0.0F}).setDuration(0));
        view.setStateListAnimator(animator);
    }

    public ElevationHelper(String str1, String str2, long timeoutMillis, List<ChartView.Item> items, int count, int limit) {
        this.label = str1;
        this.description = str2;
        this.timeoutMillis = timeoutMillis;
        this.items = items;
        this.count = count;
        this.limit = limit;
    }
}
