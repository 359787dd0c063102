/*
 * Builds a new Handler2 on each get call from five suppliers. The config, network client and print
 * service are fetched right away. The endpoint and executor suppliers are handed on as Provider2
 * instances instead, so Handler2 decides when to read them. A supplier that is already a Provider2
 * is passed as is; any other is wrapped in a DoubleCheckProvider.
 */
package app.core;

import java.util.concurrent.Executor;

public final class ProviderFactory implements ValueSupplier {
    private final ValueSupplier<AppConfig> configProvider;
    private final ValueSupplier<RemoteFileService> endpointProvider;
    private final ValueSupplier<NetworkClient> cacheProvider;
    private final ValueSupplier<Executor> executorProvider;
    private final ValueSupplier<ChartView.PrintService> settingsProvider;

    public ProviderFactory(ValueSupplier<AppConfig> configProvider,
                           ValueSupplier<RemoteFileService> endpointProvider,
                           ValueSupplier<NetworkClient> cacheProvider,
                           ValueSupplier<Executor> executorProvider,
                           ValueSupplier<ChartView.PrintService> settingsProvider) {
        this.configProvider = configProvider;
        this.endpointProvider = endpointProvider;
        this.cacheProvider = cacheProvider;
        this.executorProvider = executorProvider;
        this.settingsProvider = settingsProvider;
    }

    @Override
    public final Object get() {
        AppConfig config = configProvider.get();
        // The wrapper is made anew on each get call, so separate Handler2 instances never share
        // one.
        Provider2<RemoteFileService> endpointCache = endpointProvider instanceof Provider2
                ? (Provider2<RemoteFileService>) endpointProvider
                : new DoubleCheckProvider<>(endpointProvider);
        NetworkClient client = cacheProvider.get();
        Provider2<Executor> executorCache = executorProvider instanceof Provider2
                ? (Provider2<Executor>) executorProvider
                : new DoubleCheckProvider<>(executorProvider);
        ChartView.PrintService settings = settingsProvider.get();
        return new Handler2(config, endpointCache, client, executorCache, settings);
    }
}
