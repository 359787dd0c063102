/*
 * A Runnable that sets the record's status to the given dispatcher unless the record is frozen,
 * and then, in every case, registers that dispatcher as a consumer on the engine's registry.
 */
package app.core;

final class ConfigUpdateTask implements Runnable {
	private MeasurementDispatcher store;
	private ClaimRecord session;
	private MeasurementEngine engine;

	ConfigUpdateTask(MeasurementEngine engine, ClaimRecord session, MeasurementDispatcher storeDefinition) {
		this.engine = engine;
		this.session = session;
		this.store = storeDefinition;
	}

	@Override
	public final void run() {
		ClaimRecord holder = this.session;
		MeasurementDispatcher dispatcher = this.store;
		if (!holder.frozen) {
			holder.status = dispatcher;
		}
		this.engine.registry.addConsumer(this.store);
	}
}
