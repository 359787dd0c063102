/*
 * Receives HttpError measurements from the New Relic agent and turns each one into an HttpError
 * record added to Harvest's error traces; the constructor subscribes the consumer to that
 * measurement type only.
 */
package app.core;

import com.newrelic.agent.android.harvest.Harvest;
import com.newrelic.agent.android.harvest.HttpError;
import com.newrelic.agent.android.measurement.Measurement;
import com.newrelic.agent.android.measurement.MeasurementType;
import com.newrelic.agent.android.measurement.consumer.BaseMeasurementConsumer;
import com.newrelic.agent.android.measurement.http.HttpErrorMeasurement;

public final class HttpErrorHandler extends BaseMeasurementConsumer {

    public HttpErrorHandler() {
        super(MeasurementType.HttpError);
    }

    @Override
    public final void consumeMeasurement(final Measurement snapshot) {
        // The cast throws ClassCastException if the snapshot is not an HttpErrorMeasurement.
        Harvest.addHttpErrorTrace(new HttpError((HttpErrorMeasurement) snapshot));
    }
}
