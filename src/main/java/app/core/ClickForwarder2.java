/*
 * Click listener that ignores the clicked view and calls LaunchActivity.openGroupRetirement with
 * the activity it was built with.
 */
package app.core;

import android.view.View;

final class ClickForwarder2 implements View.OnClickListener
{
    private final LaunchActivity target;
    
    public ClickForwarder2(final LaunchActivity target) {
        this.target = target;
    }
    
    @Override
    public final void onClick(final View view) {
        LaunchActivity.openGroupRetirement(this.target);
    }
}
