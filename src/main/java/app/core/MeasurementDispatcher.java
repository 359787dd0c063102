/*
 * Acts as both a measurement consumer and a producer of every measurement type, forwarding
 * whatever it consumes back out through BaseMeasurementProducer's produce methods, so consumed
 * measurements flow on to whoever drains this producer. It also keeps copy-on-write lists of
 * producers, seeded with itself, and of consumers; addConsumer fills the latter and ignores nulls
 * and repeats.
 */
package app.core;

import java.util.Collection;
import java.util.concurrent.CopyOnWriteArrayList;

import com.newrelic.agent.android.logging.AgentLogManager;
import com.newrelic.agent.android.measurement.Measurement;
import com.newrelic.agent.android.measurement.MeasurementType;
import com.newrelic.agent.android.measurement.consumer.MeasurementConsumer;
import com.newrelic.agent.android.measurement.producer.BaseMeasurementProducer;
import com.newrelic.agent.android.measurement.producer.MeasurementProducer;

public final class MeasurementDispatcher extends BaseMeasurementProducer implements MeasurementConsumer
{
    public final CopyOnWriteArrayList<MeasurementProducer> listeners;
    public final CopyOnWriteArrayList<MeasurementConsumer> consumers;
    
    public MeasurementDispatcher() {
        super(MeasurementType.Any);
        this.listeners = new CopyOnWriteArrayList<MeasurementProducer>();
        this.consumers = new CopyOnWriteArrayList<MeasurementConsumer>();
        // The dispatcher lists itself as one of its own producers.
        this.listeners.addIfAbsent(this);
    }
    
    public final void addConsumer(final MeasurementConsumer measurementConsumer) {
        if (measurementConsumer == null) {
            return;
        }
        // addIfAbsent keeps each consumer in the list at most once.
        if (!this.consumers.addIfAbsent(measurementConsumer)) {
            new StringBuilder("Attempted to add the same MeasurementConsumer ").append(measurementConsumer).append(" multiple times.");
        }
    }
    
    @Override
    public final MeasurementType getMeasurementType() {
        return MeasurementType.Any;
    }
    
    @Override
    public final void consumeMeasurement(final Measurement measurement) {
        // Locks producedMeasurements so that adds do not interleave with other code synchronizing
        // on it. Null measurements are dropped.
        // The served producer ignores a null measurement.
        produceMeasurement(measurement);
    }

    @Override
    public final void consumeMeasurements(final Collection<Measurement> measurements) {
        // A whole batch is forwarded through the producer in one call.
        produceMeasurements(measurements);
    }
    
    static {
        // Obtains the agent log when the class is loaded.
        AgentLogManager.getAgentLog();
    }
}
