/*
 * Shared base for survey-aware screens. onCreate wires the auth helper, the login cache, the
 * locale language and a private preference file, and picks the orientation. lifecycleStep links
 * onCreate and onStart so that transition animations play only at set moments. Fragments are
 * stacked in the main frame layout with back-stack entries, and a message dialog is pushed over
 * the content after setMessages has supplied it. It also launches surveys not yet recorded as
 * submitted, sends accessibility announcements, opens the error screen and reports page errors to
 * analytics by member status.
 */
package app.core;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;

import ca.teldelor.MobileGBRS.R;
import com.brabelia.mobilesurveysdk.BrabeliaServer;
import com.teldelor.mobile.grs.domain.Message;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

public abstract class BaseSurveyActivity
  extends BasePromoActivity
{
  public ErrorReporter surveyConfig;
  public AuthenticationHelper authHelper;
  private AccessibilityManager accessibilityManager;
  private MessageDialog messageDialog;
  private FragmentManager fragmentManager;
  /**
   * 0 before onCreate, 1 after a fresh create, and 2 once a transition on start is due.
   */
  private int lifecycleStep = 0;
  public String language;
  private SharedPreferences prefs;
  
  @Override
  @SuppressLint({"SourceLockedOrientationActivity"})
  public void onCreate(Bundle paramBundle)
  {
    super.onCreate(paramBundle);
    this.accessibilityManager = ((AccessibilityManager)getSystemService(Context.ACCESSIBILITY_SERVICE));
    setTitle("");

    this.language = Locale.getDefault().getLanguage();
    // Created lazily and shared, so every screen reads the same helper.
    if (AuthenticationHelper.instance == null) {
      AuthenticationHelper.instance = new AuthenticationHelper();
    }
    this.authHelper = AuthenticationHelper.instance;
    ErrorConverter.getCurrencyFormat(Boolean.TRUE);
    this.surveyConfig = AppTracker.getInstance().loginCache;
    // Private preference file whose submittedSurveys set sendSurvey reads.
    this.prefs = getBaseContext().getSharedPreferences("surveyNotifPref", Context.MODE_PRIVATE);
    // Large screens follow the sensor, smaller ones stay in portrait
    if ((0xF & getResources().getConfiguration().screenLayout) >= 3)
    {
      setRequestedOrientation(4);
    }
    else
    {
      setRequestedOrientation(1);
    }
    this.lifecycleStep = 1;
    // A fresh launch plays the enter animation here and stays at step 1. A recreation from saved
    // state skips it and moves to step 2.
    if (paramBundle == null)
    {
      overridePendingTransition(2130771982, 2130771986);
      return;
    }
    this.lifecycleStep = 2;
  }
  
  protected void onMessagesChanged(Map<String, Message> paramMap) {}
  
  public final void setNavigationEnabled()
  {
    // Shows the superclass progress dialog; hideProgress dismisses it.
    super.showProgressDialog(true);
  }
  
  public final void hideProgress()
  {
    super.dismissProgressDialog();
  }
  
  @Override
  public void onStart()
  {
    super.onStart();
    // Trace: a fresh create leaves step 1, so the first onStart only raises it to 2 with no
    // animation, and every later onStart plays this transition. A recreated activity starts at 2,
    // so it animates on its first onStart too.
    if (this.lifecycleStep > 1)
    {
      overridePendingTransition(2130771983, 2130771987);
      return;
    }
    this.lifecycleStep += 1;
  }
  
  protected final void showError(String paramString)
  {
    if (this.tracker == null) {
      this.tracker = AppTracker.getInstance(this);
    }
    // The user is marked as logged out before the error screen opens, and the message travels
    // under the extra key.
    AppTracker.setGrsLoggedIn(false);
    Intent localIntent = new Intent(getApplicationContext(), ErrorActivity.class);
    localIntent.putExtra("ca.teldelor.SLX.ERROR_MESSAGE", paramString);
    startActivity(localIntent);
  }
  
  public final void replaceFragment(BaseFragment4 paramBaseFragment41, BaseFragment4 paramBaseFragment42, Bundle paramBundle, ContainerConfig paramSlideDirection, String paramString)
  {
    // Does nothing unless both the current and the new fragment are given.
    if ((paramBaseFragment42 != null) && (paramBaseFragment41 != null))
    {
      FragmentTransaction localFragmentTransaction = beginTransaction(paramSlideDirection);
      // The current fragment is hidden here only when no slide direction is given.
      if (paramSlideDirection == null) {
        localFragmentTransaction.hide(paramBaseFragment41);
      }
      localFragmentTransaction.add(R.id.mainNav_frameLayout, paramBaseFragment42, paramString);
      if (!localFragmentTransaction.isAddToBackStackAllowed()) {
        throw new IllegalStateException("This FragmentTransaction is not allowed to be added to the back stack.");
      }
      // An unnamed back-stack entry lets Back remove the new fragment and bring back the previous
      // one.
      localFragmentTransaction.addToBackStack(null);
      // Arguments are set before commit so that they are in place when the transaction runs.
      paramBaseFragment42.setArguments(paramBundle);
      localFragmentTransaction.commit();
    }
  }
  
  protected final void setMessages(Map<String, Message> paramMap)
  {
    this.messageDialog = MessageDialog.create(paramMap);
    // Both fields must be set here before showInfoDialog runs, because it uses them without null
    // checks.
    this.fragmentManager = getSupportFragmentManager();
  }
  
  public final void showInfoDialog()
  {

    // These regions are taken out of the accessibility tree, so screen readers only reach the
    // dialog added below.
    findViewById(R.id.mainNav_appBar).setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
    findViewById(R.id.mainNav_frameLayout).setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
    findViewById(R.id.mainNav_BottomNavId).setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);


    FragmentManager manager = this.fragmentManager;
    FragmentTransaction fSupportTrans = manager.beginTransaction();
    fSupportTrans.setTransition(4097);
    fSupportTrans.setCustomAnimations(R.anim.screen_in, R.anim.screen_out, R.anim.screen_in, R.anim.screen_out);

    Fragment existingDialog = this.fragmentManager.findFragmentByTag("DIALOG-INFO-MESSAGES");
    // Any earlier dialog under the same tag is removed first, so only one is stacked.
    if (existingDialog != null) {
      fSupportTrans.remove(existingDialog);
    }
    fSupportTrans.add(android.R.id.content, messageDialog, "DIALOG-INFO-MESSAGES");
    if (!fSupportTrans.isAddToBackStackAllowed()) {
      throw new IllegalStateException("This FragmentTransaction is not allowed to be added to the back stack.");
    }
    // The named entry lets Back dismiss the dialog.
    fSupportTrans.addToBackStack("DIALOG-INFO-MESSAGES");
    fSupportTrans.commit();
  }
  
  protected final void announceForAccessibility(String paramString)
  {
    // Nothing is sent when accessibility is off.
    if (this.accessibilityManager.isEnabled())
    {
      AccessibilityEvent localAccessibilityEvent = AccessibilityEvent.obtain();
      localAccessibilityEvent.setEventType(16384);
      localAccessibilityEvent.getText().add(paramString);
      this.accessibilityManager.sendAccessibilityEvent(localAccessibilityEvent);
    }
  }
  
  public final void sendSurvey(String surveyId)
  {
    // Ids already in the submittedSurveys set are never launched again, and a missing set reads as
    // empty.
    boolean bool = this.prefs.getStringSet("submittedSurveys", new HashSet()).contains(surveyId);
    if (!bool) {
      if (UserContext.MemberSession.instance == null) {
        UserContext.MemberSession.instance = new UserContext.MemberSession();
      }
      // The survey SDK is set up only once the terms are accepted (SurveyApplication).
      if (UserContext.MemberSession.instance.isTermsAccepted) {
        if (UserContext.MemberSession.surveyManager == null) {
          // Created once and kept on MemberSession for later launches.
          UserContext.MemberSession.surveyManager = new SurveyManager();
        }
        try
        {
          FragmentManager fm = getSupportFragmentManager();
          StatementDeliveryRepository.SurveyDetails dets = new StatementDeliveryRepository.SurveyDetails(BrabeliaServer.INSTANCE.getUK().getServerId(), surveyId, language);
          // The survey is requested on a background coroutine
          SurveyLauncher.launch(UserContext.MemberSession.surveyManager, dets, fm);
        }
        catch (RuntimeException e)
        {

        }
      }
    }
  }
  
  public static void reportPageError(String screenName)
  {
    Map<String, Object> props = new HashMap();
    if (UserContext.MemberSession.instance == null) {
      UserContext.MemberSession.instance = new UserContext.MemberSession();
    }
    // Only an exact "SLX" gives case 0 and an exact "MPS" gives case 1, because the hash test just
    // narrows things before equals runs. Any other label gives -1, and then no event is sent.
    String statusLabel = UserContext.MemberSession.instance.statusLabel;int i = statusLabel.hashCode();int j = i != 76560 ? i == 82207 ? statusLabel.equals("SLX") ? 0 : -1 : -1 : statusLabel.equals("MPS") ? 1 : -1;
    String destination;
    switch (j)
    {
      case 0:
      props.put("slx.page.error.name", screenName);
      
      destination = "SLX Statement Delivery PageError";
      // Sent only when analytics is enabled in config; the property key and the event name both
      // follow the status.
      if (AnalyticsConfig.getInstance().enabled)
      {
        Analytics.trackEvent(destination, props);
      }
      break;
      case 1:
      props.put("mps.page.error.name", screenName);
      destination = "MPS Statement Delivery PageError";
      if (AnalyticsConfig.getInstance().enabled)
      {
        Analytics.trackEvent(destination, props);
      }
    }
    
  }
}
