package app.core;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The one setting that replaces the app's servers: when the system property "mobilegbrs.backend"
 * holds a URL (e.g. http://127.0.0.1:8080), every request is sent to its scheme, host and port,
 * keeping path and query. Without it, requests go to the hosts the code names.
 */
public final class BackendRedirect implements Interceptor {

    public static final String PROPERTY = "mobilegbrs.backend";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String backend = System.getProperty(PROPERTY);
        if (backend == null || backend.isEmpty()) {
            return chain.proceed(request);
        }
        HttpUrl target = HttpUrl.get(backend);
        HttpUrl url = request.url().newBuilder().scheme(target.scheme()).host(target.host()).port(target.port()).build();
        return chain.proceed(request.newBuilder().url(url).build());
    }
}
