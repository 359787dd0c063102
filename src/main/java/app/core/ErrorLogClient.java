package app.core;

import com.teldelor.mobile.gbrs.services.model.LogErrorRequest;
import com.teldelor.mobile.gbrs.services.model.LogErrorResult;

import java.io.IOException;
import java.lang.reflect.Proxy;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import app.core.cM;
import app.core.cZ;
import app.core.db;
import app.core.dg;
import app.core.dj;
import app.core.gC;
import app.core.gO;
import app.core.gl;
import app.core.gm;
import app.core.gy;
import o.gy$3;
import app.core.n;
import app.core.u1b8;

/**
 * This class is both the header interceptor, using its own session fields, and the owner of the
 * UtilityApi that posts error logs.
 */
public final class ErrorLogClient
        extends Session2
        implements cZ {
    public final UtilityApi utilityApi;

    @Override
    public final HttpResponse ˋ(cZ.u1c3 chain) throws IOException {
        String token = accessToken;
        if (accessToken == null) {
            if (UserContext.instance == null) {
                UserContext.instance = new UserContext();
            }
            n.ˋ(UserContext.instance, "UserContext.getInstance()");
        }
        dj request = chain.ˋ();
        dj.If requestBuilder = (new dj.If(request)).ˋ("Authorization", "Bearer ".concat(String.valueOf(token))).ˋ("Accept-Language", SurveyApplication.getAppContext().getString(2131821284)).ˋ("MLI-Session-Correlation-Id", sessionCorrelationId).ˋ("MLI-Dtt-Correlation-Id", UUID.randomUUID().toString()).ˋ("x-device-id", deviceId).ˋ("x-vendor-id", vendorId()).ˋ("x-jailbroken-flag", jailbrokenFlag);
        n.ˋ(Navigation.getInstance(), "Navigation.getInstance()");
        // A GRS login takes precedence. GRS uses this session's idToken, GB uses the UserContext
        // idToken, and with neither login no x-Authorization header is sent.
        if (Navigation.isGrsLoggedIn()) {
            requestBuilder.ˋ("x-Authorization", new StringBuilder("Bearer ").append(idToken).toString());
        } else {
            n.ˋ(Navigation.getInstance(), "Navigation.getInstance()");
            if (Navigation.isGbLoggedIn()) {
                StringBuilder builder = new StringBuilder("Bearer ");
                if (UserContext.instance == null) {
                    UserContext.instance = new UserContext();
                }
                UserContext userContext = UserContext.instance;
                n.ˋ(userContext, "UserContext.getInstance()");
                requestBuilder.ˋ("x-Authorization", builder.append(userContext.idToken).toString());
            }
        }

        return chain.ˎ(!(requestBuilder instanceof dj.If) ? requestBuilder.ˏ() : RequestInstrumentation.build((dj.If) requestBuilder));
    }

    public ErrorLogClient() {
        dg baseClient = createClient();
        dg.u1c3 clientBuilder = new dg.u1c3(baseClient);
        cZ interceptor = (cZ) this;
        // The client adds itself as interceptor, so every UtilityApi call goes through the header
        // method above.
        clientBuilder.ˎ.add(interceptor);
        dg client = new dg(clientBuilder);
        gy.If retrofitBuilder = new gy.If();
        retrofitBuilder.ˏ = gC.ˋ((cM.u269) gC.ˋ(client, "client == null"), "factory == null");
        String baseUrl = getBaseUrl();
        gC.ˋ(baseUrl, "baseUrl == null");
        gy.If urlBuilder = retrofitBuilder.ॱ(db.ˏ(baseUrl));
        u1b8 mapper = createMapper();
        // A null mapper fails construction with NullPointerException("mapper == null") before any
        // service is built.
        if (mapper == null) {
            throw new NullPointerException("mapper == null");
        }
        gm.u131 converterFactory = (gm.u131) new gO(mapper);
        urlBuilder.ˋ.add(gC.ˋ(converterFactory, "factory == null"));
        gy retrofit = urlBuilder.ˏ();
        gC.ॱ(UtilityApi.class);
        // utilityApi is a dynamic proxy over the UtilityApi interface, bound to this retrofit
        // instance.
        Object service = Proxy.newProxyInstance(UtilityApi.class.getClassLoader(), new Class[]{UtilityApi.class},
                new gy$3(retrofit, UtilityApi.class));
        n.ˋ(service, "retrofit.create(UtilityApi::class.java)");
        utilityApi = (UtilityApi) service;
    }

    public final gl<LogErrorResult> logError(String message, String module) {
        n.ˎ(message, "message");
        n.ˎ(module, "module");
        // LinkedHashMap keeps "module" ahead of "url" in the request, and url is always sent
        // empty.
        Map<String, String> request = new LinkedHashMap<>();
        request.put("module", module);
        request.put("url", "");
        LogErrorRequest errorRequest = new LogErrorRequest(message, request);
        UtilityApi api = this.utilityApi;
        return api.logError(ApiConfig.BenefitUrls.getErrorLogUrl(), errorRequest);
    }

    /**
     * Record of one network call. timestamp is set at construction, not when the call happened.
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
        public NetworkDetails ᐝ;

        public TransactionData(String url, String httpMethod, String carrier, float time, int statusCode, int errorCode, long bytesSent, long bytesReceived, String appData, String wanType, NetworkDetails networkInfo) {
            this.errorCodeLock = new Object();
            this.errorCode = 0;
            this.ˊॱ = null;
            this.ॱˊ = null;
            // cut the url at the query string, else at the first ';'
            int end = url.indexOf(63);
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
            this.timestamp = System.currentTimeMillis();
            this.ˊॱ = null;
            this.ॱˊ = null;
            this.ᐝ = networkInfo;
        }

        public final int getErrorCode() {
            // The read holds errorCodeLock, so any writer of errorCode should hold the same lock
            // for its value to be seen here.
            synchronized (this.errorCodeLock) {
                return this.errorCode;
            }
        }

        @Override
        public final String toString() {
            StringBuilder builder = new StringBuilder("TransactionData{timestamp=");
            builder.append(this.timestamp).append(", url='").append(this.url).append('\'').append(", httpMethod='").append(this.httpMethod).append('\'').append(", carrier='").append(this.carrier).append('\'').append(", time=").append(this.time).append(", statusCode=").append(this.statusCode).append(", errorCode=").append(this.errorCode).append(", errorCodeLock=").append(this.errorCodeLock).append(", bytesSent=").append(this.bytesSent).append(", bytesReceived=").append(this.bytesReceived).append(", appData='").append(this.appData).append('\'').append(", wanType='").append(this.wanType).append('\'').append('}');
            return builder.toString();
        }

        /**
         * Every field keeps its default here, errorCodeLock included, so getErrorCode on such an
         * instance throws NullPointerException.
         */
        private TransactionData() {
        }
    }
}
