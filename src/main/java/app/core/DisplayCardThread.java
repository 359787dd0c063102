/*
 * A thread whose only work is to post a CardTasks.ActionRunnable carrying the given action onto
 * the benefit card activity's UI thread.
 */
package app.core;

public final class DisplayCardThread extends Thread {
    public final BenefitCardActivity activity;
    private int action;

    DisplayCardThread(BenefitCardActivity activity, int action) {
        super();
        this.activity = activity;
        this.action = action;
    }

    @Override
    public final void run() {
        this.activity.runOnUiThread(new CardTasks.ActionRunnable(this, action));
    }
}
