/*
 * OkHttp interceptor that rebuilds each request unchanged and passes it on; one shared instance is
 * created statically.
 */
package app.core;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

final class ProxyInterceptor implements Interceptor
{
    public static final ProxyInterceptor instance;

    static {
        instance = new ProxyInterceptor();
    }

    public ProxyInterceptor() {
    }

    @Override
    public final Response intercept(final Chain chain) throws IOException {
        return chain.proceed(chain.request().newBuilder().build());
    }
}
