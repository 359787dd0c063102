/*
 * Fetches a claim type's daily limit and its expense types from the group-benefits API and hands
 * each result to shared state. Both request methods build a URL, add two bearer headers read from
 * the UserContext singleton plus the app's language code, and enqueue the call, so they return
 * before any answer arrives. The outcome comes later in a Retrofit callback: daily limits go to
 * the given SharedViewModel and expense types go to ClaimSession. Every non-2xx response or
 * transport failure is first passed to ErrorReporter, and then a fallback value is posted.
 */
package com.teldelor.mobile.gb.submitclaim.viewmodels;

import kotlin.text.StringsKt;

import app.core.ApiConfig;
import app.core.AppConfig2;
import app.core.ClaimSession;
import app.core.Environment2;
import app.core.ErrorReporter;
import app.core.ExpenseService;
import app.core.SurveyApplication;
import app.core.AppTracker;
import app.core.UserContext;
import app.core.ErrorConverter;
import ca.teldelor.MobileGBRS.R;
import com.teldelor.mobile.gb.models.submitclaim.DailylimitResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import kotlin.Lazy;

import org.jetbrains.annotations.NotNull;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class ExpenseEndPoint {

    /**
     * One service, set in the constructor, is shared by both request methods.
     */
    private final ExpenseService service;

    public ExpenseEndPoint() {
        ExpenseService.ExpenseServiceFactory expenseServiceFactory = ExpenseService.FACTORY;
        this.service = ExpenseService.ExpenseServiceFactory.create();
    }

    /**
     * Requests the daily limit for claimType and later calls viewModel.setDailyLimit once, from
     * whichever callback Retrofit invokes. The value is the limit on a 2xx response with a body,
     * and null in every other case.
     */
    public final void getDailyLimit(
            @NotNull String claimType, @NotNull final SharedViewModel viewModel) {

        ExpenseService service = this.service;
        ApiConfig.BenefitUrls benefitUrls = ApiConfig.benefitUrls;
        StringBuilder append = new StringBuilder();
        ApiConfig.BenefitUrls benefitUrls1 = ApiConfig.benefitUrls;
        // getConfig returns a Lazy, so the configuration is resolved on the first getValue. Only
        // the CAE environment selects the first host, and any other environment falls through to
        // the second.
        Lazy appConfigLazy = AppConfig2.getConfig();
        // The API host depends on the configured environment
        append.append(((AppConfig2) appConfigLazy.getValue()).environment == Environment2.CAE
                ? "https://cae.mesh.api.example" : "https://cac.mesh.api.example");

        // The host, then the country base path, then a resource path whose literal claimType
        // segment is a placeholder filled in below.
        append.append("/v1/mobile/group_benefits/ca");
        ApiConfig.BenefitUrls benefitUrls2 = ApiConfig.benefitUrls;
        append.append("/benefits/claims/types/claimType/daily-limit");

        String url = append.toString();
        // toUpperCase(Locale.ROOT) gives the same result whatever the device's default locale is.
        String upperClaimType = claimType.toUpperCase(Locale.ROOT);
        // The replace is case-sensitive (last argument false) and changes every match, and this
        // path holds exactly one. For "dental" the path ends in
        // "/claims/types/DENTAL/daily-limit".
        String url2 =
                StringsKt.replace(
                        url,
                        "claimType",
                        upperClaimType, false);
        // The singleton is created on demand, so the token read below never meets a null instance.
        // A null token field is appended by StringBuilder as the text null, giving "Bearer null".
        if (UserContext.instance == null) {
            UserContext.instance = new UserContext();
        }
        UserContext userContext = UserContext.instance;
        // The access token is built first and the ID token second, and their argument order in
        // service.getDailyLimit decides which HTTP header each one fills.
        String publicTokenHeader =
                new StringBuilder("Bearer ").append(userContext.accessToken).toString();

        // Each header reads the singleton on its own, so this second check only acts if instance
        // has become null since the first.
        if (UserContext.instance == null) {
            UserContext.instance = new UserContext();
        }
        UserContext userContext2 = UserContext.instance;
        String authTokenHeader =
                new StringBuilder("Bearer ").append(userContext2.idToken).toString();

        // The language code comes from a string resource, so it follows the app's resolved
        // resources and not the Locale.ROOT used for upper-casing.
        String string =
                SurveyApplication.getAppContext()
                        .getString(R.string.language_iso_639_1_code);
        service.getDailyLimit(url2, publicTokenHeader, authTokenHeader, string)
                .enqueue(
                        new Callback<DailylimitResponse>() {
                            @Override
                            public void onResponse(
                                    @NotNull Call<DailylimitResponse> call,
                                    @NotNull Response<DailylimitResponse> response) {
                                int code = response.code();
                                // Any status from 200 to 299 counts as success. A 2xx response
                                // with no body still posts null.
                                if (code >= 200 && code < 300) {
                                    SharedViewModel sharedViewModel = viewModel;
                                    DailylimitResponse dailylimitResponse = response.body();
                                    sharedViewModel.setDailyLimit(
                                            dailylimitResponse != null
                                                    ? dailylimitResponse.getDailyLimit()
                                                    : null);
                                    return;
                                }
                                AppTracker.getInstance();
                                // A new Throwable records the stack at this point inside the
                                // callback, and ErrorReporter gets it together with the whole
                                // response.
                                StackTraceElement[] stackTrace = new Throwable().getStackTrace();
                                ErrorReporter.reportResponse(stackTrace, response);
                                // Posting null on an error status means observers of the limit
                                // still get a value for this request.
                                viewModel.setDailyLimit(null);
                            }

                            @Override
                            public void onFailure(
                                    @NotNull Call<DailylimitResponse> call, @NotNull Throwable t) {
                                t.getLocalizedMessage();
                                AppTracker.getInstance();
                                StackTraceElement[] stackTrace = new Throwable().getStackTrace();
                                // With no response to pass on, the failure is reported with the
                                // URL that getLoggedUrl derives from the call.
                                String loggedUrl = ErrorConverter.getLoggedUrl(call);
                                ErrorReporter.reportMessage(stackTrace, loggedUrl);
                                viewModel.setDailyLimit(null);
                            }
                        });
    }

    /**
     * Requests the expense types for claimType and posts them to ClaimSession instead of a view
     * model. On a 2xx response it posts the response list, and on an error status or a failure it
     * posts an empty list.
     */
    public final void getExpenseTypes(@NotNull String claimType) {

        ExpenseService expenseService = this.service;
        ApiConfig.BenefitUrls benefitUrls = ApiConfig.benefitUrls;

        // The base URL comes whole from ApiConfig, unlike in getDailyLimit. The replace below
        // swaps the literal text OCSMobileWebsite/claimTypeExpenseTypes for claimType as given,
        // without upper-casing it.
        String claimTypeExpenseTypesUrl = ApiConfig.BenefitUrls.getClaimTypeExpenseTypesUrl();

        String url =
                StringsKt.replace(
                        claimTypeExpenseTypesUrl,
                        "OCSMobileWebsite/claimTypeExpenseTypes",
                        claimType, false);
        if (UserContext.instance == null) {
            UserContext.instance = new UserContext();
        }
        UserContext userContext = UserContext.instance;
        String publicTokenHeader =
                new StringBuilder("Bearer ").append(userContext.accessToken).toString();

        if (UserContext.instance == null) {
            UserContext.instance = new UserContext();
        }
        UserContext userContext2 = UserContext.instance;
        String authTokenHeader =
                new StringBuilder("Bearer ").append(userContext2.idToken).toString();

        String string =
                SurveyApplication.getAppContext()
                        .getString(R.string.language_iso_639_1_code);
        expenseService.getExpenseTypes(url, publicTokenHeader, authTokenHeader, string)
                .enqueue(
                        new Callback() {
                            @Override
                            public void onResponse(
                                    @NotNull Call call,
                                    @NotNull Response response) {
                                int code = response.code();
                                if (code >= 200 && code < 300) {
                                    ClaimSession.postExpenseTypes(
                                            (List) response.body());
                                    return;
                                }
                                AppTracker.getInstance();
                                StackTraceElement[] stackTrace = new Throwable().getStackTrace();
                                ErrorReporter.reportResponse(stackTrace, response);
                                // A new empty ArrayList is posted on an error status, so observers
                                // get a non-null empty result for this request.
                                ClaimSession.postExpenseTypes(
                                        new ArrayList());
                            }

                            @Override
                            public void onFailure(
                                    @NotNull Call call, @NotNull Throwable t) {
                                t.getLocalizedMessage();
                                AppTracker.getInstance();
                                StackTraceElement[] stackTrace = new Throwable().getStackTrace();
                                String loggedUrl = ErrorConverter.getLoggedUrl(call);
                                ErrorReporter.reportMessage(stackTrace, loggedUrl);
                                // A transport failure ends the same way as an error status: it is
                                // reported with the logged URL, then an empty list is posted.
                                ClaimSession.postExpenseTypes(
                                        new ArrayList());
                            }
                        });
    }
}
