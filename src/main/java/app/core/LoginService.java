package app.core;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.Looper;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.teldelor.mobile.gb.services.model.Login;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * Signs the member in to group benefits: posts the plan, certificate and password that
 * GbLoginActivity copied into UserContext to the token URL, keeps the token in UserContext and
 * reports the outcome through LoginState. It stops itself once the answer is in.
 */
public class LoginService extends Service {

    interface LoginApi {
        @POST
        Call<Login.Result> signIn(@Url String url, @Body Login.Request request);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        UserContext userContext = UserContext.getInstance();
        Login.Request request = new Login.Request("member", userContext.planNumber, userContext.memberNumber, userContext.password);
        Retrofit retrofit = RetrofitFactory.create(ApiConfig.getBaseUrl() + "/");
        retrofit.create(LoginApi.class).signIn(ApiConfig.getBaseUrl() + ApiConfig.getOauthTokenPath(), request).enqueue(new Callback<Login.Result>() {
            @Override
            public void onResponse(Call<Login.Result> call, Response<Login.Result> response) {
                Login.Result result = response.body();
                if (response.isSuccessful() && result != null) {
                    UserContext context = UserContext.getInstance();
                    context.accessToken = result.getAccess_token();
                    // The group-benefits answer carries one token; it serves both bearer headers.
                    context.idToken = result.getAccess_token();
                    context.isLoggedIn = true;
                    // The signed-in contract and certificate, under the names the card, statement and claim screens read.
                    context.footerText = context.planNumber;
                    context.emptyText = context.memberNumber;
                    LoginState.setLoginSuccess(true);
                } else {
                    LoginState.setLoginError(String.valueOf(response.code()));
                }
                stopSelf(startId);
            }

            @Override
            public void onFailure(Call<Login.Result> call, Throwable t) {
                LoginState.setLoginError(t.getMessage() != null ? t.getMessage() : t.toString());
                stopSelf(startId);
            }
        });
        return START_NOT_STICKY;
    }

    /**
     * The outcome of the last sign-in, observed by the sign-in screen.
     */
    public static final class LoginState {

        private static final MutableLiveData<Boolean> loginSuccess = new MutableLiveData<>();
        private static final MutableLiveData<String> loginError = new MutableLiveData<>();

        private LoginState() {
        }

        public static LiveData<Boolean> getLoginSuccess() {
            return loginSuccess;
        }

        public static LiveData<String> getLoginError() {
            return loginError;
        }

        public static void setLoginSuccess(boolean success) {
            set(loginSuccess, success);
        }

        static void setLoginError(String error) {
            set(loginError, error);
        }

        /** Clears the last error. */
        public static void reset() {
            set(loginError, null);
        }

        private static <T> void set(MutableLiveData<T> data, T value) {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                data.setValue(value);
            } else {
                data.postValue(value);
            }
        }
    }
}
