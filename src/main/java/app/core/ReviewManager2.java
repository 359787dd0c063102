/*
 * Marker subtype declaring one method that takes a lifecycle owner and a LifecycleActions.Action
 * callback.
 */
package app.core;

public interface ReviewManager2 extends Marker {
    public void launchReviewFlow(LifecycleOwner lifecycleOwner, LifecycleActions.Action callback);
}
