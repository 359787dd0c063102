/*
 * Declares two Retrofit GET endpoints for provider lists, one as a Kotlin suspend call and one
 * returning a Call. A factory builds the implementation.
 */
package app.core;

import com.teldelor.mobile.gb.models.submitclaim.PProviders;
import com.teldelor.mobile.gb.models.submitclaim.Providers;


import kotlin.coroutines.Continuation;
import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Url;

public interface ProviderService {
    ProviderServiceFactory FACTORY = ProviderServiceFactory.INSTANCE;

    /**
     * The trailing Continuation makes Retrofit treat this as a suspend function that resumes with
     * the parsed PProviders. The URL comes with each call, and null header values are left out.
     */
    @GET
    Object listProvidersSuspend(@Url String url, @Header("Authorization") String authorization, @Header("x-Authorization") String xAuthorization, @Header("Accept-Language") String acceptLanguage, Continuation<? super PProviders> continuation);

    /**
     * Returns a Call of Providers that the caller runs with execute or enqueue.
     */
    @GET
    Call<Providers> listProviders(@Url String url, @Header("Authorization") String authorization, @Header("x-Authorization") String xAuthorization, @Header("Accept-Language") String acceptLanguage);

    final class ProviderServiceFactory {
        static final ProviderServiceFactory INSTANCE = new ProviderServiceFactory();

        private ProviderServiceFactory() {
        }

        public static ProviderService create() {
            Retrofit retrofit = RetrofitFactory.create("https://api.example/");
            // Retrofit's proxy, backed by this Retrofit instance, serves the interface calls
            ProviderService providerService = retrofit.create(ProviderService.class);
            return providerService;
        }
    }
}
