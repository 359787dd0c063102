/*
 * New Relic measurement for a given MeasurementType. It carries a public MetricCategory that
 * callers set after construction.
 */
package app.core;

import com.newrelic.agent.android.measurement.BaseMeasurement;
import com.newrelic.agent.android.measurement.MeasurementType;

import com.newrelic.agent.android.instrumentation.MetricCategory;

@SuppressWarnings("all")
public class CategorizedRequest extends BaseMeasurement {

    public MetricCategory category;

    public CategorizedRequest(MeasurementType requestContext) {
        super(requestContext);
    }
}
