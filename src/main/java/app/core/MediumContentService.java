/*
 * Declares a Retrofit GET endpoint returning MediumContent lists, with a factory that builds its
 * implementation from a Retrofit made by RetrofitFactory.
 */
package app.core;

import com.teldelor.mobile.gb.models.submitclaim.MediumContent;

import java.util.List;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Url;

public interface MediumContentService {
    MediumContentServiceFactory FACTORY = MediumContentServiceFactory.INSTANCE;

    /**
     * The full URL is given on each call, and Retrofit omits any header whose value is null.
     */
    @GET
    Call<List<MediumContent>> fetchMediumContents(@Url String url, @Header("Authorization") String authorization, @Header("x-Authorization") String xAuthorization, @Header("Accept-Language") String acceptLanguage);

    final class MediumContentServiceFactory {
        static final MediumContentServiceFactory INSTANCE = new MediumContentServiceFactory();

        private MediumContentServiceFactory() {
        }

        public static MediumContentService create() {
            // Retrofit resolves each call's own URL against this base, so an absolute URL replaces
            // the base.
            Retrofit retrofit = RetrofitFactory.create("https://api.example/");
            // Retrofit's proxy, backed by this Retrofit instance, serves the interface calls
            MediumContentService mediumContentService = retrofit.create(MediumContentService.class);
            return mediumContentService;
        }
    }
}
