/*
 * Holds process-wide app session state: static flags for first run, pending terms, language and
 * GB/GRS login and logout, plus one lazily created instance that carries a Context for reading and
 * writing the "lastUsed", "loginGB", "loginGRS" and "loginSLX" preference files. Credentials are
 * encrypted through SecureStore, each under an alias formed from file name plus key, such as
 * "loginGB" + "member", and each getter decrypts under that same alias. The instance methods
 * dereference context and touchSensorState, which only getInstance(Context) sets. logoutSessions
 * ends the chosen sessions and clears the matching static flags.
 */
package app.core;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import com.newrelic.agent.android.instrumentation.AsyncTaskInstrumentation;
import com.teldelor.mobile.gbrs.R;

public final class AppTracker {

    /**
     * firstRun and termsPending start true and only the clear methods set them false; being
     * static, they last as long as the loaded class.
     */
    private static boolean firstRun = true;
    private static AppTracker instance;
    private static boolean termsPending = true;

    public Context context;
    private static String language = "";
    public ErrorReporter loginCache = new ErrorReporter();
    public String region = "N/A";
    public TouchSensorState touchSensorState;

    private AppTracker() {
    }

    /**
     * Creates the singleton on first use, then on every call overwrites context and replaces
     * touchSensorState with a fresh TouchSensorState, so anything held in the previous state
     * object is no longer reachable through this instance.
     */
    public static AppTracker getInstance(Context context) {
        if (instance == null) {
            instance = new AppTracker();
        }
        instance.context = context;
        instance.touchSensorState = new TouchSensorState();
        return instance;
    }

    /**
     * Returns the singleton without touching context or touchSensorState; if this call is the one
     * that creates it, both stay null until getInstance(Context) runs.
     */
    public static AppTracker getInstance() {
        if (instance == null) {
            instance = new AppTracker();
        }
        return instance;
    }

    public static String getLanguage() {
        return language;
    }

    public static void setLanguage(String newLanguage) {
        language = newLanguage;
    }

    public static boolean isFirstRun() {
        return firstRun;
    }

    public static void clearFirstRun() {
        firstRun = false;
    }

    public static boolean isTermsPending() {
        return termsPending;
    }

    public static void clearTermsPending() {
        termsPending = false;
    }

    /**
     * Enabled means BalanceDisplay.isSupported passes and "touchSensor" is 1; termsEnabled also
     * needs the stored terms flag. touchSensorState is updated and notified only when termsEnabled
     * differs, so repeated calls with unchanged preferences notify nothing. Example: supported,
     * touchSensor 1, terms false returns true with termsEnabled false.
     */
    public final boolean isTouchSensorEnabled() {
        boolean termsEnabled = false;
        boolean enabled = BalanceDisplay.isSupported(this.context) && this.context.getSharedPreferences("lastUsed", 0).getInt("touchSensor", 0) == 1;
        TouchSensorState state = this.touchSensorState;
        if (enabled && this.context.getSharedPreferences("lastUsed", 0).getBoolean("touchSensorTermsAndConditions", false)) {
            termsEnabled = true;
        }
        if (termsEnabled != state.termsEnabled) {
            state.termsEnabled = termsEnabled;
            state.notifyChanged();
        }
        return enabled;
    }

    /**
     * Stores 1 or 0, then recomputes termsEnabled as enabled and the stored terms flag, notifying
     * only on a change; BalanceDisplay.isSupported is not consulted here.
     */
    public final void setTouchSensorEnabled(boolean enabled) {
        Editor edit = this.context.getSharedPreferences("lastUsed", 0).edit();
        edit.putInt("touchSensor", enabled ? 1 : 0);
        edit.apply();

        boolean termsEnabled = enabled && this.context.getSharedPreferences("lastUsed", 0).getBoolean("touchSensorTermsAndConditions", false);
        TouchSensorState state = this.touchSensorState;

        if (termsEnabled != state.termsEnabled) {
            state.termsEnabled = termsEnabled;
            state.notifyChanged();
        }
    }

