package app.core;

import com.teldelor.mobile.gb.models.submitclaim.OtherProviderList;

import java.util.List;

public final class OtherProvidersCallback implements
        ApiCallback<OtherProviderList> {
    @Override
    public final void onFailure(final ApiCall<OtherProviderList> call,
                                final Throwable t) {
        Navigation.getInstance();
        // report the failed request together with the current stack trace
        final StackTraceElement[] stackTrace = new Throwable().getStackTrace();
        final String requestUrl = Utils.getRequestURL(call);
        ErrorReporter.reportMessage(stackTrace, requestUrl);
    }

    @Override
    public final void onResponse(final ApiCall<OtherProviderList> call,
                                 final ApiResponse2<OtherProviderList> response) {
        final HttpResponse rawResponse = response.rawResponse;
        // Only 2xx codes count as success; any other status is reported together with the
        // response.
        if (rawResponse.code >= 200 && rawResponse.code < 300) {
            final OtherProviderList body = response.body;
            // A 2xx reply with no body or no provider list ends here without any report.
            if (body != null) {
                List<String> otherProviders = body.getOtherProviders();
                if (otherProviders != null) {
                    ClaimSession.postFileNames(otherProviders);
                    return;
                }
                return;
            }
        } else {
            Navigation.getInstance();
            final StackTraceElement[] stackTrace = new Throwable().getStackTrace();
            ErrorReporter.reportResponse(stackTrace, response);
        }
    }
}
