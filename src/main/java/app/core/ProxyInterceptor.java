package app.core;

import java.io.IOException;

final class ProxyInterceptor implements Interceptor
{
    /**
     * Single shared instance. The interceptor keeps no state.
     */
    public static final ProxyInterceptor instance;

    static {
        instance = new ProxyInterceptor();
    }

    public ProxyInterceptor() {
    }

    @Override
    public final HttpResponse intercept(final Chain chain) throws IOException {
        // Rebuilds the request through RequestBuilders before passing it on. This code returns the
        // response unchanged.
        return chain.proceed(RequestBuilders.build(new HttpRequest.RequestBuilder(chain.request())));
    }
}
