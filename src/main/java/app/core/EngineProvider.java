/*
 * Supplies a new ChartView.ErrorReporter on every get call.
 */
package app.core;

public final class EngineProvider implements ValueSupplier<ChartView.ErrorReporter> {
	@Override
	public final ChartView.ErrorReporter get() {
		return new ChartView.ErrorReporter();
	}
}
