/*
 * Posts error reports through ErrorLogClient.logError, pairing a description of the first stack
 * frame with either a failed HTTP response or a module string. reportAll runs a list through
 * reportResponse, which skips 2xx responses. Each log request is enqueued asynchronously.
 * ErrorConverter gets the call before it is sent, then gets the reply body or the call again if
 * logging fails. CacheInfo is a separate serializable holder of settings.
 */
package app.core;

import com.teldelor.mobile.gbrs.services.model.LogErrorResult;

import java.io.IOException;
import java.io.Serializable;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class ErrorReporter<T extends Response<Object>> {

    /**
     * Responses are reported one by one in list order. An empty list sends nothing, and a null
     * element is rejected by the null check in reportResponse.
     */
    public final void reportAll(StackTraceElement[] stackTrace, List<? extends T> responseList) {
        Intrinsics.checkParameterIsNotNull(stackTrace, "stackTrace");
        Intrinsics.checkParameterIsNotNull(responseList, "responseList");

        for (T response : responseList) {
            ErrorReporter.reportResponse(stackTrace, response);
        }

    }

    public static void reportResponse(StackTraceElement[] stackTrace, Response response) {
        Intrinsics.checkParameterIsNotNull(stackTrace, "stackTrace");
        Intrinsics.checkParameterIsNotNull(response, "response");
        okhttp3.Response rawResponse = response.raw();
        // Any status from 200 to 299 counts as success and sends nothing; for example, 204 returns
        // here, while 301 or 500 go on to be logged.
        if (rawResponse.code() >= 200 && rawResponse.code() < 300) {
            return;
        }
        String stackTrace1 = ErrorReporter.describeStackTrace(stackTrace);
        String message = ErrorReporter.describeResponse(response);
        Call<LogErrorResult> logErrorResultCall = (new ErrorLogClient()).logError(stackTrace1, message);
        ErrorConverter.getLoggedUrl(logErrorResultCall);

        // enqueue sends the request off the caller's thread, so this method returns before the
        // report is delivered. A non-2xx reply from the log service has its body passed to
        // ErrorConverter, and a transport failure passes the call; neither path retries.
        logErrorResultCall.enqueue(new Callback<LogErrorResult>() {
            @Override
            public final void onResponse(Call<LogErrorResult> call, Response<LogErrorResult> response) {
                Intrinsics.checkParameterIsNotNull(call, "call");
                Intrinsics.checkParameterIsNotNull(response, "response");
                okhttp3.Response rawResponse = response.raw();
                if (rawResponse.code() >= 200 && rawResponse.code() < 300) {
                    return;
                }
                ErrorConverter.getResponseBody(response);
            }

            @Override
            public final void onFailure(Call<LogErrorResult> call, Throwable t) {
                Intrinsics.checkParameterIsNotNull(call, "call");
                Intrinsics.checkParameterIsNotNull(t, "t");
                ErrorConverter.getLoggedUrl(call);
            }
        });
    }

    /**
     * Same flow as reportResponse but with no status filter: the module string is sent as the
     * message, so every call issues a log request.
     */
    public static void reportMessage(StackTraceElement[] stackTrace, String module) {
        Intrinsics.checkParameterIsNotNull(stackTrace, "stackTrace");
        Intrinsics.checkParameterIsNotNull(module, "module");
        String stackTrace1 = ErrorReporter.describeStackTrace(stackTrace);
        Call<LogErrorResult> logErrorResultCall = (new ErrorLogClient()).logError(stackTrace1, module);
        ErrorConverter.getLoggedUrl(logErrorResultCall);
        logErrorResultCall.enqueue(new Callback<LogErrorResult>() {
            @Override
            public final void onResponse(Call<LogErrorResult> call, Response<LogErrorResult> response) {
                Intrinsics.checkParameterIsNotNull(call, "call");
                Intrinsics.checkParameterIsNotNull(response, "response");
                okhttp3.Response rawResponse = response.raw();
                if (rawResponse.code() >= 200 && rawResponse.code() < 300) {
                    return;
                }
                ErrorConverter.getResponseBody(response);
            }

            @Override
            public final void onFailure(Call<LogErrorResult> call, Throwable t) {
                Intrinsics.checkParameterIsNotNull(call, "call");
                Intrinsics.checkParameterIsNotNull(t, "t");
                ErrorConverter.getLoggedUrl(call);
            }
        });
    }

    /**
     * Joins the converted body, a blank line and the raw response's toString; String.valueOf turns
     * a null body into the text "null" instead of failing.
     */
    private static String describeResponse(Response response) {
        String module = ErrorConverter.getResponseBody(response);

        try {
            if (false) {
                throw (IOException) null;
            }
            module = String.valueOf(module) + "\n\n" + String.valueOf(response.raw().toString());
        } catch (IOException e) {
        }

        Intrinsics.checkExpressionValueIsNotNull(module, "module");
        return module;
    }

    private static String describeStackTrace(StackTraceElement[] stackTrace) {
        String module = String.valueOf((new StringBuilder("File name: ")).append(stackTrace[0].getClassName()).append(", Function name: ").append(stackTrace[0].getMethodName()).append(", Line number: ").append(stackTrace[0].getLineNumber()));
        Intrinsics.checkExpressionValueIsNotNull(module, "StringBuilder()\n        \u2026)\n            .toString()");

        return module;
    }

    /**
     * Only the four non-transient fields survive Java serialization; the transient fields are
     * volatile, so a write on one thread is seen by readers on others.
     */
    public static final class CacheInfo implements Serializable {
        public transient volatile boolean cached;
        public transient volatile byte[] cachedBytes;
        public int maxAge;
        public int maxStale;
        public int minFresh;
        public boolean mustRevalidate;

        private CacheInfo() {
        }

        public CacheInfo(int maxAge, int maxStale, int minFresh, boolean mustRevalidate) {
            super();
            this.maxAge = maxAge;
            this.maxStale = maxStale;
            this.minFresh = minFresh;
            this.mustRevalidate = mustRevalidate;
        }
    }
}
