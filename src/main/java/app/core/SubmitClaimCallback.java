package app.core;

import com.teldelor.mobile.gb.models.submitclaim.SubmitClaimServiceBaseResponse;

/**
 * Hands the submit-claim response body to the ResultHolder, or null on any failure.
 */
public final class SubmitClaimCallback implements ApiCallback<SubmitClaimServiceBaseResponse>
{
    private ResultHolder handler;

    public SubmitClaimCallback(ResultHolder aHandler)
    {
        handler = aHandler;
    }

    @Override
    public final void onFailure(ApiCall<SubmitClaimServiceBaseResponse> call, Throwable t)
    {
        Navigation.getInstance();
        StackTraceElement[] stackTrace = new Throwable().getStackTrace();
        String requestUrl = Utils.getRequestURL(call);
        ErrorReporter.reportMessage(stackTrace, requestUrl);
        // Null is how observers of the holder learn that the call failed.
        this.handler.setValue(null);
    }

    @Override
    public final void onResponse(ApiCall<SubmitClaimServiceBaseResponse> call,
            ApiResponse<SubmitClaimServiceBaseResponse> response)
    {
        RawResponse rawResponse = response.raw;
        int code = rawResponse.code;
        // Accepts 200 through 299: 300 >= code + 1 holds only while code <= 299.
        boolean successful = 200 <= code && 300 >= code + 1;
        if (successful) {
            // A successful response may still carry a null body, which observers also receive as
            // null.
            this.handler.setValue(response.body);
            SubmitClaimServiceBaseResponse body = response.body;
            if (body != null) {
                body.getConfirmationNumber();
            }
        } else {
            this.handler.setValue(null);
            Navigation.getInstance();
            StackTraceElement[] stackTrace = new Throwable().getStackTrace();
            ErrorReporter.reportResponse(stackTrace, response);
        }

    }
}
