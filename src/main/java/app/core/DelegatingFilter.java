package app.core;

/**
 * Forwards every builder call to the wrapped builder. Each method returns whatever the delegate
 * returns, not this wrapper, so later chained calls go straight to the delegate.
 */
public final class DelegatingFilter extends HttpResponse.Builder {
    HttpResponse.Builder delegate;

    static {
        LoggerFactory.initialize();
    }

    /**
     * delegate is expected to be non-null. A null one fails on the first forwarded call.
     */
    public DelegatingFilter(HttpResponse.Builder delegate) {
        this.delegate = delegate;
    }

    @Override
    public final HttpResponse.Builder request(Request request) {
        return delegate.request(request);
    }

    @Override
    public final HttpResponse.Builder protocol(Protocol protocol) {
        return delegate.protocol(protocol);
    }

    @Override
    public final HttpResponse.Builder code(int code) {
        return delegate.code(code);
    }

    @Override
    public final HttpResponse.Builder message(String message) {
        return delegate.message(message);
    }

    @Override
    public final HttpResponse.Builder handshake(Handshake handshake) {
        return delegate.handshake(handshake);
    }

    @Override
    public final HttpResponse.Builder header(String name, String value) {
        return delegate.header(name, value);
    }

    @Override
    public final HttpResponse.Builder addHeader(String name, String value) {
        return delegate.addHeader(name, value);
    }

    @Override
    public final HttpResponse.Builder headers(Headers headers) {
        return delegate.headers(headers);
    }

    @Override
    public final HttpResponse.Builder body(ResponseBody body) {
        return delegate.body(body);
    }

    @Override
    public final HttpResponse.Builder networkResponse(HttpResponse networkResponse) {
        return delegate.networkResponse(networkResponse);
    }

    @Override
    public final HttpResponse.Builder cacheResponse(HttpResponse cacheResponse) {
        return delegate.cacheResponse(cacheResponse);
    }

    @Override
    public final HttpResponse.Builder priorResponse(HttpResponse priorResponse) {
        return delegate.priorResponse(priorResponse);
    }

    @Override
    public final HttpResponse build() {
        // The built response comes entirely from the delegate.
        return delegate.build();
    }
}
