package app.core;

import android.animation.Animator;
import android.animation.AnimatorSet;

import java.util.List;

public interface AnimatorController {
    void addAnimatorListener(Animator animator);

    void cancel();

    void end();

    AnimatorSet getAnimatorSet();

    List<Animator.AnimatorListener> getAnimatorListeners();

    /**
     * This returns an int, whereas platform Animator durations are long.
     */
    int getDuration();

    boolean isRunning();

    void setAnimatorConfig(AnimatorConfig animatorConfig);

    void start();
}
