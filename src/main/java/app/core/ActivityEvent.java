package app.core;

import com.newrelic.agent.android.measurement.BaseMeasurement;
import com.newrelic.agent.android.measurement.MeasurementType;

public final class ActivityEvent extends BaseMeasurement {
    /**
     * Instantiates a new Activity event.
     *
     * @param name       the name
     * @param id         the id
     * @param timestamp1 the timestamp 1
     */
    public ActivityEvent(String name, long id, long timestamp1) {
        super(MeasurementType.Activity);
        // The name and id are assigned only while the request is unlocked. The timestamp is set
        // either way.
        if (!isFinished()) {
            setName(name);
        }
        if (!isFinished()) {
            setStartTime(id);
        }
        this.setEndTime(timestamp1);
    }
}
