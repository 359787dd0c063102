package app.core;

final class ConfigUpdateTask implements Runnable {
	private MeasurementDispatcher store;
	private MeasurementSession session;
	private MeasurementEngine engine;

	ConfigUpdateTask(MeasurementEngine engine, MeasurementSession session, MeasurementDispatcher storeDefinition) {
		this.engine = engine;
		this.session = session;
		this.store = storeDefinition;
	}

	@Override
	public final void run() {
		StatusHolder holder = this.session;
		MeasurementDispatcher dispatcher = this.store;
		// A frozen holder keeps its dispatcher, but the store is added as a consumer either way.
		if (!holder.frozen) {
			holder.dispatcher = dispatcher;
		}
		this.engine.registry.addConsumer(this.store);
	}
}
