/*
 * In-app review contract: requestReviewFlow produces the ReviewInfo that launchReviewFlow then
 * needs, along with an Activity.
 */
package app.core;

import android.app.Activity;

import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.tasks.Task;

public interface ReviewManager {
    Task<ReviewInfo> requestReviewFlow();

    Task<Void> launchReviewFlow(Activity activity, ReviewInfo reviewInfo);
}
