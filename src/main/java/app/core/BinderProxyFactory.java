package app.core;

import android.os.IBinder;

/**
 * The proxy for a service binder. No service of the app names an interface, so the binder
 * stands for itself.
 */
public final class BinderProxyFactory {
    private BinderProxyFactory() {
    }

    public static Object createProxy(IBinder iBinder) {
        return iBinder;
    }
}
