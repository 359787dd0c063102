/*
 * Describes one named, timed item. The title is the raw name, while the subtitle and id are the
 * name run through the tracing library's metric-name formatters. The timestamp is startTime and
 * the status is the dispatcher held in a public field. The name can change through setName until
 * reset freezes the record.
 */
package app.core;

import com.newrelic.agent.android.logging.AgentLogManager;
import com.newrelic.agent.android.tracing.TraceMachine;

public class ClaimRecord
implements TimedItem {
    public boolean frozen;
    private String name;
    public long endTime;
    public MeasurementDispatcher status;
    public long startTime;

    static {
        AgentLogManager.getAgentLog();
    }

    @Override
    public final String getTitle() {
        return this.name;
    }

    @Override
    public final String getSubtitle() {
        return TraceMachine.formatActivityMetricName(this.name);
    }

    @Override
    public final String getId() {
        return TraceMachine.formatActivityBackgroundMetricName(this.name);
    }

    @Override
    public final long getTimestamp() {
        return this.startTime;
    }

    @Override
    public final long getDuration() {
        return this.endTime;
    }

    @Override
    public final MeasurementDispatcher getStatus() {
        return this.status;
    }

    // Ignored once the record is frozen.
    public final void setName(String string) {
        if (!this.frozen) {
            this.name = string;
        }
    }

    /**
     * reset only sets the frozen flag; the times, name and status keep their values.
     */
    @Override
    public final void reset() {
        this.frozen = true;
    }
}
