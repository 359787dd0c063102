/*
 * Wires together the providers that supply asset-pack services and hands three of their values to
 * an AssetPackExtractionService. The constructor builds each provider from a ModuleHolder in
 * dependency order, wrapping most in DoubleCheckProvider. Two of them, packStateProvider and
 * sessionStoreProvider, start as empty DelegateFactory placeholders, because providers built
 * earlier must take them before the providers they stand for can exist. Their delegates are filled
 * in later in the same constructor. injectMembers reads from the finished graph, and
 * extractAssetPacks is a separate static entry that queues work on the executor from
 * ActionRuntime.
 */
package app.core;

import android.content.Context;

import com.google.android.play.core.assetpacks.AssetPackExtractionService;

import java.util.concurrent.Executor;

public final class AssetPackComponent implements AssetPackInjector {
    /**
     * Source of the Context that injectMembers hands out; only the one-argument constructor sets
     * it.
     */
    private ModuleHolder module;
    private ValueSupplier<Context> context;
    private ValueSupplier<PackageVersionCache> extractionConfigProvider;
    private ValueSupplier<AppConfig> serviceProvider;
    private ValueSupplier<ChartView.PrintService> listenerProvider;
    private ValueSupplier<ModuleManager> packLocationsProvider;
    private ValueSupplier<String> packNameProvider;
    private ValueSupplier<RemoteFileService> packStateProvider;
    private ValueSupplier<Executor> executorProvider;
    private ValueSupplier<NetworkClient> assetPackStorageProvider;
    private ValueSupplier<AnalyticsTracker> sessionStoreProvider;
    private ValueSupplier<EventSink2> splitInstallProvider;
    private ValueSupplier<SpendingAccountAdapter.TaskConfig> assetPackServiceProvider;
    private ValueSupplier<Executor2> notificationProvider;
    private ValueSupplier<Handler2> fileStoreProvider;
    private ValueSupplier<LoginPreferences> httpClientProvider;
    private ValueSupplier<Callbacks2> clockProvider;
    private ValueSupplier<NetworkServiceFactory> extractorProvider;
    private ValueSupplier<Session> verifierProvider;
    private ValueSupplier<ExtractorLooper> taskQueueProvider;
    private ValueSupplier<ChartView.ErrorReporter> checkerProvider;
    private ValueSupplier<Executor> backgroundExecutorProvider;
    private ValueSupplier<TransformerFactory> pluginProvider;
    private ValueSupplier<CacheManager> licenseProvider;
    private ValueSupplier<AssetPackSessions.AssetPackSession> serviceInjectorProvider;

    public AssetPackComponent() {
    }

