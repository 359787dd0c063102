package app.core;

import com.teldelor.mobile.gb.models.submitclaim.PProviders;
import com.teldelor.mobile.gb.models.submitclaim.Providers;

import java.lang.reflect.Proxy;

import kotlin.coroutines.Continuation;
import app.core.gC;
import o.gy$3;
import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Url;

public interface ProviderService {
    ProviderServiceFactory FACTORY = ProviderServiceFactory.INSTANCE;

    @GET
    Object listProvidersSuspend(@Url String url, @Header("Authorization") String authorization, @Header("x-Authorization") String xAuthorization, @Header("Accept-Language") String acceptLanguage, Continuation<? super PProviders> continuation);

    @GET
    Call<Providers> listProviders(@Url String url, @Header("Authorization") String authorization, @Header("x-Authorization") String xAuthorization, @Header("Accept-Language") String acceptLanguage);

    final class ProviderServiceFactory {
        static final ProviderServiceFactory INSTANCE = new ProviderServiceFactory();

        private ProviderServiceFactory() {
        }

        /**
         * Each call builds a new Retrofit instance and a new proxy.
         */
        public static ProviderService create() {
            Retrofit retrofit = RetrofitFactory.create("https://api.example/");
            gC.ॱ(ProviderService.class);
            // Proxy backed by the Retrofit instance that serves the interface calls
            ProviderService providerService = (ProviderService) Proxy.newProxyInstance(ProviderService.class.getClassLoader(), new Class[]{ProviderService.class}, new gy$3(retrofit, ProviderService.class));
            return providerService;
        }
    }
}
