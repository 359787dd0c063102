/*
 * Fetches the service types for a covered person, but only when the current user holds the
 * AVAILABLE_BALANCE role; otherwise it does nothing. On a 2xx response with a body, it stores the
 * person with a copy of the type list in ClaimSession. When the person's relationship code is
 * MEMBER, it also posts the list as the selected ids. For that member, a failed or non-2xx request
 * posts null instead.
 */
package app.core;

import retrofit2.Response;

import ca.teldelor.MobileGBRS.R;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import retrofit2.Call;
import retrofit2.Callback;

import com.teldelor.mobile.gb.models.MemberRole;
import com.teldelor.mobile.gb.services.model.BaseServiceTypesResponse;
import com.teldelor.mobile.gb.services.model.CoveredPersons;

import java.util.List;
import java.util.Objects;

public final class ServiceTypeLoader {
    public static void loadServiceTypes(CoveredPersons coveredPersons) {
        // UserContext is created on first use, so the role check never sees a null instance.
        if (UserContext.instance == null) {
            UserContext.instance = new UserContext();
        }
        UserContext userContext = UserContext.instance;
        if (userContext.memberRoles.contains(MemberRole.AVAILABLE_BALANCE)) {
            ApiService apiService = (ApiService) Endpoints.baseUrl.getValue();
            StringBuilder sb = new StringBuilder();
            ApiConfig.BenefitUrls benefitUrls = ApiConfig.benefitUrls;
            StringBuilder sb2 = new StringBuilder("Bearer ");
            if (UserContext.instance == null) {
                UserContext.instance = new UserContext();
            }
            UserContext userContext2 = UserContext.instance;
            sb2.append(userContext2.accessToken);
            String sb3 = sb2.toString();
            StringBuilder sb4 = new StringBuilder("Bearer ");
            if (UserContext.instance == null) {
                UserContext.instance = new UserContext();
            }
            UserContext userContext3 = UserContext.instance;
            sb4.append(userContext3.idToken);
            String sb5 = sb4.toString();
            String deviceId = DeviceInfo.getDeviceId();
            // The URL is the coverage service-types URL, a slash and the person id. The arguments
            // that follow are the Bearer access and id tokens, then the device id, model, OS
            // version and platform.
            apiService.getServiceTypes(sb.append(ApiConfig.BenefitUrls.getCoverageServiceTypesUrl()).append('/').append(coveredPersons.getPersonId()).toString(), sb3, sb5, deviceId, DeviceInfo.deviceModel, DeviceInfo.osVersion, SurveyApplication.getAppContext().getString(R.string.os_platform)).enqueue((Callback) new Callback<BaseServiceTypesResponse>() {
                @Override
                public final void onResponse(Call<BaseServiceTypesResponse> call, Response<BaseServiceTypesResponse> response) {
                    okhttp3.Response rawResponse = response.raw();
                    // Only 200 to 299 counts as success; a 401, for example, falls through to the
                    // reporting branch below.
                    if (rawResponse.code() >= 200 && rawResponse.code() < 300) {
                        BaseServiceTypesResponse body = response.body();
                        // A 2xx response without a body posts nothing and leaves the session state
                        // unchanged.
                        if (body != null) {
                            // MEMBER.name() is the constant's own name, so the relationship code
                            // must match it exactly. A null code never matches.
                            if (Objects.equals(coveredPersons.getRelationshipCode(), ClaimConstants.Relationship.MEMBER.name())) {
                                ClaimSession.postSelectedIds(CollectionsKt.toList((Iterable) body.getServiceTypes()));
                            }
                            CoveredPersons persons = coveredPersons;
                            // toList makes a separate list, so the stored pair does not share the
                            // response's list object.
                            List list = CollectionsKt.toList((Iterable) body.getServiceTypes());
                            ClaimSession.putCoveredPersonsPair(new Pair(persons, list));
                        }
                        return;
                    }
                    AppTracker.getInstance();
                    StackTraceElement[] stackTrace = new Throwable().getStackTrace();
                    ErrorReporter.reportResponse(stackTrace, response);
                    // Only the member path clears the selected ids with null. For other
                    // relationship codes the failure is reported, and session state is left alone.
                    if (Objects.equals(coveredPersons.getRelationshipCode(), ClaimConstants.Relationship.MEMBER.name())) {
                        ClaimSession.postSelectedIds(null);
                    }
                }

                @Override
                public final void onFailure(Call<BaseServiceTypesResponse> call, Throwable t) {
                    t.getMessage();
                    AppTracker.getInstance();
                    StackTraceElement[] stackTrace = new Throwable().getStackTrace();
                    // A transport failure has no Response, so the request URL is reported instead.
                    String requestUrl = ErrorConverter.getLoggedUrl(call);
                    ErrorReporter.reportMessage(stackTrace, requestUrl);
                    if (Objects.equals(coveredPersons.getRelationshipCode(), ClaimConstants.Relationship.MEMBER.name())) {
                        ClaimSession.postSelectedIds(null);
                    }
                }
            });
        }
    }
}
