/*
 * Builds an ExtractorLooper from eight suppliers. Seven are resolved on each get call, and the
 * file-service supplier is passed as a Provider2 instead of a resolved value. Each get call builds
 * a new ExtractorLooper.
 */
package app.core;

public final class ServiceFactory2 implements ValueSupplier<ExtractorLooper> {
	private final ValueSupplier<NetworkClient> presenterProvider;
	private final ValueSupplier<RemoteFileService> repositoryProvider;
	private final ValueSupplier<EventSink2> apiProvider;
	private final ValueSupplier<SpendingAccountAdapter.TaskConfig> clientProvider;
	private final ValueSupplier<Executor2> sessionProvider;
	private final ValueSupplier<Handler2> loggerProvider;
	private final ValueSupplier<Callbacks2> prefsProvider;
	private final ValueSupplier<Session> networkProvider;

	public ServiceFactory2(ValueSupplier<NetworkClient> valueSupplier, ValueSupplier<RemoteFileService> valueSupplier2, ValueSupplier<EventSink2> valueSupplier3, ValueSupplier<SpendingAccountAdapter.TaskConfig> valueSupplier4, ValueSupplier<Executor2> valueSupplier5, ValueSupplier<Handler2> valueSupplier6, ValueSupplier<Callbacks2> valueSupplier7, ValueSupplier<Session> valueSupplier8) {
		this.presenterProvider = valueSupplier;
		this.repositoryProvider = valueSupplier2;
		this.apiProvider = valueSupplier3;
		this.clientProvider = valueSupplier4;
		this.sessionProvider = valueSupplier5;
		this.loggerProvider = valueSupplier6;
		this.prefsProvider = valueSupplier7;
		this.networkProvider = valueSupplier8;
	}

	@Override
	public final ExtractorLooper get() {
		NetworkClient client = this.presenterProvider.get();
		// A supplier that is already a Provider2 is passed as it is; any other is wrapped in a new
		// DoubleCheckProvider on each call, so two get calls never share the wrapper.
		Provider2 provider2 = this.repositoryProvider instanceof Provider2 ? (Provider2) this.repositoryProvider : new DoubleCheckProvider(this.repositoryProvider);
		EventSink2 eventSink2 = this.apiProvider.get();
		SpendingAccountAdapter.TaskConfig taskConfig = this.clientProvider.get();
		Executor2 executor2 = this.sessionProvider.get();
		Handler2 handler2 = this.loggerProvider.get();
		Callbacks2 callbacks2 = this.prefsProvider.get();
		// Suppliers are read in field order, and networkProvider is read last inside the
		// constructor arguments; a supplier with side effects sees that order.
		ExtractorLooper presenter = new ExtractorLooper(client, provider2, eventSink2, taskConfig, executor2, handler2, callbacks2, (Session) this.networkProvider.get());

		return (ExtractorLooper) presenter;
	}
}
