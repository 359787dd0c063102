/*
 * Carries the id of the state being run and flags that action runners set for StateEngine to read.
 * A pending flag ends StateEngine's run loop unless the engine clears it and moves the id to the
 * block manager's state.
 */
package com.brabelia.mobilesurveysdk.surveyengine.state;

public final class StateContext {
    private int stateId;
    private boolean stopped;
    private boolean completed;
    private boolean pending;
    /**
     * Stays false, since setFinished ignores its argument and nothing shown here writes the field.
     */
    private boolean finished;

    /**
     * Every flag starts false; only the state id is given.
     */
    public StateContext(int i) {
        this.stateId = i;
    }

    public final int getStateId() {
        return this.stateId;
    }

    public final void setStateId(int i) {
        this.stateId = i;
    }

    public final void setStopped(boolean z) {
        this.stopped = z;
    }

    public final void setCompleted(boolean z) {
        this.completed = z;
    }

    public final boolean isCompleted() {
        return this.completed;
    }

    public final void setPending(boolean z) {
        this.pending = z;
    }

    public final boolean isPending() {
        return this.pending;
    }

    // No-op: the finished flag is never changed.
    public final void setFinished(boolean z) {
    }

    public final boolean isStopped() {
        return this.stopped;
    }

    public final boolean isFinished() {
        return this.finished;
    }
}
