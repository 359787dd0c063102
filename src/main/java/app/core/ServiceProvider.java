/*
 * Builds a new Callbacks2 on every get call from three suppliers. The app config and login
 * preferences are read at once, while the remote file service is passed on as a LazyValue rather
 * than as a resolved value.
 */
package app.core;

public final class ServiceProvider implements ValueSupplier {
    private final ValueSupplier<AppConfig> appConfigSupplier;
    private final ValueSupplier<RemoteFileService> remoteFileServiceSupplier;
    private final ValueSupplier<LoginPreferences> loginPreferencesSupplier;

    @Override
    public final Object get() {
        AppConfig appConfig = appConfigSupplier.get();
        ValueSupplier<RemoteFileService> supplier = this.remoteFileServiceSupplier;
        // reuse the supplier when it is already lazy, otherwise wrap it
        LazyValue remoteFileService = supplier instanceof LazyValue ? (LazyValue) supplier : new LazyValueAdapter<>(supplier);
        return new Callbacks2(appConfig, remoteFileService, loginPreferencesSupplier.get());
    }

    /**
     * The three suppliers are stored as given and queried again on every get.
     */
    public ServiceProvider(ValueSupplier<AppConfig> appConfigSupplier, ValueSupplier<RemoteFileService> remoteFileServiceSupplier, ValueSupplier<LoginPreferences> loginPreferencesSupplier) {
        this.appConfigSupplier = appConfigSupplier;
        this.remoteFileServiceSupplier = remoteFileServiceSupplier;
        this.loginPreferencesSupplier = loginPreferencesSupplier;
    }
}
