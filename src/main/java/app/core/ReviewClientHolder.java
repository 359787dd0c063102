package app.core;

import android.content.Context;
import android.content.Intent;

// Moved out of MemberSelectAdapter.java, where this Play Core review-service binding copy stood as
// a nested class unrelated to the adapter; it stays out of the build (not-yet-built.txt says why).

/**
 * Binds to the Play Store in-app review service by action and package. Callbacks run on the
 * calling thread through the direct executor.
 */
public final class ReviewClientHolder {
    public static final RecentClaimPresenter.DebugLog REVIEW_SERVICE = new RecentClaimPresenter.DebugLog("ReviewService");
    public String packageName;
    public BinderDeathTask<ReviewServiceClient> reviewClient;

    private ReviewClientHolder() {
    }

    public ReviewClientHolder(Context context) {
        this.packageName = context.getPackageName();
        Intent intent = (new Intent("com.google.android.finsky.BIND_IN_APP_REVIEW_SERVICE")).setPackage("com.android.vending");
        this.reviewClient = new BinderDeathTask<>(context, REVIEW_SERVICE, "com.google.android.finsky.inappreviewservice.InAppReviewService", intent, TaskExecutors.Direct.EXECUTOR);
    }
}
