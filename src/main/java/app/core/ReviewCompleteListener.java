/*
 * When a ReviewInfo request task completes successfully, stores its result as AppReviewPrompt's
 * pending review, so that a later promptForReview can launch the flow.
 */
package app.core;

import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.tasks.OnCompleteListener;
import com.google.android.play.core.tasks.Task;

import kotlin.jvm.internal.Intrinsics;

public final class ReviewCompleteListener<ResultT> implements OnCompleteListener<ReviewInfo>
{
    private Task<ReviewInfo> request;
    
    public ReviewCompleteListener(final Task<ReviewInfo> request) {
        this.request = request;
    }
    
    @Override
    public final void onComplete(final Task<ReviewInfo> resultValue) {
        Intrinsics.checkNotNullParameter(resultValue, "req");
        if (resultValue.isSuccessful()) {
            // Reads the result from the task given at construction rather than from the callback
            // argument. On failure, the previous pending review stays.
            AppReviewPrompt.setPendingReview(this.request.getResult());
        }
    }
}
