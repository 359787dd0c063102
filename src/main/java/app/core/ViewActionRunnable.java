/*
 * Runnable that, each time it runs, performs accessibility action 64 with no arguments on its
 * stored view.
 */
package app.core;

import android.view.View;

final class ViewActionRunnable
  implements Runnable
{

    private View target;
    ViewActionRunnable(View view){
        target = view;
    }

    @Override
    public final void run() {
        this.target.performAccessibilityAction(64, null);
    }

}
