/*
 * Click handler that passes every click on its view to DialogOwner.access$300 for the owner it was
 * built with.
 */
package app.core;

import android.view.View;

final class ButtonClickListener implements View.OnClickListener {
    private final DialogOwner owner;

    public ButtonClickListener(DialogOwner owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        DialogOwner.access$300(this.owner);
    }
}
