package app.core;

import com.newrelic.agent.android.measurement.Measurement;
import com.newrelic.agent.android.measurement.MeasurementType;

/**
 * Loader contract: a listener setter plus a read of the current MeasurementType.
 */
public interface ItemLoader{

  void setListener(Measurement listener);

  MeasurementType getSnapshot();

}