    /**
     * Only stores the flag; touchSensorState picks it up at the next isTouchSensorEnabled or
     * setTouchSensorEnabled call.
     */
    public final void setTouchSensorTerms(boolean accepted) {
        Editor edit = this.context.getSharedPreferences("lastUsed", 0).edit();
        edit.putBoolean("touchSensorTermsAndConditions", accepted);
        edit.apply();
    }

    /**
     * Member and plan are always overwritten, but the password only when savePassword is true, so
     * false leaves any earlier saved password in place. savePassword is unboxed, so null throws
     * NullPointerException.
     */
    public final void saveGbLogin(String plan, String member, String gbPassword, Boolean savePassword) {
        Editor edit = this.context.getSharedPreferences("loginGB", 0).edit();
        edit.putString("member", SecureStore.encrypt("loginGBmember", member));
        edit.putString("plan", SecureStore.encrypt("loginGBplan", plan));
        if (savePassword) {
            edit.putString("passwordGB", SecureStore.encrypt("loginGBpasswordGB", gbPassword));
        }
        edit.apply();
    }

    /**
     * Same rule as saveGbLogin: the email is always written, the password only when savePassword
     * is true.
     */
    public final void saveGrsLogin(String email, String grsPassword, Boolean savePassword) {
        Editor edit = this.context.getSharedPreferences("loginGRS", 0).edit();
        edit.putString("email", SecureStore.encrypt("loginGRSemail", email));
        if (savePassword) {
            edit.putString("passwordGRS", SecureStore.encrypt("loginGRSpasswordGRS", grsPassword));
        }
        edit.apply();
    }

    /**
     * A missing or empty value returns "". Anything else is decrypted under the alias it was saved
     * with, and getGbPlan and getGrsEmail follow the same pattern.
     */
    public final String getGbMember() {
        String string = this.context.getSharedPreferences("loginGB", 0).getString("member", "");

        // If decrypt returns null, that null goes to the caller; the *Decrypted variants below
        // delete such a value instead.
        return string == null ? "" : string.length() <= 0 ? string : SecureStore.decrypt("loginGBmember", string);
    }

    public final String getGbPlan() {
        String string = this.context.getSharedPreferences("loginGB", 0).getString("plan", "");

        return string == null ? "" : string.length() <= 0 ? string : SecureStore.decrypt("loginGBplan", string);
    }

    public final String getGrsEmail() {
        String string = this.context.getSharedPreferences("loginGRS", 0).getString("email", "");

        return string == null ? "" : string.length() <= 0 ? string : SecureStore.decrypt("loginGRSemail", string);
    }

    /**
     * Reads only the GRS entry, with no fallback to the SLX password as getGrsPasswordDecrypted
     * has.
     */
    public final String getGrsPassword() {
        String string = this.context.getSharedPreferences("loginGRS", 0).getString("passwordGRS", "");

        return (string != null ? string.length() : 0) > 0 ? SecureStore.decrypt("loginGRSpasswordGRS", string) : "";
    }

    public final String getGbPassword() {
        String string = this.context.getSharedPreferences("loginGB", 0).getString("passwordGB", "");

        return (string != null ? string.length() : 0) > 0 ? SecureStore.decrypt("loginGBpasswordGB", string) : "";
    }

    /**
     * Missing or empty gives ""; a value that decrypts to null is removed from "loginGB", so later
     * reads see it as missing, and "" is returned.
     */
    public final String getGbMemberDecrypted() {
        String string = this.context.getSharedPreferences("loginGB", 0).getString("member", "");

        if (string != null) {
            if (string.length() > 0) {
                string = SecureStore.decrypt("loginGBmember", string);
            }
        } else {
            string = "";
        }

        if (string == null) {
            Editor edit = this.context.getSharedPreferences("loginGB", 0).edit();
            edit.remove("member");
            edit.apply();

            return "";
        }

        return string;
    }

