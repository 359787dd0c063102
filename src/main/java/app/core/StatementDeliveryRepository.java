/*
 * Wraps the statement delivery preference API in two LiveData streams, one for reading the
 * preference and one for saving it. Each call first publishes LOADING, enqueues an asynchronous
 * Retrofit request and returns the same LiveData at once; the callback later replaces that value
 * with SUCCESS or ERROR. When the server answers with an error and the member-session singleton is
 * not verified, the authentication helper is told the token is invalid before the error is
 * published. Static helpers convert between the app preference model and the request and response
 * types. SurveyDetails separately pairs a survey loaded from the survey SDK with its chosen
 * language.
 */
package app.core;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import com.brabelia.mobilesurveysdk.SurveySDK;
import com.brabelia.mobilesurveysdk.database.externals.Survey;
import com.brabelia.mobilesurveysdk.database.externals.SurveyLanguage;
import com.teldelor.mobile.grs.domain.StatementDeliveryPrefRequest;
import com.teldelor.mobile.grs.domain.StatementDeliveryPrefResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class StatementDeliveryRepository {
    AuthenticationHelper authHelper;
    Context context;
    private final String repositoryName;
    private final ApiClient3 services;
    /**
     * One object serves every fetch call, so a second fetch reuses it and its observers see the
     * newest state rather than a per-call result.
     */
    final MutableLiveData<GenericResult<StatementDeliveryPref>> statementLiveData;
    final MutableLiveData<GenericResult<Boolean>> deliveryPrefLiveData;

    public StatementDeliveryRepository(AuthenticationHelper authenticationHelper, Context ctx) {
        Intrinsics.checkNotNullParameter(authenticationHelper, "authenticationHelper");
        Intrinsics.checkNotNullParameter(ctx, "ctx");
        this.authHelper = authenticationHelper;
        this.context = ctx;
        String name = StatementDeliveryRepository.class.getSimpleName();
        Intrinsics.checkNotNullExpressionValue(name, "StatementDeliveryRepository::class.java.simpleName");
        this.repositoryName = name;
        // Each repository builds its own API client, and that client's service field makes both
        // requests.
        this.services = new ApiClient3();
        this.statementLiveData = new MutableLiveData<>();
        this.deliveryPrefLiveData = new MutableLiveData<>();
    }

    /**
     * shellUser is passed straight to the service call without a null check, so a null Boolean
     * reaches the request as is.
     */
    public final MutableLiveData<GenericResult<StatementDeliveryPref>> fetchStatementDeliveryPref(Boolean shellUser, String language) {
        Intrinsics.checkNotNullParameter(language, "language");

        // LiveData.setValue throws off the main thread, so this method must be called from the
        // main thread.
        statementLiveData.setValue(new GenericResult<>(GenericResult.ResultStatus.LOADING, null, null));
        Call<StatementDeliveryPrefResponse> apiCall= this.services.service.getStatementDeliveryPref(ApiConfig.getMemberDeliveryPath(), language, shellUser);
        ErrorConverter.getLoggedUrl(apiCall);
        // On Android, Retrofit delivers callbacks on the main thread by default, and the setValue
        // calls inside these callbacks depend on that.
        apiCall.enqueue( (Callback) new Callback<StatementDeliveryPrefResponse>() {
            public final void onFailure( Call<StatementDeliveryPrefResponse> call, Throwable t) {
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(t, "t");
                ErrorConverter.getLoggedUrl(call);
                MutableLiveData<GenericResult<StatementDeliveryPref>> data = StatementDeliveryRepository.this.statementLiveData;
                // The error text joins the message and the throwable's toString. For example, a
                // timeout gives "timeout : java.net.SocketTimeoutException: timeout".
                data.setValue(new GenericResult<>(GenericResult.ResultStatus.ERROR, null, t.getMessage() + " : " + t));
                AppTracker.getInstance();
                StackTraceElement[] stackTrace = new Throwable().getStackTrace();
                Intrinsics.checkNotNullExpressionValue(stackTrace, "Throwable().stackTrace");
                String loggedUrl2 = ErrorConverter.getLoggedUrl(call);
                Intrinsics.checkNotNullExpressionValue(loggedUrl2, "Utils.getRequestURL(call)");
                ErrorReporter.reportMessage(stackTrace, loggedUrl2);
            }

            public final void onResponse( Call<StatementDeliveryPrefResponse> call,  Response<StatementDeliveryPrefResponse> response) {
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(response, "response");

                // isSuccessful takes a list, so the single response is wrapped in a one-element list.
                if (AuthenticationHelper.isSuccessful( new ArrayList(Arrays.asList(new Response[]{response}))).booleanValue()) {
                    MutableLiveData<GenericResult<StatementDeliveryPref>> data = StatementDeliveryRepository.this.statementLiveData;
                    // A null body still counts as SUCCESS, because toStatementDeliveryPref turns
                    // it into a default preference.
                    data.setValue(new GenericResult<>(GenericResult.ResultStatus.SUCCESS, StatementDeliveryRepository.toStatementDeliveryPref(response.body()), null));
                    return;
                }
                // The member session is created on first use, so the isVerified check below always
                // has an object to read.
                if (UserContext.MemberSession.instance == null) {
                    UserContext.MemberSession.instance = new UserContext.MemberSession();
                }
                UserContext.MemberSession memberSession = UserContext.MemberSession.instance;
                Intrinsics.checkNotNullExpressionValue(memberSession, "GRSUserContext.getInstance()");

                // For an unverified session, the invalid-token handling runs with the stored
                // context first. The error published afterwards is the same one the verified path
                // below produces.
                if (!memberSession.isVerified) {
                    StatementDeliveryRepository.this.authHelper.handleInvalidToken(StatementDeliveryRepository.this.context, "INVALID_TOKEN");
                    MutableLiveData<GenericResult<StatementDeliveryPref>> data2 = StatementDeliveryRepository.this.statementLiveData;
                    data2.setValue(new GenericResult<>(GenericResult.ResultStatus.ERROR, null, StatementDeliveryRepository.buildErrorMessage(response)));
                    AppTracker.getInstance();
                    StackTraceElement[] stackTrace = new Throwable().getStackTrace();
                    Intrinsics.checkNotNullExpressionValue(stackTrace, "Throwable().stackTrace");
                    String loggedUrl = ErrorConverter.getLoggedUrl(call);
                    Intrinsics.checkNotNullExpressionValue(loggedUrl, "Utils.getRequestURL(call)");
                    ErrorReporter.reportMessage(stackTrace, loggedUrl);
                    return;
                }
                // For a verified session, the error is published and reported without any token
                // handling.
                MutableLiveData<GenericResult<StatementDeliveryPref>> data = StatementDeliveryRepository.this.statementLiveData;
                data.setValue(new GenericResult<>(GenericResult.ResultStatus.ERROR, null, StatementDeliveryRepository.buildErrorMessage(response)));
                AppTracker.getInstance();
                StackTraceElement[] stackTrace2 = new Throwable().getStackTrace();
                Intrinsics.checkNotNullExpressionValue(stackTrace2, "Throwable().stackTrace");
                String loggedUrl2 = ErrorConverter.getLoggedUrl(call);
                Intrinsics.checkNotNullExpressionValue(loggedUrl2, "Utils.getRequestURL(call)");
                ErrorReporter.reportMessage(stackTrace2, loggedUrl2);
            }
        });
        return this.statementLiveData;
    }

    /**
     * Follows the same LOADING, SUCCESS or ERROR pattern as the fetch, but success carries only
     * Boolean.TRUE, since the reply has no body to map.
     */
    public final MutableLiveData<GenericResult<Boolean>> updateStatementDeliveryPref(StatementDeliveryPref statementDeliveryPref) {
        Intrinsics.checkNotNullParameter(statementDeliveryPref, "statementDeliveryPref");

        this.deliveryPrefLiveData.setValue(new GenericResult<>(GenericResult.ResultStatus.LOADING, null, null));

        Call<Void> apiCall = this.services.service.updateStatementDeliveryPref(ApiConfig.getDeliveryPath(), toDeliveryPrefRequest(statementDeliveryPref));
        ErrorConverter.getLoggedUrl(apiCall);
        // Captured for the callback below; it is the same object the callback later reaches
        // through StatementDeliveryRepository.this.
        final  StatementDeliveryRepository repository = this;
        apiCall.enqueue((Callback) new Callback<Void>() {
            public final void onFailure( Call<Void> call, Throwable t) {
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(t, "t");
                ErrorConverter.getLoggedUrl(call);
                MutableLiveData<GenericResult<Boolean>> data = repository.deliveryPrefLiveData;
                data.setValue(new GenericResult<>(GenericResult.ResultStatus.ERROR, null, t.getMessage() + " : " + t));
                AppTracker.getInstance();
                StackTraceElement[] stackTrace = new Throwable().getStackTrace();
                Intrinsics.checkNotNullExpressionValue(stackTrace, "Throwable().stackTrace");
                String loggedUrl2 = ErrorConverter.getLoggedUrl(call);
                Intrinsics.checkNotNullExpressionValue(loggedUrl2, "Utils.getRequestURL(call)");
                ErrorReporter.reportMessage(stackTrace, loggedUrl2);
            }

            public final void onResponse( Call<Void> call,  Response<Void> response) {
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(response, "response");

                if (AuthenticationHelper.isSuccessful( new ArrayList(Arrays.asList(new Response[]{response})))) {
                    MutableLiveData<GenericResult<Boolean>> data = repository.deliveryPrefLiveData;
                        data.setValue(new GenericResult<>(GenericResult.ResultStatus.SUCCESS, Boolean.TRUE, null));
                    return;
                }
                if (UserContext.MemberSession.instance == null) {
                    UserContext.MemberSession.instance = new UserContext.MemberSession();
                }
                UserContext.MemberSession memberSession = UserContext.MemberSession.instance;
                Intrinsics.checkNotNullExpressionValue(memberSession, "GRSUserContext.getInstance()");

                // Same rule as the fetch: an unverified session is sent through handleInvalidToken
                // before the error is published.
                if (!memberSession.isVerified) {
                    StatementDeliveryRepository.this.authHelper.handleInvalidToken(StatementDeliveryRepository.this.context, "INVALID_TOKEN");
                    MutableLiveData<GenericResult<Boolean>> data2 = StatementDeliveryRepository.this.deliveryPrefLiveData;
                    data2.setValue(new GenericResult<>(GenericResult.ResultStatus.ERROR, null, StatementDeliveryRepository.buildErrorMessage(response)));
                    AppTracker.getInstance();
                    StackTraceElement[] stackTrace = new Throwable().getStackTrace();
                    Intrinsics.checkNotNullExpressionValue(stackTrace, "Throwable().stackTrace");
                    String loggedUrl = ErrorConverter.getLoggedUrl(call);
                    Intrinsics.checkNotNullExpressionValue(loggedUrl, "Utils.getRequestURL(call)");
                    ErrorReporter.reportMessage(stackTrace, loggedUrl);
                    return;
                }
                MutableLiveData<GenericResult<Boolean>> data = StatementDeliveryRepository.this.deliveryPrefLiveData;
                data.setValue(new GenericResult<>(GenericResult.ResultStatus.ERROR, null, StatementDeliveryRepository.buildErrorMessage(response)));
                AppTracker.getInstance();
                StackTraceElement[] stackTrace2 = new Throwable().getStackTrace();
                Intrinsics.checkNotNullExpressionValue(stackTrace2, "Throwable().stackTrace");
                String loggedUrl2 = ErrorConverter.getLoggedUrl(call);
                Intrinsics.checkNotNullExpressionValue(loggedUrl2, "Utils.getRequestURL(call)");
                ErrorReporter.reportMessage(stackTrace2, loggedUrl2);
            }
        });
        return this.deliveryPrefLiveData;
    }

    /**
     * Copies all seven preference fields one to one into a new request, so any field added to the
     * model must also be added here to be sent.
     */
    private static StatementDeliveryPrefRequest toDeliveryPrefRequest(StatementDeliveryPref statementDeliveryPref) {
        StatementDeliveryPrefRequest statementDeliveryPrefRequest = new StatementDeliveryPrefRequest();
        statementDeliveryPrefRequest.setEmailAddress(statementDeliveryPref.emailAddress);
        statementDeliveryPrefRequest.setEmailNotificationToggle(statementDeliveryPref.emailNotificationToggle);
        statementDeliveryPrefRequest.setShowEmailNotificationToggle(statementDeliveryPref.showEmailNotificationToggle);
        statementDeliveryPrefRequest.setDigitalDeliveryOnlyToggle(statementDeliveryPref.digitalDeliveryOnlyToggle);
        statementDeliveryPrefRequest.setShowEmailNotificationSection(statementDeliveryPref.showEmailNotificationSection);
        statementDeliveryPrefRequest.setShowAddEmailButton(statementDeliveryPref.showAddEmailButton);
        statementDeliveryPrefRequest.setShowEditEmailButton(statementDeliveryPref.showEditEmailButton);
        return statementDeliveryPrefRequest;
    }

    /**
     * A null response gives the default preference from the byte constructor. Otherwise a null
     * email becomes an empty string, and the six other fields are copied unchanged.
     */
    public static final StatementDeliveryPref toStatementDeliveryPref( StatementDeliveryPrefResponse statementDeliveryPrefResponse) {
        if (statementDeliveryPrefResponse != null) {
            String emailAddress = statementDeliveryPrefResponse.getEmailAddress();
            if (emailAddress == null) {
                emailAddress = "";
            }
            return new StatementDeliveryPref(emailAddress, statementDeliveryPrefResponse.getEmailNotificationToggle(), statementDeliveryPrefResponse.getShowEmailNotificationToggle(), statementDeliveryPrefResponse.getDigitalDeliveryOnlyToggle(), statementDeliveryPrefResponse.getShowEmailNotificationSection(), statementDeliveryPrefResponse.getShowAddEmailButton(), statementDeliveryPrefResponse.getShowEditEmailButton());
        }
        return new StatementDeliveryPref((byte) 0);
    }

    /**
     * Joins the HTTP status message and the error-body summary with a newline. For a 404 whose
     * message is Not Found, the result is "Not Found", a newline, then the summary.
     */
    public static final String buildErrorMessage(Response<?> apiResponse2) {
        StringBuilder sb = new StringBuilder();
        sb.append(apiResponse2.raw().message());
        sb.append("\n");
        sb.append(ErrorConverter.buildErrorSummary(apiResponse2.errorBody()));
        return sb.toString();
    }

    /**
     * Serializable holder for a survey from the survey SDK, the language chosen for it and the
     * server and survey ids used to load it.
     */
    public static final class SurveyDetails implements Serializable {
        public Survey survey;
        public SurveyLanguage language;
        public String serverId;
        public String surveyId;

        private SurveyDetails() {

        }

        /**
         * Returns the first survey language, in list order, whose code matches lang ignoring case;
         * for example, EN matches en. With no match it falls back to the survey's default
         * language, and with no survey it returns null.
         */
        public final SurveyLanguage findLanguage(String lang) {
            SurveyLanguage surveyLanguage2;
            Survey survey = this.survey;
            if (survey != null) {
                surveyLanguage2 = survey.getDefaultLanguage();
            } else {
                surveyLanguage2 = null;
            }
            Survey survey2 = this.survey;
            if (survey2 != null) {
                if (survey2 == null) {
                    Intrinsics.throwNpe();
                }
                Iterator<SurveyLanguage> it = survey2.getLanguages().iterator();
                while (true) {
                    if (!it.hasNext()) {
                        break;
                    }
                    SurveyLanguage next = it.next();
                    if (StringsKt.equals(next.getCode(), lang, true)) {
                        surveyLanguage2 = next;
                        break;
                    }
                }
            }
            return surveyLanguage2;
        }

        /**
         * The survey must be assigned before findLanguage runs, because findLanguage reads
         * this.survey; swapping these two lines would always leave language null. When getSurvey
         * returns null, language is null as well.
         */
        public SurveyDetails(String serverId, String surveyId, String lang) {
            Intrinsics.checkNotNullParameter(serverId, "serverId");
            Intrinsics.checkNotNullParameter(surveyId, "surveyId");
            Intrinsics.checkNotNullParameter(lang, "lang");
            this.survey = SurveySDK.INSTANCE.getSurvey(serverId, surveyId);
            this.language = findLanguage(lang);

            this.serverId = serverId;
            this.surveyId = surveyId;
        }
    }
}
