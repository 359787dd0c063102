/*
 * Fetches the attachment flag for one claim service type and passes its status string to the
 * shared view model. The URL is built from a host chosen by environment, a fixed group-benefits
 * path and the service code. Two bearer headers are built from tokens held in the lazily created
 * user-context singleton. The request runs asynchronously, so the method returns at once. A
 * callback later sets the view model to the status on a 2xx reply, or to an empty string after
 * reporting any failure or non-2xx reply.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.teldelor.mobile.gb.models.submitclaim.FlagBaseModel;
import com.teldelor.mobile.gb.models.submitclaim.Flags;
import com.teldelor.mobile.gb.submitclaim.viewmodels.SharedViewModel;

public final class AttachmentFlagLoader {
    public static void fetchServiceAttachmentFlag(String serviceCode,  SharedViewModel viewModel) {
        Intrinsics.checkNotNullParameter(serviceCode, "serviceCode");
        Intrinsics.checkNotNullParameter(viewModel, "viewModel");
        AttachmentClient instance = AttachmentClient.Companion.getInstance();

        StringBuilder sb2 = new StringBuilder();

        // Only the CAE environment selects the first host; every other environment value selects
        // the second. The config value must be set before this runs, because its environment field
        // is read with no null check.
        sb2.append(((AppConfig2) AppConfig2.getConfig().getValue()).environment == Environment2.CAE ? "https://cae.mesh.api.insurer.example" : "https://cac.mesh.api.insurer.example");
        sb2.append("/v1/mobile/group_benefits/ca");

        sb2.append("/benefits/claims/types/");

        sb2.append(serviceCode);
        sb2.append("/attachments/flags");
        // For serviceCode X1 the path ends in /benefits/claims/types/X1/attachments/flags, with
        // the code appended exactly as given.
        String sb3 = sb2.toString();
        // The shared user context is created on first use, so the token read below always has an
        // object to read from.
        if (UserContext.instance == null) {
            UserContext.instance = new UserContext();
        }
        UserContext userContext = UserContext.instance;
        Intrinsics.checkNotNullExpressionValue(userContext, "UserContext.getInstance()");
        StringBuilder sb4 = new StringBuilder();
        sb4.append("Bearer ");

        String accessToken = userContext.accessToken;
        sb4.append(accessToken);
        String publicTokenHeader = sb4.toString();
        Intrinsics.checkNotNullExpressionValue(publicTokenHeader, "UserContext.getInstance().publicTokenHeader");
        if (UserContext.instance == null) {
            UserContext.instance = new UserContext();
        }
        UserContext userContext2 = UserContext.instance;
        Intrinsics.checkNotNullExpressionValue(userContext2, "UserContext.getInstance()");
        StringBuilder sb5 = new StringBuilder();
        sb5.append("Bearer ");

        String idToken = userContext2.idToken;
        sb5.append(idToken);
        String authTokenHeader = sb5.toString();
        Intrinsics.checkNotNullExpressionValue(authTokenHeader, "UserContext.getInstance().authTokenHeader");

        instance.fetchFlags(sb3, publicTokenHeader, authTokenHeader).enqueue((Callback) new Callback<FlagBaseModel>() {
            public void onFailure( Call<FlagBaseModel> call, Throwable t) {
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(t, "t");
                t.getMessage();
                AppTracker.getInstance();
                StackTraceElement[] stackTrace = new Throwable().getStackTrace();
                Intrinsics.checkNotNullExpressionValue(stackTrace, "Throwable().stackTrace");
                String loggedUrl2 = ErrorConverter.getLoggedUrl(call);
                Intrinsics.checkNotNullExpressionValue(loggedUrl2, "ErrorConverter.getRequestURL(call)");
                ErrorReporter.reportMessage(stackTrace, loggedUrl2);
                // Setting an empty flag means observers get a value even when the request never
                // completed.
                viewModel.setServiceAttachmentFlag("");
            }

            public  void onResponse( Call<FlagBaseModel> call,  Response<FlagBaseModel> response) {
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(response, "response");
                // Only codes 200 to 299 count as success. For example, 204 takes this branch,
                // while 302 or 404 fall through to the error report.
                if (response.raw().code() >= 200 && response.raw().code() < 300) {
                    FlagBaseModel flagBaseModel = response.body();
                    SharedViewModel sharedViewModel = viewModel;
                    Flags flags;
                    String status;

                    // A missing body, flags object or status all become the same empty string used
                    // for failures, so observers cannot tell these cases apart.
                    if (flagBaseModel == null || (flags = flagBaseModel.getFlags()) == null || (status = flags.getStatus()) == null) {
                        status = "";
                    }
                    sharedViewModel.setServiceAttachmentFlag(status);
                    return;
                }
                AppTracker.getInstance();
                StackTraceElement[] stackTrace = new Throwable().getStackTrace();
                Intrinsics.checkNotNullExpressionValue(stackTrace, "Throwable().stackTrace");
                ErrorReporter.reportResponse(stackTrace, response);
                viewModel.setServiceAttachmentFlag("");
            }
        });
    }
}
