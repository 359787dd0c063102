package com.brabelia.mobilesurveysdk.core.scheduler;

/**
 * TaskRunner receives app lifecycle events and a periodic run.
 * The periodic run is executed in a background thread.
 */
public interface TaskRunner {

    /**
     * Called once, from the TaskScheduler constructor, after storage cleanup.
     */
    void onAppStart();

    void onAppMoveBackground();

    void onAppMoveForeground();

    /**
     * Called on the scheduler's single background thread, not on the main thread.
     */
    void onRun();
}
