/*
 * Decides when to launch the Play in-app review flow. Its inputs sit in static fields that other
 * code fills through the setters: the version to record, the ReviewManager and a prepared
 * ReviewInfo. A per-key use counter in shared preferences drives the decision. When the counter
 * reaches four and the pending version differs from the recorded one, the pending version is saved
 * and the flow is launched with the stored ReviewInfo.
 */
package app.core;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.tasks.Task;

import kotlin.jvm.internal.Intrinsics;

public final class AppReviewPrompt
{
    /**
     * Companion holds no state, because promptForReview is static.
     */
    public static final ReviewPrompter Companion = new ReviewPrompter();
    private static PackageManager packageManager;
    private static PackageInfo packageInfo;
    private static String pendingVersion;
    private static ReviewManager reviewManager;
    private static ReviewInfo pendingReview;
    private static String currentVersion;
    
    static {
        // Reads the last recorded review version once, at class load, with "" when none was saved.
        // A null app context makes class initialization fail here. The value is not refreshed when
        // promptForReview later saves a new version.
        final Context context = SurveyApplication.getAppContext();
        if (context == null) {
            Intrinsics.throwNpe();
        }
        final String string = context.getSharedPreferences(PreferencesHelper2.getPrefsName(), 0).getString("reviewVersion", "");
        if (string == null) {
            Intrinsics.throwNpe();
        }
        currentVersion = string;
    }
    
    public static final PackageManager getPackageManager() {
        return packageManager;
    }
    
    public static final void setPendingVersion(final String version) {
        pendingVersion = version;
    }
    
    public static final void setReviewManager(final ReviewManager manager) {
        reviewManager = manager;
    }
    
    public static final ReviewInfo getPendingReview() {
        return pendingReview;
    }
    
    public static final void setPendingReview(final ReviewInfo review) {
        pendingReview = review;
    }
    
    public static final ReviewManager getReviewManager() {
        return reviewManager;
    }
    
    public static final String getPendingVersion() {
        return pendingVersion;
    }
    
    public static final void setPackageInfo(final PackageInfo info) {
        packageInfo = info;
    }
    
    public static final void setPackageManager(final PackageManager manager) {
        packageManager = manager;
    }
    
    public static final PackageInfo getPackageInfo() {
        return packageInfo;
    }
    
    public static final String getCurrentVersion() {
        return currentVersion;
    }
    
    public static final class ReviewPrompter
    {
        private ReviewPrompter() {
        }
        
        // Counts uses per key; on the fourth use, launches the review flow once per version.
        public static void promptForReview(final Activity activity, final String key) {
            Intrinsics.checkNotNullParameter(activity, "activity");
            Intrinsics.checkNotNullParameter(key, "key");
            final Context context = SurveyApplication.getAppContext();
            if (context == null) {
                Intrinsics.throwNpe();
            }
            // The count is incremented and saved before any check, so every call counts. Mode 0
            // opens the preferences as private.
            final int int1 = context.getSharedPreferences(PreferencesHelper2.getPrefsName(), 0).getInt(key, 0) + 1;
            PreferencesHelper2.companion.putInt(key, int1);
            // Trace: a stored count of 3 becomes 4, and with pending "2.0" against recorded "1.0"
            // the else branch launches. If the versions match, the count resets to 0 instead. If
            // they differ but the count has passed 4 (5, 6, ...), nothing is launched again.
            if (int1 != 4 || Intrinsics.areEqual(getPendingVersion(), getCurrentVersion())) {
                if (Intrinsics.areEqual(getPendingVersion(), getCurrentVersion())) {
                    PreferencesHelper2.companion.putInt(key, 0);
                }
            }
            else {
                final String pendingVersion = getPendingVersion();
                // A null pending version still lets the flow launch but records nothing.
                if (pendingVersion != null) {
                    PreferencesHelper2.companion.putString("reviewVersion", pendingVersion);
                }
                final ReviewInfo pendingReview = getPendingReview();
                Task<Void> launchReviewFlow = null;
                if (pendingReview != null) {
                    final ReviewManager reviewManager = getReviewManager();
                    // With a ReviewInfo but no ReviewManager, this throws Kotlin's
                    // UninitializedPropertyAccessException rather than skipping the launch.
                    if (reviewManager == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("reviewManager");
                    }
                    launchReviewFlow = reviewManager.launchReviewFlow(activity, pendingReview);
                }
                if (launchReviewFlow != null) {
                    launchReviewFlow.addOnCompleteListener(NoOpCompleteListener.INSTANCE);
                }
            }
        }
    }
}