    public AssetPackComponent(ModuleHolder builder) {
        this.module = builder;
        this.context = new ContextProvider(builder);
        this.extractionConfigProvider = new DoubleCheckProvider<>(
            new ContextManagerFactory(this.context)
        );
        this.serviceProvider = new DoubleCheckProvider<>(
            new PackageVersionFactory(this.context, this.extractionConfigProvider)
        );
        this.listenerProvider = new DoubleCheckProvider<>(
            Aux.ListenerHolder.INSTANCE
        );
        this.packLocationsProvider = new DoubleCheckProvider<>(
            new PackLocationsFactory(this.context, this.listenerProvider)
        );
        this.packNameProvider = new DoubleCheckProvider<>(
            new PackNameFactory(this.context)
        );
        // Placeholder that lets the storage, service and state providers below take
        // packStateProvider now. Its real delegate, provider2, needs pluginProvider and is only
        // attached near the end.
        this.packStateProvider = new DelegateFactory<>();
        this.executorProvider = new DoubleCheckProvider<>(
            Transformer.EXECUTOR_SERVICE
        );
        this.assetPackStorageProvider = new DoubleCheckProvider<>(
            new AssetPackStorageFactory(this.serviceProvider, this.packStateProvider, this.listenerProvider, this.executorProvider)
        );
        // Second placeholder, passed to ServiceFactory before any delegate exists. It is filled
        // once the PluginFactory provider has been built.
        this.sessionStoreProvider = new DelegateFactory<>();
        this.splitInstallProvider = new DoubleCheckProvider<>(
            new ServiceFactory(this.serviceProvider, this.packStateProvider, this.sessionStoreProvider, this.listenerProvider)
        );
        this.assetPackServiceProvider = new DoubleCheckProvider<>(
            new ServiceConfigFactory(this.serviceProvider)
        );
        this.notificationProvider = new DoubleCheckProvider<>(
            new SessionManagerFactory(this.serviceProvider)
        );
        this.fileStoreProvider = new DoubleCheckProvider<>(
            new ProviderFactory(this.serviceProvider, this.packStateProvider, this.assetPackStorageProvider, this.executorProvider, this.listenerProvider)
        );
        this.httpClientProvider = new DoubleCheckProvider<>(
            Transformer.Inner.INSTANCE
        );
        this.clockProvider = new DoubleCheckProvider<>(
            new ServiceProvider(this.serviceProvider, this.packStateProvider, this.httpClientProvider)
        );
        this.extractorProvider = new DoubleCheckProvider<>(
            new PackStateFactory(this.packStateProvider)
        );
        this.verifierProvider = new DoubleCheckProvider<>(
            new TaskQueueFactory(this.assetPackStorageProvider, this.serviceProvider, this.extractorProvider)
        );
        // Aggregates eight earlier providers, so all of them must already be assigned here. Only
        // packStateProvider may still lack its delegate at this point.
        this.taskQueueProvider = new DoubleCheckProvider<>(
            new ServiceFactory2(this.assetPackStorageProvider, this.packStateProvider, this.splitInstallProvider, this.assetPackServiceProvider, this.notificationProvider, this.fileStoreProvider, this.clockProvider, this.verifierProvider)
        );
        this.checkerProvider = new DoubleCheckProvider<>(
            AuxHolder.INSTANCE
        );
        this.backgroundExecutorProvider = new DoubleCheckProvider<>(
            Transformer.Holder.EXECUTOR
        );
        // Built from nine providers, including the still-empty packStateProvider placeholder. This
        // provider becomes the target of sessionStoreProvider.
        DoubleCheckProvider provider = new DoubleCheckProvider<>(
            new PluginFactory(this.context, this.assetPackStorageProvider, this.taskQueueProvider, this.packStateProvider, this.listenerProvider, this.checkerProvider, this.httpClientProvider, this.executorProvider, this.backgroundExecutorProvider)
        );
        // 委托只能设置一次
        DelegateFactory sessionStoreDelegate = (DelegateFactory) this.sessionStoreProvider;
        if (sessionStoreDelegate.delegate != null) {
            throw new IllegalStateException();
        }
        // Attaching the target closes a cycle. ServiceFactory received sessionStoreProvider before
        // this provider existed, and this provider reaches ServiceFactory's output through
        // taskQueueProvider.
        sessionStoreDelegate.delegate = provider;
        // pluginProvider takes the now-filled sessionStoreProvider and feeds provider2 below, so
        // it has to be built before packStateProvider can be completed.
        this.pluginProvider = new DoubleCheckProvider<>(
            new ProviderSetFactory(this.packNameProvider, this.sessionStoreProvider, this.listenerProvider, this.context, this.extractionConfigProvider, this.executorProvider)
        );
        DoubleCheckProvider provider2 = new DoubleCheckProvider<>(
            new ServiceProvider2(this.context, this.packLocationsProvider, this.pluginProvider)
        );
        // 委托只能设置一次
        DelegateFactory packStateDelegate = (DelegateFactory) this.packStateProvider;
        if (packStateDelegate.delegate != null) {
            throw new IllegalStateException();
        }
        // After this assignment both placeholders point at real providers, and the remaining
        // providers are created in plain order.
        packStateDelegate.delegate = provider2;
        this.licenseProvider = new DoubleCheckProvider<>(
            new LicenseFactory(this.context)
        );
        // This is the value injectMembers assigns to the service; it draws on both completed
        // placeholders.
        this.serviceInjectorProvider = new DoubleCheckProvider<>(
            new ActivityComponentFactory(this.serviceProvider, this.packStateProvider, this.sessionStoreProvider, this.licenseProvider, this.assetPackStorageProvider, this.listenerProvider, this.checkerProvider, this.executorProvider)
        );
        new DoubleCheckProvider<>(
            new ProviderInjector(this.serviceInjectorProvider, this.context)
        );
    }

    /**
     * Returns at once, and AssetPackExtractor.extract runs later on whatever thread the
     * ActionRuntime executor uses.
     */
    public static void extractAssetPacks() {
        ActionRuntime.getExecutor().execute(
            new Runnable() {
                @Override
                public final void run() {
                    AssetPackExtractor.extract();
                }
            }
        );
    }

    @Override
    public final void injectMembers(AssetPackExtractionService assetPackExtractionService) {
        // The null check comes before any field is written, so a missing context throws
        // NullPointerException and leaves the service unchanged.
        Context providedContext = this.module.context;
        if (providedContext == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        // The context is stored as given, while the other two fields take whatever their providers
        // return from get.
        assetPackExtractionService.ˊ = providedContext;
        assetPackExtractionService.ॱ = this.serviceInjectorProvider.get();
        assetPackExtractionService.ˎ = this.serviceProvider.get();
    }
}
