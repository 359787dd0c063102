/*
 * Application entry point that publishes the application context through a static getter and
 * registers itself for activity lifecycle callbacks. When the member session shows accepted terms,
 * it sets up the imported survey SDK and configures its server; setup errors are swallowed. It
 * also serves as the ExecutorHolder factory, handing out pools capped at six threads. Most of the
 * lifecycle callbacks do nothing.
 */
package app.core;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.brabelia.mobilesurveysdk.BrabeliaSDK;
import com.brabelia.mobilesurveysdk.BrabeliaServer;

public class SurveyApplication extends Application implements Application.ActivityLifecycleCallbacks, ExecutorHolder.Factory {

    /**
     * Null until onCreate runs. FileDownloader reads it through getAppContext.
     */
    private static Context appContext;

    @Override
    public void onCreate() {
        super.onCreate();

        appContext = getApplicationContext();

        registerActivityLifecycleCallbacks(this);

        // Creates the session singleton when absent, so the terms check below has an instance to
        // read.
        if (UserContext.MemberSession.instance == null) {
            UserContext.MemberSession.instance = new UserContext.MemberSession();
        }
        if (UserContext.MemberSession.instance.isTermsAccepted) {
            // Any exception from SDK setup or server configuration is ignored, so a setup error
            // does not stop application start-up.
            try {

                BrabeliaSDK.Setup setup = new BrabeliaSDK.Setup(this);
                setup.configure();

                BrabeliaServer.INSTANCE.configureUK(
                        "YOUR_BRABELIA_CLIENT_ID",
                        "YOUR_BRABELIA_CLIENT_SECRET");

            } catch (Exception ignored) {
            }
        }
    }

    public static Context getAppContext() {
        return appContext;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        activity.getLocalClassName();
    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }


    @Override
    public final ExecutorHolder create() {
        ExecutorHolder.PoolConfig config = new ExecutorHolder.PoolConfig();
        config.maxThreads = 6;
        return new ExecutorHolder(config);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

}
