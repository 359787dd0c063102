package app.core;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * The app's configuration, created once on first use: the environment whose hosts the endpoint
 * tables choose (ApiConfig, BaseUrlInitializer), as set in EnvironmentConfig.
 */
public final class AppConfig2 {

    private static final Lazy<AppConfig2> config = LazyKt.lazy(AppConfig2::new);

    public Environment2 environment = Environment2.valueOf(EnvironmentConfig.instance.environment.name());

    public static Lazy<AppConfig2> getConfig() {
        return config;
    }
}
