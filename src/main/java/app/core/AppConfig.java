package app.core;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * The app's configuration as the group benefits screens and the asset-pack services read it: the
 * environment set in EnvironmentConfig.
 */
public final class AppConfig {

    public static final AppConfig instance = new AppConfig();

    private static final Lazy<AppConfig> config = LazyKt.lazy(() -> instance);

    public Environment environment = EnvironmentConfig.instance.environment;

    public static Lazy<AppConfig> getConfig() {
        return config;
    }
}
