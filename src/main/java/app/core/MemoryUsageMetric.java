package app.core;

public final class MemoryUsageMetric extends MetricsBase {
    public MemoryUsageMetric() {
        super(ErrorType.Machine);
    }

    @Override
    public void recordSample(StatsSnapshot stats) {
    }

    @Override
    public String formatName(String baseName) {
        return baseName;
    }

    @Override
    public void flush() {
        // A null reading records nothing, but the base flush still runs.
        MemoryReading reading = MemoryProbe.get();
        if (reading != null) {
            MetricEvent event = new MetricEvent("Memory/Used");
            // Non-fractional readings are reported as a whole number
            event.setValue((reading.value.fractional ? (Number) reading.value.amount : Long.valueOf(reading.value.amount.longValue())).doubleValue());
            record(event);
        }
        super.flush();
    }
}
