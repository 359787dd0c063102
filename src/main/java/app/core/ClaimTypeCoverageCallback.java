/*
 * Handles the asynchronous Retrofit reply for the vision-claim service-type lookup, then fires one
 * code-mapping request for each service type returned. A failure or non-2xx reply reports the
 * error and posts null to ClaimSession. A 2xx reply posts the body's service types, or null if the
 * body is absent, and then walks them calling getCodeMappings. Each mapping request is queued on
 * its own and adds one entry to ClaimSession when it finishes. Nothing here orders those
 * completions.
 */
package app.core;

import retrofit2.Response;

import kotlin.text.StringsKt;
import retrofit2.Call;
import retrofit2.Callback;

import com.teldelor.mobile.gb.models.submitclaim.ServiceTypes;
import com.teldelor.mobile.gb.models.submitclaim.VisionClaimServiceResponse;

import java.util.Iterator;
import java.util.List;

public final class ClaimTypeCoverageCallback implements Callback<VisionClaimServiceResponse>
{
    @Override
    public final void onFailure(Call<VisionClaimServiceResponse> call, Throwable t)
    {
        AppTracker.getInstance();
        // The stack captured here and the URL logged from the call are sent together, so the
        // report points at this callback.
        StackTraceElement[] stackTrace = new Throwable().getStackTrace();
        String requestUrl = ErrorConverter.getLoggedUrl(call);
        ErrorReporter.reportMessage(stackTrace, requestUrl);
        // Null is posted on transport failure too, so the service-type result is still delivered,
        // as an empty outcome.
        ClaimSession.postServiceTypes(null);
    }

    @Override
    public final void onResponse(Call<VisionClaimServiceResponse> call,
            Response<VisionClaimServiceResponse> response)
    {
        okhttp3.Response rawResponse = response.raw();

        int code = rawResponse.code();
        // Accepts codes 200 through 299: for 299 the test is 300 >= 300, which is true, and for
        // 300 it is 300 >= 301, which is false.
        boolean successful = 200 <= code && 300 >= code + 1;
        if (successful) {
            List<ServiceTypes> serviceTypes = null;
            VisionClaimServiceResponse body = response.body();
            // The list is published before any mapping request starts, so it is posted even if
            // every mapping call later fails.
            ClaimSession.postServiceTypes(body != null ? body.getServiceTypes() : null);

            VisionClaimServiceResponse repeatedBody = response.body();
            if (repeatedBody != null) {
                repeatedBody.getServiceTypes();
            }

            VisionClaimServiceResponse visionClaimServiceResponse = response.body();

            if (visionClaimServiceResponse != null) {
                // serviceTypes stays null when the body is absent, which skips the loop entirely.
                serviceTypes = visionClaimServiceResponse.getServiceTypes();
            }

            if (serviceTypes != null) {
                Iterator<ServiceTypes> iterator = serviceTypes.iterator();

                while(iterator.hasNext()) {
                    ServiceTypes serviceType = iterator.next();
                    String expenseType = serviceType.getExpenseType();
                    String serviceCode = serviceType.getServiceCode();
                    String serviceDescription = serviceType.getServiceDescription();
                    // Queues one asynchronous mapping request per service type, so a list of three
                    // types starts three separate calls.
                    getCodeMappings(expenseType, serviceCode, serviceDescription);
                }
            }
        } else {
            ClaimSession.postServiceTypes(null);
            AppTracker.getInstance();
            StackTraceElement[] stackTrace = new Throwable().getStackTrace();
            ErrorReporter.reportResponse(stackTrace, response);
        }

    }

    /**
     * Builds the expense-type URL and bearer headers, then enqueues a call whose callback records
     * the outcome in ClaimSession. The outcome is stored against serviceCode and
     * serviceDescription, while expenseType only forms the URL path.
     */
    private final void getCodeMappings(String expenseType, final String serviceCode,
            final String serviceDescription)
    {
        ApiService service = (ApiService) Endpoints.baseUrl.getValue();
        // With base "B" and expense type "E" this gives
        // "B/OCSMobileWebsite/claimTypeExpenseTypes/E". A null expenseType is joined as the text
        // "null".
        String combine = String.join("/", ApiConfig.benefitUrls.getClaimTypeExpenseTypesUrl(),
                "OCSMobileWebsite/claimTypeExpenseTypes", expenseType);

        // Creates the shared UserContext on first use. A null token field still concatenates,
        // giving the header "Bearer null".
        if (UserContext.instance == null) {
            UserContext.instance = new UserContext();
        }

        UserContext userContext = UserContext.instance;

        String accessToken =  "Bearer " + userContext.accessToken;

        if (UserContext.instance == null) {
            UserContext.instance = new UserContext();
        }

        UserContext currentUserContext = UserContext.instance;

        String idToken =  "Bearer " + currentUserContext.idToken;

        // Sends the access and id tokens as bearer headers, along with the device id, OS and app
        // versions and a string resource from the app context. Raw Call and Callback types leave
        // the reply body untyped.
        Call serviceCall = service.getServiceCodeMapping(combine, accessToken, idToken,
                DeviceInfo.getDeviceId(), DeviceInfo.osVersion, DeviceInfo.appVersion,
                SurveyApplication.getAppContext().getString(2131821284));
        Callback callback = new Callback() {
            @Override
            public void onFailure(Call call, Throwable t) {
                t.getLocalizedMessage();
                AppTracker.getInstance();
                StackTraceElement[] stackTrace = new Throwable().getStackTrace();
                ErrorReporter.reportMessage(stackTrace, ErrorConverter.getLoggedUrl(call));
                // On transport failure the entry keeps serviceDescription but gets an empty
                // service code and null data.
                ClaimSession.addServiceCodeMapping("", serviceDescription,
                        null);
            }

            @Override
            public void onResponse(Call call, Response response) {
                okhttp3.Response rawResponse = response.raw();
                int code = rawResponse.code();
                boolean successful = 200 <= code && 300 >= code + 1;
                if (successful) {
                    // The body is cast to List unchecked; its element type is whatever the
                    // converter produced, and it may be null.
                    ClaimSession.addServiceCodeMapping(serviceCode, serviceDescription,
                            (List) response.body());
                } else {
                    AppTracker.getInstance();
                    StackTraceElement[] stackTrace = new Throwable().getStackTrace();
                    ErrorReporter.reportResponse(stackTrace, response);
                    ClaimSession.addServiceCodeMapping("", serviceDescription,
                            null);
                }

            }
        };
        // Returns before any callback runs.
        serviceCall.enqueue(callback);
    }
}
