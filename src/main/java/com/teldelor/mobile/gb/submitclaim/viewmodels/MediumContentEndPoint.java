/*
 * Loads a list of MediumContent items for a named content request from the group-benefits API and
 * stores it in a SharedViewModel field chosen by mediumType. getMediumContent builds the URL from
 * the environment host and the content name, adds two bearer headers from the UserContext
 * singleton and the app's language code, and enqueues the request. The callback routes the
 * outcome: postResult stores the body for a 2xx response, while postError clears the matching
 * field after an error status or a failure has been reported.
 */
package com.teldelor.mobile.gb.submitclaim.viewmodels;

import androidx.lifecycle.ViewModel;

import kotlin.text.StringsKt;

import app.core.ApiConfig;
import app.core.AppConfig2;
import app.core.Environment2;
import app.core.ErrorReporter;
import app.core.MediumContentService;
import app.core.SurveyApplication;
import app.core.AppTracker;
import app.core.UserContext;
import app.core.ErrorConverter;
import ca.teldelor.MobileGBRS.R;
import com.teldelor.mobile.gb.models.submitclaim.MediumContent;

import java.util.List;

import kotlin.Lazy;

import org.jetbrains.annotations.NotNull;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class MediumContentEndPoint {

    /**
     * Set once in the constructor and reused for every getMediumContent call on this object.
     */
    private final MediumContentService service;

    public MediumContentEndPoint() {
        MediumContentService.MediumContentServiceFactory mediumContentServiceFactory =
                MediumContentService.FACTORY;
        this.service = MediumContentService.MediumContentServiceFactory.create();
    }

    /**
     * @param mediumContent Content Service  Request
     * @param mediumType MediumType for the content Service
     * @param viewModel   SharedViewModel instance to update with the content
     */
    public final void getMediumContent(
            @NotNull String mediumContent,
            @NotNull final String mediumType,
            @NotNull final SharedViewModel viewModel) {

        MediumContentService mediumContentService = this.service;
        ApiConfig.BenefitUrls benefitUrls = ApiConfig.benefitUrls;
        StringBuilder append = new StringBuilder();
        ApiConfig.BenefitUrls benefitUrls1 = ApiConfig.benefitUrls;
        // The Lazy configuration is resolved here. The CAE environment picks the first host, and
        // any other environment picks the second.
        Lazy appConfigLazy = AppConfig2.getConfig();
        // The API host depends on the configured environment
        append.append(((AppConfig2) appConfigLazy.getValue()).environment == Environment2.CAE
                ? "https://cae.mesh.api.example" : "https://cac.mesh.api.example");

        append.append("/v1/mobile/group_benefits/ca");
        ApiConfig.BenefitUrls benefitUrls2 = ApiConfig.benefitUrls;
        // The literal mediumContent segment of this path is the placeholder replaced below.
        append.append("/benefits/client/content/OCSMobileWebsite/mediumContent/complete");

        // The match is case-sensitive, so only the placeholder segment matches and the lowercase
        // "content" earlier in the path does not. For "Terms" the path ends in
        // "/OCSMobileWebsite/Terms/complete".
        String url =
                StringsKt.replace(
                        append.toString(), "mediumContent", mediumContent, false);
        // The singleton is created on demand before its tokens are read. A null token is appended
        // as the text null.
        if (UserContext.instance == null) {
            UserContext.instance = new UserContext();
        }
        UserContext userContext = UserContext.instance;
        String publicTokenHeader =
                new StringBuilder("Bearer ").append(userContext.accessToken).toString();

        // The second null check only acts if instance has become null since the first header was
        // built.
        if (UserContext.instance == null) {
            UserContext.instance = new UserContext();
        }
        UserContext userContext2 = UserContext.instance;
        String authTokenHeader =
                new StringBuilder("Bearer ").append(userContext2.idToken).toString();

        // The language code comes from the app's string resources, so it follows the resolved
        // resource locale.
        String string =
                SurveyApplication.getAppContext()
                        .getString(R.string.language_iso_639_1_code);

        // mediumType is not sent with the request. The callbacks capture it only to route the
        // outcome to one view model field.
        mediumContentService.fetchMediumContents(url, publicTokenHeader,
                authTokenHeader, string).enqueue(
                        new Callback() {
                            @Override
                            public void onResponse(
                                    @NotNull Call call,
                                    @NotNull Response response) {
                                int code = response.code();
                                // Only 2xx responses reach postResult. If such a response has no
                                // body, the chosen setter receives null.
                                if (code >= 200 && code < 300) {
                                    postResult(viewModel, mediumType, response);
                                    return;
                                }
                                AppTracker.getInstance();
                                StackTraceElement[] stackTrace =
                                        new Throwable().getStackTrace();
                                ErrorReporter.reportResponse(stackTrace, response);
                                // After the error status is reported, the matching field is set to
                                // null, so its observers see a result for this request.
                                postError(viewModel, mediumType);
                            }

                            @Override
                            public void onFailure(@NotNull Call call, @NotNull Throwable t) {
                                t.getLocalizedMessage();
                                AppTracker.getInstance();
                                StackTraceElement[] stackTrace =
                                        new Throwable().getStackTrace();
                                String loggedUrl = ErrorConverter.getLoggedUrl(call);
                                ErrorReporter.reportMessage(stackTrace, loggedUrl);
                                // A transport failure is reported with the URL from getLoggedUrl
                                // and then clears the same field as an error status would.
                                postError(viewModel, mediumType);
                            }
                        });
    }

    /**
     * @param viewModel   SharedViewModel instance is to update the content of ViewModel instance
     * @param mediumType MediumType for the content Service
     * @param response Response for the content Service
     */
    public final void postResult(
            @NotNull SharedViewModel viewModel,
            @NotNull String mediumType,
            @NotNull Response<List<MediumContent>> response) {

        // The hash is compared first and equals confirms it. Only the exact, case-sensitive names
        // TermsAndConditions, IAgreeSubmit and PrivacyPolicy set a field, and any other
        // mediumType, including one whose hash collides, leaves the view model unchanged.
        int hashCode = mediumType.hashCode();
        if (hashCode != -1956897094) {
            if (hashCode != -1095975461) {
                if (hashCode == -987037240 && mediumType.equals("TermsAndConditions")) {
                    viewModel.setTermsAndConditions(response.body());
                }
            } else if (mediumType.equals("IAgreeSubmit")) {
                // IAgreeSubmit content is stored as the consent authorization instead of under a
                // field of its own name.
                viewModel.setConsentAuthorization(response.body());
            }
        } else if (mediumType.equals("PrivacyPolicy")) {
            viewModel.setPrivacyPolicy(response.body());
        }
    }

    /**
     * @param viewModel   SharedViewModel instance whose content for the medium type is cleared on failure
     * @param mediumType    MediumType for the content Service
     */
    public final void postError(
            @NotNull SharedViewModel viewModel,
            @NotNull String mediumType) {
        // Uses the same dispatch as postResult, so the same three names decide which field becomes
        // null, and every other mediumType is ignored.
        int hashCode = mediumType.hashCode();
        if (hashCode != -1956897094) {
            if (hashCode != -1095975461) {
                if (hashCode == -987037240 && mediumType.equals("TermsAndConditions")) {
                    viewModel.setTermsAndConditions(null);
                }
            } else if (mediumType.equals("IAgreeSubmit")) {
                viewModel.setConsentAuthorization(null);
            }
        } else if (mediumType.equals("PrivacyPolicy")) {
            viewModel.setPrivacyPolicy(null);
        }
    }
}
