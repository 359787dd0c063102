/*
 * Retrofit callback for a request returning OtherProviderList. A 2xx response with a body and a
 * non-null provider list passes the list to ClaimSession.postFileNames. Non-2xx responses are
 * reported with the current stack trace. Request failures report the stack trace together with the
 * call's logged URL.
 */
package app.core;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.teldelor.mobile.gb.models.submitclaim.OtherProviderList;

import java.util.List;

public final class OtherProvidersCallback implements
        Callback<OtherProviderList> {
    @Override
    public final void onFailure(final Call<OtherProviderList> call,
                                final Throwable t) {
        AppTracker.getInstance();
        // report the failed request together with the current stack trace
        final StackTraceElement[] stackTrace = new Throwable().getStackTrace();
        final String requestUrl = ErrorConverter.getLoggedUrl(call);
        ErrorReporter.reportMessage(stackTrace, requestUrl);
    }

    @Override
    public final void onResponse(final Call<OtherProviderList> call,
                                 final Response<OtherProviderList> response) {
        final okhttp3.Response rawResponse = response.raw();
        // Only codes 200 to 299 count as success. A successful response with a null body or a null
        // list is neither used nor reported.
        if (rawResponse.code() >= 200 && rawResponse.code() < 300) {
            final OtherProviderList body = response.body();
            if (body != null) {
                List<String> otherProviders = body.getOtherProviders();
                if (otherProviders != null) {
                    ClaimSession.postFileNames(otherProviders);
                    return;
                }
                return;
            }
        } else {
            // Non-2xx responses are reported with the stack trace of this point and the response.
            AppTracker.getInstance();
            final StackTraceElement[] stackTrace = new Throwable().getStackTrace();
            ErrorReporter.reportResponse(stackTrace, response);
        }
    }
}
