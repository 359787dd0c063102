/*
 * View model that builds a statement-delivery repository from the shared auth helper and the
 * context, then asks it for delivery preferences in the session's language. surveysLiveData holds
 * what that call returns. submitLiveData is the repository's own deliveryPrefLiveData, so
 * observers see whatever the repository posts there.
 */
package app.core;

import android.content.Context;
import app.core.UserContext.MemberSession;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import kotlin.jvm.internal.Intrinsics;

public final class SurveyViewModel
  extends ViewModel
{
  MutableLiveData<GenericResult<StatementDeliveryPref>> surveysLiveData;
  
  MutableLiveData<GenericResult<Boolean>> submitLiveData;

  StatementDeliveryRepository authService;

  final String language;

  public SurveyViewModel(Context paramContext) {
    // Throws straight away on a null context.
    Intrinsics.checkParameterIsNotNull(paramContext, "context");

    if (AuthenticationHelper.instance == null) {
      AuthenticationHelper.instance = new AuthenticationHelper();
    }

    AuthenticationHelper authenticationHelper = AuthenticationHelper.instance;
    Intrinsics.checkExpressionValueIsNotNull(authenticationHelper, "AuthenticationHelper.getInstance()");
    authService = new StatementDeliveryRepository(authenticationHelper, paramContext);
    if (MemberSession.instance == null) {
      MemberSession.instance = new MemberSession();
    }

    MemberSession memberSession = MemberSession.instance;
    Intrinsics.checkExpressionValueIsNotNull(memberSession, "GRSUserContext.getInstance()");
    // Language comes from the member session, not from the device locale as in BaseSurveyActivity.
    language = memberSession.languageCode;

    if (surveysLiveData == null) {
      StatementDeliveryRepository statementDeliveryRepository = this.authService;
      String str = this.language;
      Intrinsics.checkExpressionValueIsNotNull(str, "language");
      surveysLiveData = statementDeliveryRepository.fetchStatementDeliveryPref(Boolean.valueOf(true), str);
    }
    if (submitLiveData == null) {
      submitLiveData = authService.deliveryPrefLiveData;
    }

  }
}
