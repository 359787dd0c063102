package app.core;

import android.content.Context;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The app's HTTP client factory. Every client answers from the bundled mock assets when one
 * matches (MockAssetInterceptor, MockInterceptor), and BackendRedirect sends the rest to the
 * backend replacement when its setting is given.
 */
public final class RetrofitFactory {

    private RetrofitFactory() {
    }

    public static OkHttpClient httpClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        Context context = SurveyApplication.getAppContext();
        if (context != null) {
            builder.addInterceptor(new MockAssetInterceptor(context));
            UserContext.MemberSession session = UserContext.MemberSession.instance;
            builder.addInterceptor(new MockInterceptor(context, session != null && session.userId != null ? session.userId : ""));
        }
        builder.addInterceptor(new BackendRedirect());
        return builder.build();
    }

    /**
     * A Retrofit on the shared client with Gson conversion and RxJava 2 call adaption.
     */
    public static Retrofit create(String baseUrl) {
        return new Retrofit.Builder()
                .client(httpClient())
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }
}
