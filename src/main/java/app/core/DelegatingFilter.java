/*
 * Wraps another OkHttp Response.Builder and forwards each overridden builder call to it, so the
 * response is assembled and built by the delegate. Each forwarded method returns the delegate's
 * own return value rather than this wrapper, so a chain such as wrapper.code(200).message("OK")
 * leaves the wrapper after the first call and continues on the delegate.
 */
package app.core;

import com.newrelic.agent.android.logging.AgentLogManager;

import okhttp3.Handshake;
import okhttp3.Headers;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class DelegatingFilter extends Response.Builder {
    /**
     * Set once by the constructor; a null delegate makes every forwarded call throw.
     */
    Response.Builder delegate;

    static {
        AgentLogManager.getAgentLog();
    }

    public DelegatingFilter(Response.Builder delegate) {
        this.delegate = delegate;
    }

    @Override
    public final Response.Builder request(Request request) {
        return delegate.request(request);
    }

    @Override
    public final Response.Builder protocol(Protocol protocol) {
        return delegate.protocol(protocol);
    }

    @Override
    public final Response.Builder code(int code) {
        return delegate.code(code);
    }

    @Override
    public final Response.Builder message(String message) {
        return delegate.message(message);
    }

    @Override
    public final Response.Builder handshake(Handshake handshake) {
        return delegate.handshake(handshake);
    }

    @Override
    public final Response.Builder header(String name, String value) {
        return delegate.header(name, value);
    }

    @Override
    public final Response.Builder addHeader(String name, String value) {
        return delegate.addHeader(name, value);
    }

    @Override
    public final Response.Builder headers(Headers headers) {
        return delegate.headers(headers);
    }

    @Override
    public final Response.Builder body(ResponseBody body) {
        return delegate.body(body);
    }

    @Override
    public final Response.Builder networkResponse(Response networkResponse) {
        return delegate.networkResponse(networkResponse);
    }

    @Override
    public final Response.Builder cacheResponse(Response cacheResponse) {
        return delegate.cacheResponse(cacheResponse);
    }

    @Override
    public final Response.Builder priorResponse(Response priorResponse) {
        return delegate.priorResponse(priorResponse);
    }

    /**
     * Returns the delegate's Response; none of these overrides fill the builder state inherited
     * from the superclass, so the result depends only on what was set on the delegate.
     */
    @Override
    public final Response build() {
        return delegate.build();
    }
}
