/*
 * Declares Retrofit calls for a claim type's daily limit and expense types. Each call takes its
 * full address and the auth and language headers from the caller. FACTORY builds the
 * implementation.
 */
package app.core;

import com.teldelor.mobile.gb.models.submitclaim.DailylimitResponse;
import com.teldelor.mobile.gb.models.submitclaim.ExpenseType;

import java.util.List;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Url;

/**
 * A claim type's daily limit and its expense types.
 */
public interface ExpenseService {
    ExpenseServiceFactory FACTORY = ExpenseServiceFactory.INSTANCE;

    @GET
    Call<DailylimitResponse> getDailyLimit(@Url String url, @Header("Authorization") String authorization, @Header("x-Authorization") String xAuthorization, @Header("Accept-Language") String acceptLanguage);

    @GET
    Call<List<ExpenseType>> getExpenseTypes(@Url String url, @Header("Authorization") String authorization, @Header("x-Authorization") String xAuthorization, @Header("Accept-Language") String acceptLanguage);

    final class ExpenseServiceFactory {
        static final ExpenseServiceFactory INSTANCE = new ExpenseServiceFactory();

        private ExpenseServiceFactory() {
        }

        public static ExpenseService create() {
            Retrofit retrofit = RetrofitFactory.create("https://api.example/");
            return retrofit.create(ExpenseService.class);
        }
    }
}
