/*
 * Contract for a controller that wraps an AnimatorSet with its listeners and duration, takes its
 * setup from a MotionSpec, and is driven by start, cancel and end.
 */
package app.core;

import android.animation.Animator;
import android.animation.AnimatorSet;

import com.google.android.material.animation.MotionSpec;
import java.util.List;

public interface AnimatorController {
    void addAnimatorListener(Animator animator);

    void cancel();

    void end();

    AnimatorSet getAnimatorSet();

    List<Animator.AnimatorListener> getAnimatorListeners();

    int getDuration();

    boolean isRunning();

    void setAnimatorConfig(MotionSpec animatorConfig);

    void start();
}
