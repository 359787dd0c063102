package app.core;

import android.app.Activity;

public interface ReviewManager {
    Task<ReviewInfo> requestReviewFlow();

    /**
     * Takes the ReviewInfo that requestReviewFlow produced.
     */
    Task<Void> launchReviewFlow(Activity activity, ReviewInfo reviewInfo);
}
