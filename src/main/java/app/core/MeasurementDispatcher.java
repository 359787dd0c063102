package app.core;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Queues measurements of any type that are handed to it into producedMeasurements. It registers
 * itself in its own listeners list.
 */
public final class MeasurementDispatcher extends BaseMeasurementProducer implements MeasurementConsumer
{
    public final CopyOnWriteArrayList<MeasurementProducer> listeners;
    public final CopyOnWriteArrayList<MeasurementConsumer> consumers;
    
    public MeasurementDispatcher() {
        super(MeasurementType.Any);
        this.listeners = new CopyOnWriteArrayList<MeasurementProducer>();
        this.consumers = new CopyOnWriteArrayList<MeasurementConsumer>();
        // addIfAbsent keeps each producer in the list only once.
        this.listeners.addIfAbsent(this);
    }
    
    public final void addConsumer(final MeasurementConsumer measurementConsumer) {
        if (measurementConsumer == null) {
            return;
        }
        // Null is ignored, and a consumer already in the list is not added again.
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
        synchronized (this.producedMeasurements) {
            if (measurement == null) {
                return;
            }
            this.producedMeasurements.add(measurement);
        }
    }
    
    static {
        u247.ˊ();
    }
}
