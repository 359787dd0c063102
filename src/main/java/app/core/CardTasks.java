package app.core;

/**
 * The failure step of the benefit card screen.
 */
final class CardTasks {

    private CardTasks() {
    }

    /**
     * Posted to the UI thread after a failed download: puts the error message in place of the
     * card.
     */
    static final class ActionRunnable implements Runnable {
        private final DisplayCardThread thread;
        private final int action;

        ActionRunnable(DisplayCardThread thread, int action) {
            this.thread = thread;
            this.action = action;
        }

        @Override
        public final void run() {
            BenefitCardActivity.showError(thread.activity,
                    thread.activity.getString(ca.teldelor.MobileGBRS.R.string.small_web_error_msj));
        }
    }
}
