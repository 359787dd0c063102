package app.core;

import android.content.DialogInterface;

/**
 * Sign out of the drawer's sign-out alert: signs out of every line of business.
 */
final class LogoutClickListener implements DialogInterface.OnClickListener {
    private final DrawerHelper host;

    public LogoutClickListener(DrawerHelper host) {
        this.host = host;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        host.logout();
    }
}
