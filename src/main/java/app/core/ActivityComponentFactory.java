/*
 * Builds an AssetPackSession each time get() is called, from eight injected providers. The config
 * and analytics providers are resolved here and cast to their types. The session and executor
 * providers are passed on as Provider2 objects without being resolved: each is wrapped in
 * DoubleCheckProvider unless it already is a Provider2. The cache, network, print and error
 * providers are called too, but their results are dropped.
 */
package app.core;

import java.util.concurrent.Executor;

public final class ActivityComponentFactory implements ServiceProvider {
    private final ServiceProvider<AppConfig> configProvider;
    private final ServiceProvider<RemoteFileService> sessionProvider;
    private final ServiceProvider<AnalyticsTracker> analyticsProvider;
    private final ServiceProvider<CacheManager> cacheProvider;
    private final ServiceProvider<NetworkClient> networkProvider;
    private final ServiceProvider<ChartView.PrintService> printProvider;
    private final ServiceProvider<ChartView.ErrorReporter> errorProvider;
    private final ServiceProvider<Executor> executorProvider;

    @Override
    public final Object get() {
        Object config = this.configProvider.get();
        ServiceProvider<RemoteFileService> session = this.sessionProvider;
        // The provider is reused if it already implements Provider2 and wrapped otherwise; get()
        // is never called on it here, so this method creates no RemoteFileService.
        Provider2 lazySession = session instanceof Provider2 ? (Provider2) session : new DoubleCheckProvider<>(session);
        Object analytics = this.analyticsProvider.get();
        // These four results are discarded, but each call still runs on every get(), in this
        // order, after analytics is resolved and before the executor is wrapped.
        this.cacheProvider.get();
        this.networkProvider.get();
        this.printProvider.get();
        this.errorProvider.get();
        ServiceProvider<Executor> executor = this.executorProvider;
        Provider2 lazyExecutor = executor instanceof Provider2 ? (Provider2) executor : new DoubleCheckProvider<>(executor);

        // The casts rely on the providers returning AppConfig and AnalyticsTracker; any other type
        // throws ClassCastException here.
        return new AssetPackSession((AppConfig) config, lazySession, (AnalyticsTracker) analytics, lazyExecutor);
    }

    public ActivityComponentFactory(ServiceProvider<AppConfig> configProvider, ServiceProvider<RemoteFileService> sessionProvider, ServiceProvider<AnalyticsTracker> analyticsProvider, ServiceProvider<CacheManager> cacheProvider, ServiceProvider<NetworkClient> networkProvider, ServiceProvider<ChartView.PrintService> printProvider, ServiceProvider<ChartView.ErrorReporter> errorProvider, ServiceProvider<Executor> executorProvider) {
        this.configProvider = configProvider;
        this.sessionProvider = sessionProvider;
        this.analyticsProvider = analyticsProvider;
        this.cacheProvider = cacheProvider;
        this.networkProvider = networkProvider;
        this.printProvider = printProvider;
        this.errorProvider = errorProvider;
        this.executorProvider = executorProvider;
    }
}
