package app.core;

import com.teldelor.mobile.gbrs.services.model.PublicToken;

import java.lang.reflect.Proxy;

public interface PublicTokenService {
    Factory FACTORY = Factory.INSTANCE;

    /**
     * These headers go with every token request; the full target comes from the url argument.
     */
    @Headers({
            "Content-Type:application/json",
            "x-application-id:APPLICATION_ID",
            "x-app-version:3.5.1"
    })
    @POST
    ObservableResult<PublicToken.Result> requestToken(@Url String url, @Body PublicToken.Request requestBody);

    final class Factory {
        static final Factory INSTANCE = new Factory();

        private Factory(){}

        /**
         * The interface is validated before the proxy is built, and every call on the proxy goes
         * through the invocation handler.
         */
        public static PublicTokenService create() {
          final String base = "https://operations-api.example/";
          ApiClient apiClient = RetrofitFactory.create(base);
          RetrofitValidator.validate(PublicTokenService.class);
          Object object = Proxy.newProxyInstance(PublicTokenService.class.getClassLoader(), new Class[] {PublicTokenService.class}, new ServiceInvocationHandler(apiClient, PublicTokenService.class));
          Intrinsics.checkNotNullExpressionValue(object, "retrofit.create(PublicTokenService::class.java)");
          return((PublicTokenService)object);
        }
    }
}
