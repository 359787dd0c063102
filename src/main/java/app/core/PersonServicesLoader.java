/*
 * Loads coverage balances for a covered person, first working out which service types to ask for.
 * If the session already holds ids for the person, those ids drive the balance request directly.
 * Otherwise a service-types request runs. On a non-empty 2xx result it stores the ids and the
 * person/list pair in ClaimSession and then requests balances. Balance outcomes, success or error,
 * are posted to ClaimSession; other failures only go to ErrorReporter.
 */
package app.core;

import retrofit2.Response;

import ca.teldelor.MobileGBRS.R;

import kotlin.Pair;
import retrofit2.Call;
import retrofit2.Callback;

import com.teldelor.mobile.gb.services.model.BaseServiceTypesResponse;
import com.teldelor.mobile.gb.services.model.BaseServicesResponse;
import com.teldelor.mobile.gb.services.model.CoveredPersons;

import java.util.Collection;
import java.util.Collections;
import java.util.List;

public final class PersonServicesLoader {
    public static void loadPersonServices(CoveredPersons coveredPersons) {
        Collection<String> collection = ClaimSession.getCoveredPersonsIds(coveredPersons);
        // A null or empty id collection falls through to the network branch.
        if (collection != null && !collection.isEmpty()) {
            // The ids are read again and rechecked; only a non-empty second result leads to the
            // balance call.
            List<String> coveredPersonsIds = ClaimSession.getCoveredPersonsIds(coveredPersons);
            if (coveredPersonsIds != null && !coveredPersonsIds.isEmpty()) {
                fetchBalances(coveredPersons, coveredPersonsIds);
                ClaimSession.setSelectedIds(coveredPersonsIds);
            }
        } else {
            ApiService apiService = (ApiService) Endpoints.baseUrl.getValue();
            StringBuilder sb = new StringBuilder();
            ApiConfig.BenefitUrls benefitUrls = ApiConfig.benefitUrls;
            // Both auth headers are "Bearer " plus a token from the shared UserContext, which is
            // created if absent. A null token becomes the text "null" after the prefix.
            StringBuilder sb2 = new StringBuilder("Bearer ");
            if (UserContext.instance == null) {
                UserContext.instance = new UserContext();
            }
            UserContext userContext = UserContext.instance;
            sb2.append(userContext.accessToken);
            String sb3 = sb2.toString();
            StringBuilder sb4 = new StringBuilder("Bearer ");
            if (UserContext.instance == null) {
                UserContext.instance = new UserContext();
            }
            UserContext userContext2 = UserContext.instance;
            sb4.append(userContext2.idToken);
            // The URL is the coverage service-types URL, a slash and the person id. The device id,
            // model, OS version and platform string fill the remaining arguments. enqueue returns
            // at once, and a callback runs later.
            apiService.getServiceTypes(sb.append(ApiConfig.BenefitUrls.getCoverageServiceTypesUrl()).append('/').append(coveredPersons.getPersonId()).toString(), sb3, sb4.toString(), DeviceInfo.getDeviceId(), DeviceInfo.deviceModel, DeviceInfo.osVersion, SurveyApplication.getAppContext().getString(R.string.os_platform)).enqueue((Callback) new Callback<BaseServiceTypesResponse>() {
                @Override
                public final void onResponse(Call<BaseServiceTypesResponse> call, Response<BaseServiceTypesResponse> response) {
                    okhttp3.Response rawResponse = response.raw();
                    // Retrofit calls onResponse for any HTTP status, so only 200 to 299 is handled
                    // as success. For example, a 404 goes to error reporting.
                    if (rawResponse.code() >= 200 && rawResponse.code() < 300) {
                        BaseServiceTypesResponse body = response.body();
                        List serviceTypes;
                        if (body != null) {
                            serviceTypes = body.getServiceTypes();
                        } else {
                            serviceTypes = null;
                        }
                        // A null body, null list or empty list ends quietly: no ids are stored and
                        // no balance request is made.
                        if (serviceTypes != null && !((Collection) serviceTypes).isEmpty()) {
                            ClaimSession.setSelectedIds(serviceTypes);
                            CoveredPersons persons = coveredPersons;
                            ClaimSession.putCoveredPersonsPair(new Pair<CoveredPersons, List<String>>(persons, serviceTypes));
                            // Balances use the list just received rather than rereading it from
                            // the session.
                            PersonServicesLoader.fetchBalances(coveredPersons, serviceTypes);
                        }
                        return;
                    }
                    AppTracker.getInstance();
                    // The Throwable is created only to capture the current stack for the report.
                    StackTraceElement[] stackTrace = new Throwable().getStackTrace();
                    ErrorReporter.reportResponse(stackTrace, response);
                }

                @Override
                public final void onFailure(Call<BaseServiceTypesResponse> call, Throwable t) {
                    t.getMessage();
                    AppTracker.getInstance();
                    StackTraceElement[] stackTrace = new Throwable().getStackTrace();
                    // A transport failure has no Response, so the logged request URL is reported
                    // instead.
                    String requestUrl = ErrorConverter.getLoggedUrl(call);
                    ErrorReporter.reportMessage(stackTrace, requestUrl);
                }
            });
        }
    }

