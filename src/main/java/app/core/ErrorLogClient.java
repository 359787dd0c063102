/*
 * Extends Session2 to act as both an OkHttp interceptor and a Retrofit client for the utility API.
 * The constructor copies the inherited HTTP client, adds this object as an interceptor and builds
 * a UtilityApi with Jackson conversion. logError wraps a message and a module into a
 * LogErrorRequest and aims it at the error log URL. The interceptor falls back to the UserContext
 * singleton when this session has no access token, and it picks the id token according to which
 * login is active. TransactionData separately records the url, timing, status and byte counts of
 * one network request.
 */
package app.core;

import com.teldelor.mobile.gbrs.services.model.LogErrorRequest;
import com.teldelor.mobile.gbrs.services.model.LogErrorResult;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.newrelic.agent.android.distributedtracing.TraceContext;

import kotlin.jvm.internal.Intrinsics;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.jackson.JacksonConverterFactory;

public final class ErrorLogClient
        extends Session2
        implements Interceptor {
    /**
     * Set once in the constructor, which checks the result of create for null.
     */
    public final UtilityApi utilityApi;

    @Override
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        String token = accessToken;
        // When this session has no access token, the token from UserContext is used instead, and
        // the singleton is created first if it does not exist yet.
        if (accessToken == null) {
            if (UserContext.instance == null) {
                UserContext.instance = new UserContext();
            }
            Intrinsics.checkNotNullExpressionValue(UserContext.instance, "UserContext.getInstance()");
            token = UserContext.instance.accessToken;
        }
        Request request = chain.request();
        Request.Builder requestBuilder = request.newBuilder().header("Authorization", "Bearer ".concat(String.valueOf(token))).header("Accept-Language", SurveyApplication.getAppContext().getString(2131821284)).header("MLI-Session-Correlation-Id", sessionCorrelationId).header("MLI-Dtt-Correlation-Id", UUID.randomUUID().toString()).header("x-device-id", deviceId).header("x-vendor-id", vendorId()).header("x-jailbroken-flag", jailbrokenFlag);
        Intrinsics.checkNotNullExpressionValue(AppTracker.getInstance(), "Navigation.getInstance()");
        // A GRS login takes priority and uses this session's idToken. Otherwise a GB login uses
        // the idToken from UserContext. With neither login, no x-Authorization header is added.
        if (AppTracker.isGrsLoggedIn()) {
            requestBuilder.header("x-Authorization", new StringBuilder("Bearer ").append(idToken).toString());
        } else {
            Intrinsics.checkNotNullExpressionValue(AppTracker.getInstance(), "Navigation.getInstance()");
            if (AppTracker.isGbLoggedIn()) {
                StringBuilder builder = new StringBuilder("Bearer ");
                if (UserContext.instance == null) {
                    UserContext.instance = new UserContext();
                }
                UserContext userContext = UserContext.instance;
                Intrinsics.checkNotNullExpressionValue(userContext, "UserContext.getInstance()");
                requestBuilder.header("x-Authorization", builder.append(userContext.idToken).toString());
            }
        }

        return chain.proceed(requestBuilder.build());
    }

    public ErrorLogClient() {
        // newBuilder keeps the settings of the inherited client. interceptors().add places this
        // object after any application interceptors that are already registered.
        OkHttpClient baseClient = getHttpClient();
        OkHttpClient.Builder clientBuilder = baseClient.newBuilder();
        Interceptor interceptor = (Interceptor) this;
        clientBuilder.interceptors().add(interceptor);
        OkHttpClient client = clientBuilder.build();
        Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
        retrofitBuilder.client(client);
        String baseUrl = getBaseUrl();
        Retrofit.Builder urlBuilder = retrofitBuilder.baseUrl(baseUrl);
        ObjectMapper mapper = getObjectMapper();
        // A null mapper stops construction here, before Retrofit is built.
        if (mapper == null) {
            throw new NullPointerException("mapper == null");
        }
        JacksonConverterFactory converterFactory = JacksonConverterFactory.create(mapper);
        urlBuilder.addConverterFactory(converterFactory);
        Retrofit retrofit = urlBuilder.build();
        // Retrofit.create returns a proxy that implements UtilityApi.
        Object service = retrofit.create(UtilityApi.class);
        Intrinsics.checkNotNullExpressionValue(service, "retrofit.create(UtilityApi::class.java)");
        utilityApi = (UtilityApi) service;
    }

    public final Call<LogErrorResult> logError(String message, String module) {
        Intrinsics.checkNotNullParameter(message, "message");
        Intrinsics.checkNotNullParameter(module, "module");
        // LinkedHashMap keeps insertion order, so module comes before url. The url entry is always
        // an empty string here.
        Map<String, String> request = new LinkedHashMap<>();
        request.put("module", module);
        request.put("url", "");
        LogErrorRequest errorRequest = new LogErrorRequest(message, request);
        UtilityApi api = this.utilityApi;
        // Returns a Call that has not run yet. Nothing is sent until the caller executes or
        // enqueues it.
        return api.logError(ApiConfig.BenefitUrls.getErrorLogUrl(), errorRequest);
    }

    /**
     * Records one network transaction. The url is stored without its query or ';' suffix, and
     * timestamp holds the construction time.
     */
    public static final class TransactionData {
        public Object errorCodeLock;
        public int errorCode;
        public String ˊॱ;
        public Map<String, String> ॱˊ;
        public String url;
        public String httpMethod;
        private String carrier;
        public float time;
        public int statusCode;
        public long bytesSent;
        public long bytesReceived;
        public String appData;
        private String wanType;
        public long timestamp;
        public TraceContext ᐝ;

        public TransactionData(String url, String httpMethod, String carrier, float time, int statusCode, int errorCode, long bytesSent, long bytesReceived, String appData, String wanType, TraceContext networkInfo) {
            this.errorCodeLock = new Object();
            this.errorCode = 0;
            this.ˊॱ = null;
            this.ॱˊ = null;
            // cut the url at the query string, else at the first ';'
            int end = url.indexOf(63);
            // '?' is searched first, so a ';' that comes before it is kept. For example, "/p;a?q"
            // becomes "/p;a", while "/p;a" becomes "/p", and a url with neither character is kept
            // whole.
            if (end < 0) {
                end = url.indexOf(59);
                if (end < 0) {
                    end = url.length();
                }
            }
            this.url = url.substring(0, end);
            this.httpMethod = httpMethod;
            this.carrier = carrier;
            this.time = time;
            this.statusCode = statusCode;
            this.errorCode = errorCode;
            this.bytesSent = bytesSent;
            this.bytesReceived = bytesReceived;
            this.appData = appData;
            this.wanType = wanType;
            // Epoch milliseconds at construction, not at the time the request was made.
            this.timestamp = System.currentTimeMillis();
            this.ˊॱ = null;
            this.ॱˊ = null;
            this.ᐝ = networkInfo;
        }

        public final int getErrorCode() {
            // Holds errorCodeLock while reading, so the read waits for any other code that is
            // synchronized on that same lock.
            synchronized (this.errorCodeLock) {
                return this.errorCode;
            }
        }

        @Override
        public final String toString() {
            StringBuilder builder = new StringBuilder("TransactionData{timestamp=");
            // The output includes the lock object's default string and the private carrier and
            // wanType fields, but leaves out the fields with non-Latin names and the trace
            // context.
            builder.append(this.timestamp).append(", url='").append(this.url).append('\'').append(", httpMethod='").append(this.httpMethod).append('\'').append(", carrier='").append(this.carrier).append('\'').append(", time=").append(this.time).append(", statusCode=").append(this.statusCode).append(", errorCode=").append(this.errorCode).append(", errorCodeLock=").append(this.errorCodeLock).append(", bytesSent=").append(this.bytesSent).append(", bytesReceived=").append(this.bytesReceived).append(", appData='").append(this.appData).append('\'').append(", wanType='").append(this.wanType).append('\'').append('}');
            return builder.toString();
        }

        /**
         * Leaves every field at its Java default value.
         */
        private TransactionData() {
        }
    }
}
