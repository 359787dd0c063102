package app.core;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;

public final class Endpoints {
    public static final Endpoints instance = new Endpoints();

    /** Lazily built from the base URL of the current environment. **/
    public static final Lazy baseUrl;

    static {
        // baseUrl wraps the shared BaseUrlInitializer; its value is the client that initializer
        // creates.
        Function0 initializer = BaseUrlInitializer.INSTANCE;
        baseUrl = new SynchronizedLazy<>(initializer, (byte) 0);
    }

    private Endpoints() {
    }
}