    static void fetchBalances(CoveredPersons coveredPersons, List<String> list) {
        // This client comes from Endpoints.baseUrl, like the one used for service types.
        ApiService apiService = (ApiService) Endpoints.baseUrl.getValue();
        StringBuilder sb = new StringBuilder();
        ApiConfig.BenefitUrls benefitUrls = ApiConfig.benefitUrls;
        // For example, person 42 with [A, B] gives the balances URL plus "/42?serviceType=A,B".
        // Values are joined as given, with no URL encoding.
        String sb2 = sb.append(ApiConfig.BenefitUrls.getCoverageBalancesUrl()).append('/').append(coveredPersons.getPersonId()).append("?serviceType=").append(String.join(",", list)).toString();
        StringBuilder sb3 = new StringBuilder("Bearer ");
        if (UserContext.instance == null) {
            UserContext.instance = new UserContext();
        }
        UserContext userContext = UserContext.instance;
        sb3.append(userContext.accessToken);
        String sb4 = sb3.toString();
        StringBuilder sb5 = new StringBuilder("Bearer ");
        if (UserContext.instance == null) {
            UserContext.instance = new UserContext();
        }
        UserContext userContext2 = UserContext.instance;
        sb5.append(userContext2.idToken);
        apiService.getBalances(sb2, sb4, sb5.toString(), DeviceInfo.getDeviceId(), DeviceInfo.deviceModel, DeviceInfo.osVersion, SurveyApplication.getAppContext().getString(R.string.os_platform)).enqueue((Callback) new Callback<BaseServicesResponse>() {
            @Override
            public final void onFailure(Call<BaseServicesResponse> call, Throwable t) {
                t.getMessage();
                AppTracker.getInstance();
                StackTraceElement[] stackTrace = new Throwable().getStackTrace();
                String requestUrl = ErrorConverter.getLoggedUrl(call);
                ErrorReporter.reportMessage(stackTrace, requestUrl);
                // A failed call posts an error, as a non-2xx response does, so observers get a
                // result on every path.
                ClaimSession.postBalances(new ApiResult.Error(false));
            }

            @Override
            public final void onResponse(Call<BaseServicesResponse> call, Response<BaseServicesResponse> response) {
                okhttp3.Response rawResponse = response.raw();
                if (rawResponse.code() >= 200 && rawResponse.code() < 300) {
                    // The body is wrapped as a one-element list; a null body still gives a list
                    // that holds null.
                    List balances = Collections.singletonList(response.body());
                    ClaimSession.postBalances(new ApiResult.Success(balances));
                    BaseServicesResponse body = response.body();
                    if (body != null) {
                        body.getParamedicalBalances();
                    }
                    return;
                }
                AppTracker.getInstance();
                StackTraceElement[] stackTrace = new Throwable().getStackTrace();
                ErrorReporter.reportResponse(stackTrace, response);
                ClaimSession.postBalances(new ApiResult.Error(false));
            }
        });
    }
}