    /**
     * Same cleanup rule as getGbMemberDecrypted, applied to "plan".
     */
    public final String getGbPlanDecrypted() {
        String string = this.context.getSharedPreferences("loginGB", 0).getString("plan", "");

        if (string != null) {
            if (string.length() > 0) {
                string = SecureStore.decrypt("loginGBplan", string);
            }
        } else {
            string = "";
        }

        if (string == null) {
            Editor edit = this.context.getSharedPreferences("loginGB", 0).edit();
            edit.remove("plan");
            edit.apply();
            return "";
        }

        return string;
    }

    /**
     * When the GRS email is missing, empty or fails to decrypt, falls back to the SLX user id. A
     * non-empty SLX value is re-encrypted under the GRS alias and saved as "email", so the next
     * call finds it without the fallback. An undecryptable GRS email is not removed, only
     * overwritten when SLX yields a value.
     */
    public final String getGrsEmailDecrypted() {
        SharedPreferences sharedPreferences = this.context.getSharedPreferences("loginGRS", 0);
        String string = sharedPreferences.getString("email", "");

        if (string != null) {
            if (string.length() > 0) {
                string = SecureStore.decrypt("loginGRSemail", string);
            }
        } else {
            string = "";
        }

        if (string == null || string.isEmpty()) {
            // Fall back to the SLX user id and copy it into the GRS preferences
            string = this.context.getSharedPreferences("loginSLX", 0).getString("userid", "");

            if (string != null) {
                if (string.length() > 0) {
                    string = SecureStore.decrypt("loginSLXuserid", string);
                }
            } else {
                string = "";
            }

            // An SLX user id that fails to decrypt is removed and treated as empty, so nothing is
            // copied.
            if (string == null) {
                Editor edit = this.context.getSharedPreferences("loginSLX", 0).edit();
                edit.remove("userid");
                edit.apply();
                string = "";
            }

            if (!string.isEmpty()) {
                Editor grsEdit = sharedPreferences.edit();
                grsEdit.putString("email", SecureStore.encrypt("loginGRSemail", string));
                grsEdit.apply();
            }
        }

        return string;
    }

    /**
     * Falls back to the SLX password when the GRS one is missing, empty or fails to decrypt, and
     * copies a non-empty SLX result into "passwordGRS". If the SLX value fails to decrypt, null is
     * returned and neither entry is removed.
     */
    public final String getGrsPasswordDecrypted() {
        SharedPreferences sharedPreferences = this.context.getSharedPreferences("loginGRS", 0);
        String string = sharedPreferences.getString("passwordGRS", "");
        String password;

        if ((string != null ? string.length() : 0) > 0) {
            password = SecureStore.decrypt("loginGRSpasswordGRS", string);
        } else {
            password = "";
        }

        if (password == null || password.isEmpty()) {
            // Fall back to the SLX password and copy it into the GRS preferences
            String slxPassword = this.context.getSharedPreferences("loginSLX", 0).getString("passwordSLX", "");
            password = (slxPassword != null ? slxPassword.length() : 0) > 0 ? SecureStore.decrypt("loginSLXpasswordSLX", slxPassword) : "";

            if (password != null && !password.isEmpty()) {
                Editor edit = sharedPreferences.edit();
                edit.putString("passwordGRS", SecureStore.encrypt("loginGRSpasswordGRS", password));
                edit.apply();
            }
        }

        return password;
    }

    /**
     * Same result as getGbPassword: a failed decrypt returns null and the stored key is kept.
     */
    public final String getGbPasswordDecrypted() {
        String string = this.context.getSharedPreferences("loginGB", 0).getString("passwordGB", "");

        return (string != null ? string.length() : 0) > 0 ? SecureStore.decrypt("loginGBpasswordGB", string) : "";
    }

    public static void removePreference(String prefsName, String key, Context context) {
        Editor edit = context.getSharedPreferences(prefsName, 0).edit();
        edit.remove(key);
        edit.apply();
    }

