/*
 * Pushes the result of an asynchronous claim submission into a LiveData the caller supplies. The
 * body is set on a 2xx status; otherwise null is set and the failure is reported with the current
 * stack trace. Observers therefore see null both for transport failures and for error statuses.
 */
package app.core;

import androidx.lifecycle.MutableLiveData;

import retrofit2.Response;

import retrofit2.Call;
import retrofit2.Callback;

import com.teldelor.mobile.gb.models.submitclaim.SubmitClaimServiceBaseResponse;

public final class SubmitClaimCallback implements Callback<SubmitClaimServiceBaseResponse>
{
    private MutableLiveData<SubmitClaimServiceBaseResponse> handler;

    public SubmitClaimCallback(MutableLiveData<SubmitClaimServiceBaseResponse> aHandler)
    {
        handler = aHandler;
    }

    @Override
    public final void onFailure(Call<SubmitClaimServiceBaseResponse> call, Throwable t)
    {
        AppTracker.getInstance();
        StackTraceElement[] stackTrace = new Throwable().getStackTrace();
        String requestUrl = ErrorConverter.getLoggedUrl(call);
        ErrorReporter.reportMessage(stackTrace, requestUrl);
        // LiveData.setValue requires the main thread, so this callback must be delivered there.
        this.handler.setValue(null);
    }

    @Override
    public final void onResponse(Call<SubmitClaimServiceBaseResponse> call,
            Response<SubmitClaimServiceBaseResponse> response)
    {
        okhttp3.Response rawResponse = response.raw();
        int code = rawResponse.code();
        // Treats 200 through 299 as success, since 299 + 1 is still no greater than 300.
        boolean successful = 200 <= code && 300 >= code + 1;
        if (successful) {
            // A 2xx reply can still carry a null body, so observers may get null for a success as
            // well.
            this.handler.setValue(response.body());
            SubmitClaimServiceBaseResponse body = response.body();
            if (body != null) {
                body.getConfirmationNumber();
            }
        } else {
            this.handler.setValue(null);
            AppTracker.getInstance();
            StackTraceElement[] stackTrace = new Throwable().getStackTrace();
            ErrorReporter.reportResponse(stackTrace, response);
        }

    }
}
