/*
 * Machine-type measurement consumer that builds its metric only at harvest time. Each onHarvest
 * takes a memory sample, records it under "Memory/Used" when a sample exists, then runs the parent
 * harvest step. Individual measurements and name formatting add nothing of their own.
 */
package app.core;

import com.newrelic.agent.android.measurement.Measurement;
import com.newrelic.agent.android.measurement.MeasurementType;
import com.newrelic.agent.android.measurement.consumer.MetricMeasurementConsumer;
import com.newrelic.agent.android.metric.Metric;
import com.newrelic.agent.android.sample.Sampler;
import com.newrelic.agent.android.tracing.Sample;

public final class MemoryUsageMetric extends MetricMeasurementConsumer {
    public MemoryUsageMetric() {
        super(MeasurementType.Machine);
    }

    @Override
    public void consumeMeasurement(Measurement stats) {
    }

    @Override
    public String formatMetricName(String baseName) {
        // Returns the base name unchanged, with no prefix or suffix.
        return baseName;
    }

    @Override
    public void onHarvest() {
        Sample reading = Sampler.sampleMemory();
        // A null sample records nothing, but the parent harvest step still runs.
        if (reading != null) {
            Metric event = new Metric("Memory/Used");
            // Non-fractional readings are reported as a whole number
            event.sample(reading.getValue().doubleValue());
            addMetric(event);
        }
        // Runs after addMetric, so a new memory metric is already added when the parent step runs.
        super.onHarvest();
    }
}
