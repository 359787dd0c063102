/*
 * Runs the in-app review flow in two steps. requestReviewFlow queues a ReviewRequestCallback on
 * the holder's service-binding task and returns the pending ReviewInfo result, and
 * launchReviewFlow then takes that ReviewInfo to start the Play Core dialog wrapper.
 */
package app.core;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;

// Moved out of HealthBalanceAdapter.java, where this Play Core review-client copy stood as a nested
// class unrelated to the adapter; it stays out of the build (not-yet-built.txt says why).

public final class ReviewManagerImpl implements ReviewManager {
    private Handler mainHandler;
    private ReviewClientHolder reviewHolder;

    private ReviewManagerImpl() {
    }

    public ReviewManagerImpl(ReviewClientHolder reviewClientHolder) {
        // Built on the main looper, so the review result receiver is given a handler on the main
        // thread.
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.reviewHolder = reviewClientHolder;
    }

    @Override
    public final ResultValue<ReviewInfo> requestReviewFlow() {
        ReviewClientHolder holder = this.reviewHolder;
        RecentClaimPresenter.DebugLog debugLog = ReviewClientHolder.REVIEW_SERVICE;
        Object[] objArr = {holder.packageName};
        // Level 4 is Log.INFO, so the request is logged only when the PlayCore tag allows info
        // messages.
        if (Log.isLoggable("PlayCore", 4)) {
            RecentClaimPresenter.DebugLog.format(debugLog.message, "requestInAppReview (%s)", objArr);
        }
        TaskHolder<ReviewInfo> taskHolder = new TaskHolder<>();
        BinderDeathTask<ReviewServiceClient> binderDeathTask = holder.reviewClient;
        CallbackTask callbackTask = new ReviewRequestCallback(holder, taskHolder, taskHolder);
        binderDeathTask.execute(new ServiceBindingRunnable(binderDeathTask, callbackTask.callback, callbackTask));
        // Returned before the service answers; the callback completes it later.
        return taskHolder.source;
    }

    @Override
    public final ResultValue<Void> launchReviewFlow(Activity activity, ReviewInfo reviewInfo) {
        Intent intent = new Intent(activity, PlayCoreDialogWrapperActivity.class);
        // The wrapper activity reads these two extras to run the review and report back.
        intent.putExtra("confirmation_intent", reviewInfo.getConfirmationIntent());
        TaskHolder<Void> taskHolder = new TaskHolder<>();
        intent.putExtra("result_receiver", new ReviewResultReceiver(this.mainHandler, taskHolder));
        activity.startActivity(intent);
        return taskHolder.source;
    }
}
