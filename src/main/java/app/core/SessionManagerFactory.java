/*
 * Provides a new Executor2 on each get, built from the AppConfig the wrapped provider returns.
 */
package app.core;

public final class SessionManagerFactory implements ServiceProvider {
    private final ServiceProvider<AppConfig> provider;

    public SessionManagerFactory(ServiceProvider<AppConfig> provider) {
        this.provider = provider;
    }

    @Override
    public final Object get() {
        Object appCfg = this.provider.get();
        return new Executor2((AppConfig)appCfg);
    }
}
