/*
 * Fetches the eligible covered persons with an asynchronous Retrofit call and publishes the
 * outcome through ClaimSession. The submit result is cleared first, then the request goes out with
 * bearer tokens from UserContext and device details from DeviceInfo. On a 2xx reply the first
 * person with the member relationship is pulled out, the rest are sorted, service types are loaded
 * for each person, and the member is put at the front of the posted list; any other reply or a
 * failed call posts an error.
 */
package app.core;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.teldelor.mobile.gb.services.model.BaseCoveredPersonsResponse;
import com.teldelor.mobile.gb.services.model.CoveredPersons;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class CoveredPersonsLoader {
    public static void loadCoveredPersons() {
        // Clearing before the call means observers see no stale result from an earlier load while
        // this one is in flight.
        ClaimSession.clearSubmitResult();
        ApiService api = (ApiService) Endpoints.baseUrl.getValue();

        String coveragePersonUrl = new StringBuilder()
                .append(ApiConfig.BenefitUrls.getCoveragePersonUrl())
                .append("?eligibleFilterType=ELIGIBLE")
                .toString();

        if (UserContext.instance == null) {
            UserContext.instance = new UserContext();
        }
        // Both headers use the token exactly as stored, so a token that was never set produces the
        // text Bearer null.
        String accessToken = "Bearer " + UserContext.instance.accessToken;
        if (UserContext.instance == null) {
            UserContext.instance = new UserContext();
        }
        String idToken = "Bearer " + UserContext.instance.idToken;
        String deviceOs = DeviceInfo.platform;
        String deviceVersion = DeviceInfo.osVersion;
        String appVersion = DeviceInfo.appVersion;
        // The client key comes from an app string resource, so the application context must
        // already be available.
        String clientKey = SurveyApplication.getAppContext().getString(2131821284);

        api.fetchCoveredPersons(coveragePersonUrl, accessToken, idToken, deviceOs, deviceVersion, appVersion, clientKey)
                .enqueue(new Callback<BaseCoveredPersonsResponse>() {
                    @Override
                    public void onResponse(Call<BaseCoveredPersonsResponse> call, Response<BaseCoveredPersonsResponse> response) {
                        okhttp3.Response rawResponse = response.raw();
                        // Only a 2xx status counts as success; Retrofit still calls onResponse for
                        // 4xx and 5xx replies, and those go to the error branch.
                        if (rawResponse.code() >= 200 && rawResponse.code() < 300) {
                            BaseCoveredPersonsResponse body = response.body();
                            List<CoveredPersons> coveredPersons;
                            CoveredPersons member = null;
                            // The loop stops at the first person whose relationship code equals
                            // the MEMBER name; any further persons with that code are dropped,
                            // since the filter below also excludes them.
                            if (body != null && (coveredPersons = body.getCoveredPersons()) != null) {
                                Iterator<CoveredPersons> it = coveredPersons.iterator();
                                while (it.hasNext()) {
                                    CoveredPersons next = it.next();
                                    if (Intrinsics.areEqual(next.getRelationshipCode(), ClaimConstants.Relationship.MEMBER.name())) {
                                        member = next;
                                        break;
                                    }
                                }
                            }
                            List<CoveredPersons> allPersons;
                            if (body != null) {
                                allPersons = body.getCoveredPersons();
                            } else {
                                allPersons = null;
                            }

                            // Dependents: relationship code descending, then birth date ascending
                            ArrayList<CoveredPersons> persons;
                            if (allPersons != null) {
                                List<CoveredPersons> others = new ArrayList<>();
                                for (CoveredPersons person : allPersons) {
                                    if (!Intrinsics.areEqual(person.getRelationshipCode(), ClaimConstants.Relationship.MEMBER.name())) {
                                        others.add(person);
                                    }
                                }
                                // sortedWith is stable, so sorting by birth date first and then by
                                // relationship leaves relationship as the main key and birth date
                                // as the tie-break. Example: codes B, A, B with dates d2, d1, d1
                                // end up as B d1, B d2, A d1.
                                List sortedByBirthDate = CollectionsKt.sortedWith(others, new BirthDateComparator());
                                if (sortedByBirthDate != null) {
                                    List sortedByRelationship = CollectionsKt.sortedWith(sortedByBirthDate, new RelationshipComparator());
                                    if (sortedByRelationship != null) {
                                        persons = (ArrayList<CoveredPersons>) CollectionsKt.toCollection(sortedByRelationship, new ArrayList());
                                    } else {
                                        persons = null;
                                    }
                                } else {
                                    persons = null;
                                }
                            } else {
                                persons = null;
                            }

                            // Service types load for every dependent before the member's, each as
                            // its own call on ServiceTypeLoader.
                            if (persons != null) {
                                for (CoveredPersons person : persons) {
                                    new ServiceTypeLoader();
                                    ServiceTypeLoader.loadServiceTypes(person);
                                }
                            }
                            if (member != null) {
                                if (persons != null) {
                                    // Index 0 puts the member ahead of all dependents in the
                                    // posted list.
                                    persons.add(0, member);
                                }
                                ClaimSession.postSelectedIds(null);
                                new ServiceTypeLoader();
                                ServiceTypeLoader.loadServiceTypes(member);
                            }
                            // With an empty body, persons stays null and a Success wrapping null
                            // is still posted, so observers must handle a null list.
                            ClaimSession.postSubmitResult(new ApiResult.Success(persons));
                        } else {
                            AppTracker.getInstance();
                            // The stack trace is taken here, inside the callback, and reported
                            // together with the whole response.
                            ErrorReporter.reportResponse(new Throwable().getStackTrace(), response);
                            ClaimSession.postSubmitResult(new ApiResult.Error(false));
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseCoveredPersonsResponse> call, Throwable t) {
                        t.getMessage();
                        AppTracker.getInstance();
                        // onFailure covers calls that ended without a usable response, such as
                        // network errors; only the logged URL of the call is reported, and the
                        // posted error matches the non-2xx case.
                        ErrorReporter.reportMessage(new Throwable().getStackTrace(), ErrorConverter.getLoggedUrl(call));
                        ClaimSession.postSubmitResult(new ApiResult.Error(false));
                    }
                });
    }
}
