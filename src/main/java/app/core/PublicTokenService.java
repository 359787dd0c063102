/*
 * Declares a Retrofit endpoint that POSTs a token request as JSON and returns the result as an
 * RxJava Observable; Factory.create builds the implementation against a fixed base URL through
 * RetrofitFactory.
 */
package app.core;

import com.teldelor.mobile.gbrs.services.model.PublicToken;

import io.reactivex.Observable;
import kotlin.jvm.internal.Intrinsics;
import retrofit2.Retrofit;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface PublicTokenService {
    /**
     * FACTORY is the singleton instance, but create is static and can be called without it.
     */
    Factory FACTORY = Factory.INSTANCE;

    @Headers({
            "Content-Type:application/json",
            "x-application-id:APPLICATION_ID",
            "x-app-version:3.5.1"
    })
    @POST
    Observable<PublicToken.Result> requestToken(@Url String url, @Body PublicToken.Request requestBody);

    final class Factory {
        static final Factory INSTANCE = new Factory();

        private Factory(){}

        /**
         * Retrofit validates the interface when it builds the proxy, and every call on the proxy goes
         * through Retrofit's invocation handler.
         */
        public static PublicTokenService create() {
          final String base = "https://operations-api.example/";
          Retrofit apiClient = RetrofitFactory.create(base);
          Object object = apiClient.create(PublicTokenService.class);
          Intrinsics.checkNotNullExpressionValue(object, "retrofit.create(PublicTokenService::class.java)");
          return((PublicTokenService)object);
        }
    }
}
