/*
 * Forwards editor actions to LoginActivity.onPasswordEditorAction, passing only the owning
 * activity and the action id. The view and key event are ignored.
 */
package app.core;

import android.view.KeyEvent;
import android.widget.TextView;

final class EditorActionHandler implements TextView.OnEditorActionListener {
    private final LoginActivity owner;

    public EditorActionHandler(LoginActivity loginActivity) {
        owner = loginActivity;
    }

    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        return LoginActivity.onPasswordEditorAction(owner, actionId);
    }

}
