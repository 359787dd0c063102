/*
 * Loads the signed-in user's eligible covered persons over Retrofit and pushes the result to a
 * CoveredPersonsView. loadCoveredPersons shows the loading state, builds headers from the
 * UserContext singleton and device details, and enqueues the request. The callback then picks the
 * first MEMBER person, sorts the others as dependents, and calls showCoveredPersons followed by
 * updateViews(false, false). Each failure path calls updateViews(true, false). The view field is
 * read when the response arrives and checked for null at every use, so clearing it first
 * suppresses all view calls. The static serviceTypes list is shared by all instances and is filled
 * by ServiceTypesCallback.
 */
package app.core;

import ca.teldelor.MobileGBRS.R;

import kotlin.Lazy;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;


import com.teldelor.mobile.gb.services.model.BaseCoveredPersonsResponse;
import com.teldelor.mobile.gb.services.model.CoveredPersons;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;
import java.util.regex.Pattern;

public final class CoveredPersonsPresenter {

    public static final Marker DEFAULT = new Marker((byte) 0);

    /**
     * Process-wide and starts empty. It is replaced as a whole through setServiceTypes rather than
     * changed in place.
     */
    public static List<String> serviceTypes = new ArrayList();

    public CoveredPersonsView view;

    public CoveredPersonsPresenter(CoveredPersonsView coveredPersonsView) {
        this.view = coveredPersonsView;
    }

    /**
     * Stores the given reference itself, so later changes the caller makes to that list are
     * visible through getServiceTypes.
     */
    public static final void setServiceTypes(List<String> list) {
        serviceTypes = list;
    }

    public static final List<String> getServiceTypes() {
        return serviceTypes;
    }

