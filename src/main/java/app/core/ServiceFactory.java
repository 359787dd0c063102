/*
 * Builds a new EventSink2 on each get call from four suppliers. The configuration and print
 * service are fetched at once, while the file service and tracker suppliers are passed on as
 * Provider2 values rather than fetched here.
 */
package app.core;

public final class ServiceFactory implements ValueSupplier {
    private final ValueSupplier<AppConfig> configProvider;
    private final ValueSupplier<RemoteFileService> fileServiceProvider;
    private final ValueSupplier<AnalyticsTracker> trackerProvider;
    private final ValueSupplier<ChartView.PrintService> printServiceProvider;

    @Override
    public final Object get() {
        AppConfig config = this.configProvider.get();
        // Reuse suppliers that are already lazy, otherwise wrap them.
        Provider2 cache = this.fileServiceProvider instanceof Provider2 ? (Provider2) this.fileServiceProvider : new DoubleCheckProvider(this.fileServiceProvider);
        // A plain supplier gets a new DoubleCheckProvider wrapper on each get call; a Provider2
        // supplier is passed through unchanged.
        Provider2 client = this.trackerProvider instanceof Provider2 ? (Provider2) this.trackerProvider : new DoubleCheckProvider(this.trackerProvider);
        return new EventSink2(config,
                cache, client, (ChartView.PrintService) this.printServiceProvider.get());
    }

    /**
     * Parameter names differ from the fields: cache fills the file service supplier, client the
     * tracker supplier and settings the print service supplier.
     */
    public ServiceFactory(ValueSupplier<AppConfig> config,
                          ValueSupplier<RemoteFileService> cache,
                          ValueSupplier<AnalyticsTracker> client,
                          ValueSupplier<ChartView.PrintService> settings) {
        this.configProvider = config;
        this.fileServiceProvider = cache;
        this.trackerProvider = client;
        this.printServiceProvider = settings;
    }
}
