/*
 * Saves stored logins again when their preference entry is empty, then notifies the listener if
 * one is set.
 */
package app.core;

public final class SessionChecker {
    public SessionListener listener;

    public interface SessionListener {
        void onSessionChecked();
    }

    public final void checkSession() {
        AppTracker tracker = AppTracker.getInstance(SurveyApplication.getAppContext());
        // A missing key reads as the empty default, so both missing and empty entries make the
        // tracker save its current login again with the flag FALSE.
        if ("".equals(SurveyApplication.getAppContext().getSharedPreferences("manulifeiv", 0).getString("loginGBmember", ""))) {
            tracker.saveGbLogin(tracker.getGbPlan(), tracker.getGbMember(), tracker.getGbPassword(), Boolean.FALSE);
        }
        if ("".equals(SurveyApplication.getAppContext().getSharedPreferences("manulifeiv", 0).getString("loginGRSemail", ""))) {
            tracker.saveGrsLogin(tracker.getGrsEmail(), tracker.getGrsPassword(), Boolean.FALSE);
        }
        SessionListener sessionListener = this.listener;
        if (sessionListener != null) {
            sessionListener.onSessionChecked();
        }
    }
}