    /**
     * Returns at once after enqueueing. All results reach the view later through the callback.
     */
    public final void loadCoveredPersons() {
        CoveredPersonsView coveredPersonsView = this.view;
        if (coveredPersonsView != null) {
            coveredPersonsView.showLoading();
        }
        ClaimTypesHolder.Companion companion = ClaimTypesHolder.Companion;
        Lazy cachedLazy = Endpoints.baseUrl;
        companion = ClaimTypesHolder.Companion;
        // The API service is taken from the Lazy held in Endpoints.baseUrl.
        ApiService apiService = (ApiService) cachedLazy.getValue();
        ApiConfig.BenefitUrls benefitUrls = ApiConfig.benefitUrls;
        // The query parameter limits the server's answer to eligible persons.
        String url = ApiConfig.BenefitUrls.getCoveragePersonUrl() + "?eligibleFilterType=ELIGIBLE";
        // The singleton is created when absent, so the token reads below never dereference null.
        if (UserContext.instance == null) {
            UserContext.instance = new UserContext();
        }
        UserContext userContext = UserContext.instance;
        String accessAuthorization = "Bearer " + userContext.accessToken;
        if (UserContext.instance == null) {
            UserContext.instance = new UserContext();
        }
        UserContext userContext2 = UserContext.instance;
        // Sends two bearer headers, one with the access token and one with the id token, followed
        // by device id, app version, OS version and language code. Their order must match the
        // parameters of fetchCoveredPersons.
        apiService.fetchCoveredPersons(url, accessAuthorization, "Bearer " + userContext2.idToken, DeviceInfo.getDeviceId(), DeviceInfo.appVersion, DeviceInfo.osVersion, SurveyApplication.getAppContext().getString(R.string.app_map_coding_language_code)).enqueue(new Callback<BaseCoveredPersonsResponse>() {
            @Override
            public final void onResponse(Call<BaseCoveredPersonsResponse> apiCall, Response<BaseCoveredPersonsResponse> apiResponse2) {
                Response<BaseCoveredPersonsResponse> apiResponse22 = apiResponse2;
                // Only 2xx counts as success. A 2xx with a null body or an empty list is shown
                // as an error.
                if (apiResponse22.raw().code() >= 200 && apiResponse22.raw().code() < 300) {
                    BaseCoveredPersonsResponse baseCoveredPersonsResponse = apiResponse22.body();
                    if (baseCoveredPersonsResponse != null && true ^ baseCoveredPersonsResponse.getCoveredPersons().isEmpty()) {
                        List<CoveredPersons> coveredPersons = baseCoveredPersonsResponse.getCoveredPersons();
                        Collection arrayList = new ArrayList();
                        // Keeps persons whose relationship code equals the MEMBER enum name
                        // exactly, compared as case-sensitive strings.
                        for (Object next : coveredPersons) {
                            if (Intrinsics.areEqual((Object) ((CoveredPersons) next).getRelationshipCode(), (Object) ClaimConstants.Relationship.MEMBER.name())) {
                                arrayList.add(next);
                            }
                        }
                        // When no person has the MEMBER relationship code an error is shown. When
                        // several do, the first in response order is used.
                        if (arrayList.isEmpty()) {
                            if (CoveredPersonsPresenter.this.view != null) {
                                CoveredPersonsPresenter.this.view.updateViews(true, false);
                            }
                            return;
                        }
                        CoveredPersons coveredPersons2 = (CoveredPersons) ((List) arrayList).get(0);
                        List<CoveredPersons> coveredPersons3 = baseCoveredPersonsResponse.getCoveredPersons();
                        Collection arrayList2 = new ArrayList();
                        // Every non-MEMBER person becomes a dependent, including those whose
                        // relationship code is null.
                        for (Object next2 : coveredPersons3) {
                            if (!Intrinsics.areEqual((Object) ((CoveredPersons) next2).getRelationshipCode(), (Object) ClaimConstants.Relationship.MEMBER.name())) {
                                arrayList2.add(next2);
                            }
                        }
                        // Dependents sorted by birth date, then by relationship code in descending order
                        List<CoveredPersons> list = CollectionsKt.sortedWith((Iterable) CollectionsKt.sortedWith((Iterable) (List) arrayList2, (Comparator) new Comparator<Object>() {
                            @Override
                            public final int compare(Object obj, Object obj2) {
                                // Null birth dates sort first, and the reference check below also
                                // makes two nulls equal.
                                Comparable birthDate = (Comparable) ((CoveredPersons) obj).getBirthDate();
                                Comparable birthDate2 = (Comparable) ((CoveredPersons) obj2).getBirthDate();
                                if (birthDate == birthDate2) {
                                    return 0;
                                }
                                if (birthDate == null) {
                                    return -1;
                                }
                                if (birthDate2 == null) {
                                    return 1;
                                }
                                return birthDate.compareTo(birthDate2);
                            }
                        }), (Comparator) new Comparator<Object>() {
                            @Override
                            public final int compare(Object obj, Object obj2) {
                                // The operands are taken from obj2 and obj, in that swapped order,
                                // which makes the order descending. It also places persons with a
                                // null code after the others.
                                Comparable relationshipCode = (Comparable) ((CoveredPersons) obj2).getRelationshipCode();
                                Comparable relationshipCode2 = (Comparable) ((CoveredPersons) obj).getRelationshipCode();
                                if (relationshipCode == relationshipCode2) {
                                    return 0;
                                }
                                if (relationshipCode == null) {
                                    return -1;
                                }
                                if (relationshipCode2 == null) {
                                    return 1;
                                }
                                return relationshipCode.compareTo(relationshipCode2);
                            }
                        });
                        // The list is delivered before updateViews clears the error and loading
                        // flags.
                        CoveredPersonsView coveredPersonsView2 = CoveredPersonsPresenter.this.view;
                        if (coveredPersonsView2 != null) {
                            coveredPersonsView2.showCoveredPersons(list, coveredPersons2);
                        }
                        if (coveredPersonsView2 != null) {
                            coveredPersonsView2.updateViews(false, false);
                        }
                    } else if (CoveredPersonsPresenter.this.view != null) {
                        CoveredPersonsPresenter.this.view.updateViews(true, false);
                    }
                } else {
                    // Any status outside 200 to 299 is treated as an error.
                    CoveredPersonsView coveredPersonsView3 = CoveredPersonsPresenter.this.view;
                    if (coveredPersonsView3 != null) {
                        coveredPersonsView3.updateViews(true, false);
                    }
                }
            }

            @Override
            public final void onFailure(Call<BaseCoveredPersonsResponse> apiCall, Throwable th) {
                th.getMessage();
                CoveredPersonsView coveredPersonsView2 = CoveredPersonsPresenter.this.view;
                if (coveredPersonsView2 != null) {
                    coveredPersonsView2.updateViews(true, false);
                }
            }
        });
    }

    /**
     * Callbacks driven by this presenter and by ServiceTypesCallback. In the shown calls, the
     * first updateViews flag is true on every error path, and the second is true only when service
     * types came back empty.
     */
    public interface CoveredPersonsView {
        /**
         * Called by ServiceTypesCallback, before updateViews(false, false), when service types are
         * non-empty.
         */
        void onDataReady();

        void showLoading();

        void updateViews(boolean z, boolean z2);

        /**
         * Receives the sorted dependents and the single chosen MEMBER person.
         */
        void showCoveredPersons(List<CoveredPersons> list, CoveredPersons coveredPersons);

        /**
         * Accepts file names that fully match pattern, the CPU entries ("cpu0", "cpu1", ...) of a
         * system folder. The directory is not checked.
         */
        final class PatternFileFilter implements FilenameFilter {
            public static final FilenameFilter INSTANCE = new PatternFileFilter();
            /**
             * Requires a full match, so "cpu12" is accepted while "cpu" and "cpufreq" are
             * rejected.
             */
            static final Pattern pattern = Pattern.compile("cpu[0-9]+");

            private PatternFileFilter() {
            }

            @Override
            public final boolean accept(File file, String str) {
                return pattern.matcher(str).matches();
            }
        }
    }

    /**
     * Token type with a private no-argument constructor and a public one taking a byte.
     */
    public static final class Marker {
        private Marker() {
        }

        /**
         * The byte is ignored. It only makes this constructor's signature differ from the private
         * one.
         */
        public Marker(byte b) {
            this();
        }
    }
}