    /**
     * True only for a non-empty value that decrypts to non-null; a value that fails to decrypt is
     * removed, so the next check returns false without decrypting. Takes a Context, so it works
     * without the singleton.
     */
    public static boolean hasGbPassword(Context context) {
        String string = context.getSharedPreferences("loginGB", 0).getString("passwordGB", "");

        if ((string != null ? string.length() : 0) > 0) {
            if (SecureStore.decrypt("loginGBpasswordGB", string) == null) {
                Editor edit = context.getSharedPreferences("loginGB", 0).edit();
                edit.remove("passwordGB");
                edit.apply();
                return false;
            }
            return true;
        }

        return false;
    }

    /**
     * GRS is checked first and SLX only when no GRS value exists. Example: GRS empty and SLX
     * decrypts gives true, yet nothing is copied into GRS here; getGrsPasswordDecrypted does that
     * copy.
     */
    public static boolean hasGrsPassword(Context context) {
        String string = context.getSharedPreferences("loginGRS", 0).getString("passwordGRS", "");

        if ((string != null ? string.length() : 0) > 0) {
            if (SecureStore.decrypt("loginGRSpasswordGRS", string) == null) {
                Editor edit = context.getSharedPreferences("loginGRS", 0).edit();
                edit.remove("passwordGRS");
                edit.apply();
                return false;
            }
            return true;
        }

        String slxPassword = context.getSharedPreferences("loginSLX", 0).getString("passwordSLX", "");

        if ((slxPassword != null ? slxPassword.length() : 0) > 0) {
            if (SecureStore.decrypt("loginSLXpasswordSLX", slxPassword) == null) {
                Editor edit = context.getSharedPreferences("loginSLX", 0).edit();
                edit.remove("passwordSLX");
                edit.apply();
                return false;
            }
            return true;
        }

        return false;
    }

    /**
     * Instance form of hasGrsPassword's GRS check, without the SLX fallback.
     */
    public final boolean hasGrsPasswordStored() {
        String string = this.context.getSharedPreferences("loginGRS", 0).getString("passwordGRS", "");

        if ((string != null ? string.length() : 0) > 0) {
            if (SecureStore.decrypt("loginGRSpasswordGRS", string) == null) {
                Editor edit = this.context.getSharedPreferences("loginGRS", 0).edit();
                edit.remove("passwordGRS");
                edit.apply();
                return false;
            }
            return true;
        }

        return false;
    }


    /**
     * Per-service login flags set by callers through the setters and cleared by logoutSessions.
     */
    private static boolean gbLoggedIn;
    private static boolean grsLoggedIn;


    public static void setGbLoggedIn(boolean loggedIn) {
        gbLoggedIn = loggedIn;
    }

    public static void setGrsLoggedIn(boolean loggedIn) {
        grsLoggedIn = loggedIn;
    }

    public static boolean isGbLoggedIn() {
        return gbLoggedIn;
    }

    public static boolean isGrsLoggedIn() {
        return grsLoggedIn;
    }

    public static boolean isAnyLoggedIn() {
        return gbLoggedIn ||  grsLoggedIn;
    }

    public static int getLoggedInCount() {
        int count = 0;
        if (gbLoggedIn) count++;
        if (grsLoggedIn) count++;
        return count;
    }

    /**
     * logoutSessions clears logoutPending on the GB path and sessionFlag on the GRS path.
     */
    private static boolean logoutPending = false;
    private static boolean sessionFlag = false;

    private static AuthenticationHelper authHelper;

    static {
        // Runs once at class load: reuses AuthenticationHelper.instance if set, otherwise creates
        // and stores one. authHelper keeps that object, so a later replacement of the field is not
        // seen here.
        if (AuthenticationHelper.instance == null) {
            AuthenticationHelper.instance = new AuthenticationHelper();
        }

        authHelper = AuthenticationHelper.instance;
    }

