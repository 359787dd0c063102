/*
 * Callback for the launch-review-flow request. When the result bundle arrives, it posts a
 * ServiceUnbinder to the holder's reviewClient, then logs the event through DebugLog if the
 * PlayCore tag allows INFO.
 */
package app.core;

import android.os.Bundle;
import android.util.Log;

class ReviewFlowCallback<T> extends PlayCoreCallbackBase {
    private ReviewClientHolder holder;
    private RecentClaimPresenter.DebugLog log;
    final TaskHolder<T> taskHolder;

    ReviewFlowCallback(ReviewClientHolder reviewClientHolder, RecentClaimPresenter.DebugLog debugLog, TaskHolder<T> taskHolder) {
        this.holder = reviewClientHolder;
        this.log = debugLog;
        this.taskHolder = taskHolder;
    }

    @Override
    public void onBundle(Bundle bundle) {
        this.holder.reviewClient.post(new ServiceUnbinder(this.holder.reviewClient));
        if (Log.isLoggable("PlayCore", Log.INFO)) {
            RecentClaimPresenter.DebugLog.print(this.log.prefix, "onGetLaunchReviewFlowInfo", new Object[0]);
        }
    }
}
