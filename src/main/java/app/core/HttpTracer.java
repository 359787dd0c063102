/*
 * Records the details of an HTTP exchange into a TransactionState and mirrors each value as a
 * tracer attribute. Request details are accepted only while the state is before SENT, and response
 * details only before COMPLETE. After COMPLETE, an error code can still reach the transaction
 * data. Callers therefore add request data first, then the session id, then response data or an
 * error, in step with how the state advances. Settings are taken from AgentConfig once, when the
 * class loads.
 */
package app.core;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class HttpTracer {
    /**
     * Captured during class initialization; a provider set on AgentConfig afterwards does not
     * change this reference.
     */
    private static final Settings provider;

    static {
        LoggerFactory.init();
        provider = AgentConfig.getSettings();
    }

    public static void addRequestDetails(TransactionState transactionState, String url, String httpMethod) {
        String cleanedUrl = UrlSanitizer.clean(url);
        // A null sanitized URL, or a state already at or past SENT, leaves the url, the trace name
        // and the uri attribute untouched.
        if (!(cleanedUrl == null || transactionState.state.ordinal() >= TransactionState.State.SENT.ordinal())) {
            transactionState.url = cleanedUrl;
            try {
                Tracer.setName("External/" + new URL(cleanedUrl).getHost());
            } catch (MalformedURLException e) {
            }
            Tracer.putAttribute("uri", cleanedUrl);
        }
        // Method, carrier and wan type each check the state separately; carrier and wan type are
        // still fetched from AgentConfig even when the state causes them to be discarded.
        if (transactionState.state.ordinal() < TransactionState.State.SENT.ordinal()) {
            transactionState.httpMethod = httpMethod;
            Tracer.putAttribute("http_method", httpMethod);
        }
        String carrierName = AgentConfig.getCarrierName();
        if (transactionState.state.ordinal() < TransactionState.State.SENT.ordinal()) {
            transactionState.carrier = carrierName;
            Tracer.putAttribute("carrier", carrierName);
        }
        String wanType = AgentConfig.getWanType();
        if (transactionState.state.ordinal() < TransactionState.State.SENT.ordinal()) {
            transactionState.wanType = wanType;
            Tracer.putAttribute("wan_type", wanType);
        }
    }

    public static void addConnectionDetails(TransactionState transactionState, HttpURLConnection httpURLConnection) {
        addRequestDetails(transactionState, httpURLConnection.getURL().toString(), httpURLConnection.getRequestMethod());
    }

    public static void ensureSessionId(TransactionState transactionState) {
        // An existing session id is never overwritten, and none is assigned once the state reaches
        // SENT.
        if (transactionState.sessionId == null) {
            SessionToken sessionId = provider.getSessionId();
            if (transactionState.state.ordinal() < TransactionState.State.SENT.ordinal()) {
                transactionState.sessionId = sessionId;
            }
        }
    }

    public static void addCrossProcessId(HttpURLConnection httpURLConnection) {
        String agentId = AgentConfig.getAgentId();
        // Without an agent id no header is added, and the request goes out unchanged.
        if (agentId != null) {
            httpURLConnection.setRequestProperty("X-NewRelic-ID", agentId);
        }
    }

    public static void addResponseData(TransactionState transactionState, String appData, int contentLength, int statusCode) {
        // Null or empty app data is ignored.
        if (!(appData == null || appData.equals("") || transactionState.state.ordinal() >= TransactionState.State.COMPLETE.ordinal())) {
            transactionState.encodedAppData = appData;
            Tracer.putAttribute("encoded_app_data", appData);
        }
        // A negative length, which HttpURLConnection reports as -1 when the length is unknown,
        // leaves bytesReceived unchanged.
        if (contentLength >= 0 && transactionState.state.ordinal() < TransactionState.State.COMPLETE.ordinal()) {
            transactionState.bytesReceived = (long) contentLength;
            Tracer.putAttribute("bytes_received", Long.valueOf((long) contentLength));
        }
        if (transactionState.state.ordinal() < TransactionState.State.COMPLETE.ordinal()) {
            transactionState.statusCode = statusCode;
            Tracer.putAttribute("status_code", Integer.valueOf(statusCode));
        }
    }

    public static void addResponseDetails(TransactionState transactionState, HttpURLConnection httpURLConnection) {
        String headerField = httpURLConnection.getHeaderField("X-NewRelic-App-Data");
        int responseCode = 0;
        int contentLength = httpURLConnection.getContentLength();
        // If reading the response code throws IOException or NullPointerException, 0 is passed on
        // as the status code.
        try {
            responseCode = httpURLConnection.getResponseCode();
        } catch (IOException e) {
            e.getMessage();
        } catch (NullPointerException e) {
        }
        addResponseData(transactionState, headerField, contentLength, responseCode);
    }

    public static void addErrorCode(TransactionState transactionState, Exception exception) {
        int errorCode = ErrorCodes.fromException(exception);
        // Before COMPLETE the code is stored on the state itself; after that it can only go into
        // the state's transaction data, and only if that exists.
        if (transactionState.state.ordinal() < TransactionState.State.COMPLETE.ordinal()) {
            transactionState.errorCode = errorCode;
            Tracer.putAttribute("error_code", Integer.valueOf(errorCode));
            return;
        }
        ErrorLogClient.TransactionData transactionData = transactionState.transactionData;
        if (transactionData != null) {
            // The write happens while holding the lock the transaction data exposes for its error
            // code.
            synchronized (transactionData.errorCodeLock) {
                transactionData.errorCode = errorCode;
            }
        }
    }
}
