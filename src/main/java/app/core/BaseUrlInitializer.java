/*
 * Builds the API service for the lazy base URL holder. It picks one of two hosts by the configured
 * environment, adds a slash and passes the URL to the Retrofit factory.
 */
package app.core;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class BaseUrlInitializer extends Lambda implements Function0 {
    public static final BaseUrlInitializer INSTANCE = new BaseUrlInitializer();

    @Override
    public final Object invoke() {
        StringBuilder sb = new StringBuilder();
        String host;
        // obtain host
        if (((AppConfig2) AppConfig2.getConfig().getValue()).environment == Environment2.CAE) {
            host = "https://cae.mesh.example";
        } else {
            host = "https://cac.mesh.example";
        }
        // Retrofit requires a base URL that ends in a slash.
        sb.append(host).append("/");

        return RetrofitFactory.create(sb.toString()).create(ApiService.class);
    }

    BaseUrlInitializer() {
        // Arity 0, matching Function0.
        super(0);
    }
}