    /**
     * Each service is logged out only when its flag is set and its argument is true. Because &&
     * short-circuits, a null argument is unboxed, and throws, only when the flag before it is
     * true. Example: gbLoggedIn true, grsLoggedIn false, (true, true) runs only the GB path.
     */
    public static void logoutSessions(Boolean logoutGb, Boolean logoutGrs) {

        if (gbLoggedIn && logoutGb) {

            new Callbacks();
            // When CallbackTask runs it, builds a Bearer header from the id token and sends a
            // revoke request with the access token and device details; SignoutCallback handles the
            // response.
            Callbacks.Callback revokeCallback = new Callbacks.Callback() {
                @Override
                public void run() {
                    TokenFetcher client = new TokenFetcher();

                    StringBuilder authHeaderBuilder = new StringBuilder("Bearer ");
                    if (UserContext.instance == null) {
                        UserContext.instance = new UserContext();
                    }
                    String authHeader = authHeaderBuilder.append(UserContext.instance.idToken).toString();

                    String revokeUrl = ApiConfig.getOauthRevokeUrl();
                    if (UserContext.instance == null) {
                        UserContext.instance = new UserContext();
                    }
                    UserContext userContext = UserContext.instance;

                    client.service.revoke(
                            "CLIENT_ID_PLACEHOLDER",
                            "CLIENT_SECRET_PLACEHOLDER",
                            revokeUrl,
                            authHeader,
                            new StringBuilder("Bearer ").append(userContext.accessToken).toString(),
                            DeviceInfo.getDeviceId(),
                            DeviceInfo.deviceModel,
                            DeviceInfo.osVersion,
                            SurveyApplication.getAppContext().getString(R.string.seagull_path_login)
                    ).enqueue(new TokenFetcher.SignoutCallback());
                }
            };
            Callbacks.CallbackTask revokeTask = new Callbacks.CallbackTask(revokeCallback);
            AsyncTaskInstrumentation.execute(revokeTask, new Object[0]);

            // Also runs a LogOffTask against the portal log-off address.
            LogOffTask logOffTask = new LogOffTask();
            AsyncTaskInstrumentation.execute(logOffTask, new String[]{"https://wwwec7.portal.example/Login/LogOff"});

            // Flags are cleared right after the tasks are queued, without waiting for their
            // results, so isGbLoggedIn reads false even if revoke fails.
            gbLoggedIn = false;
            logoutPending = false;
            LoginService.LoginState.setLoginSuccess(false);
        }
        
        if (grsLoggedIn && logoutGrs) {

            AuthenticationHelper authenticationHelper = authHelper;
            // With no helper, the GRS flags stay set.
            if (authenticationHelper != null) {

                authenticationHelper.signOut();

                // The net effect is that MemberSession.instance ends up null.
                if (UserContext.MemberSession.instance == null) {
                    UserContext.MemberSession.instance = new UserContext.MemberSession();
                }
                UserContext.MemberSession.instance = null;

                grsLoggedIn = false;
                sessionFlag = false;
                LoginService.LoginState.setLoginSuccess(false);
            }
        }
    }

    // Logout state operations
    public static boolean isLogoutPending() {
        return logoutPending;
    }

    public static void setLogoutPending(boolean pending) {
        logoutPending = pending;
    }

    public static boolean isSessionFlag() {
        return sessionFlag;
    }

    public static void setSessionFlag(boolean flag) {
        sessionFlag = flag;
    }

    public final Class<?> getTargetActivityClass() {
        // Matching ignores case. Any other region, including the default "N/A", falls through to
        // LaunchActivity. A null region throws NullPointerException.
        if (region.equalsIgnoreCase("SLX") || region.equalsIgnoreCase("MPS")) {
            return LoginActivity.class;
        } else if (region.equalsIgnoreCase("GB")) {
            return GbLoginActivity.class;
        }
        return LaunchActivity.class;
    }

    /**
     * Uses the same case-insensitive region matching as getTargetActivityClass, on the region
     * argument instead of the field, and picks MainNavActivity, LandingActivity or LaunchActivity;
     * a null region throws.
     */
    public static Intent buildTargetIntent(String region, Context context) {
        Intent intent;

        if (region.equalsIgnoreCase("SLX") || region.equalsIgnoreCase("MPS")) {
            intent = new Intent(context, MainNavActivity.class);
        } else if (region.equalsIgnoreCase("GB")) {
            intent = new Intent(context, LandingActivity.class);
        } else {
            intent = new Intent(context, LaunchActivity.class);
        }

        intent.addFlags(268435456);
        return intent;
    }

}
