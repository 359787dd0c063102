/*
 * Handles the reply to the contact-details request that ContactUsActivity2 sends for a logged-in
 * GR user. A successful reply goes to the activity's static showContactInfo. A failed reply or a
 * transport failure is reported with the request URL, then raises a page-error event for the
 * member session's status label. Both callback methods end with the activity's progress dialog
 * dismissed.
 */
package app.core;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.teldelor.mobile.grs.domain.ContactUsInfoResponse;

import java.util.ArrayList;
import java.util.Arrays;

public final class ContactInfoCallback implements Callback<ContactUsInfoResponse> {
   private ContactUsActivity2 activity;

   @Override
   public final void onResponse(Call<ContactUsInfoResponse> call, Response<ContactUsInfoResponse> response) {
      // checkResponses takes a list, so the single response is wrapped, and its Boolean result
      // picks the branch.
      Boolean successful = AuthenticationHelper.checkResponses(new ArrayList(Arrays.asList(new Response[]{response})));
      if(successful.booleanValue()) {
         ContactUsActivity2.showContactInfo(this.activity, response.body());
      } else {
         AppTracker.getInstance();
         // The stack trace comes from a fresh Throwable created here, so it records this
         // callback's call site rather than the cause of the failure.
         StackTraceElement[] stackTrace = (new Throwable()).getStackTrace();
         String requestUrl = ErrorConverter.getLoggedUrl(call);
         ErrorReporter.reportMessage(stackTrace, requestUrl);
         // The session is created on demand so that statusLabel can be read; reportPageError2
         // calls hashCode on the label, so it must not be null.
         if(UserContext.MemberSession.instance == null) {
            UserContext.MemberSession.instance = new UserContext.MemberSession();
         }

         String currentLob = UserContext.MemberSession.instance.statusLabel;
         ContactUsActivity2.reportPageError2(currentLob);
      }

      this.activity.dismissProgressDialog();
   }

   @Override
   public final void onFailure(Call<ContactUsInfoResponse> call, Throwable t) {
      this.activity.dismissProgressDialog();
      AppTracker.getInstance();
      StackTraceElement[] stackTrace = (new Throwable()).getStackTrace();
      String requestUrl = ErrorConverter.getLoggedUrl(call);
      ErrorReporter.reportMessage(stackTrace, requestUrl);
      if(UserContext.MemberSession.instance == null) {
         UserContext.MemberSession.instance = new UserContext.MemberSession();
      }

      String currentLob = UserContext.MemberSession.instance.statusLabel;
      ContactUsActivity2.reportPageError2(currentLob);
   }

   ContactInfoCallback(ContactUsActivity2 activity) {
      this.activity = activity;
   }
}
