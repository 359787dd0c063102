/*
 * Drives the group-benefits sign-in screen. onCreate wires the plan, member and password fields,
 * the info, link and fingerprint buttons, and lifecycle-bound observers on LoginService's shared
 * login state. Every onStart runs prepareSession(true), which wipes the WebView cache and cookies,
 * copies the field values into the shared UserContext singleton and may offer fingerprint sign-in;
 * prepareSession(false) instead starts LoginService. handleLoginResult posts the credentials to
 * the WebView and fetches branding. The listener callbacks then chain in order: onSuccess or
 * onError load the profile, onProfileLoaded requests member roles, and onRolesLoaded saves
 * credentials and opens the landing screen. UserContext.instance is created lazily wherever it is
 * read or written.
 */
package app.core;

import retrofit2.Call;

import android.animation.LayoutTransition;
import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.webkit.CookieManager;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import ca.teldelor.MobileGBRS.R;
import com.teldelor.mobile.gb.models.MemberRole;
import com.teldelor.mobile.grs.domain.Notification;

import java.util.List;
import java.util.Locale;

public class GbLoginActivity extends BasePromoActivity
  implements MemberRoleLoader.RoleListener, BrandingFetcher.BrandingListener, ProfileLoader.ProfileListener
{
  /**
   * The keyboard counts as shown when the part of the root view below the visible frame is taller
   * than this fraction of the root height; for a 2000 px root view, that threshold is 300 px.
   */
  static final Double KEYBOARD_HEIGHT_RATIO = 0.15;

  WebView webView;

  TextView errorMessage;
  ConfirmDialog infoDialog;
  View loginContainer;
  private AppTracker loginManager;
  ClaimTotalView errorLayout;
  TextView planField;
  TextView memberField;
  TextView passwordField;
  private Button signInButton;
  private LinearLayout inputLayout;

  private AppNotifications notifications;
  /**
   * Guards the promo notifications so they appear only once per activity instance, even if
   * onEnterAnimationComplete runs again.
   */
  private Boolean notificationShown = false;
  private View fingerprintButton;

  @Override
  @SuppressLint("SetJavaScriptEnabled")
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);

    if (AnalyticsConfig.getInstance().enabled)
    {
      Analytics.trackScreen("GB Login Page", null);
    }
    setContentView(R.layout.activity_gb_login);

    Intent i = getIntent();
    // When started with the GB extra, the activity opens with no transition animation.
    if (i.getBooleanExtra("GB", false))
    {
      overridePendingTransition(0, 0);
      IntentStackBuilder builder = new IntentStackBuilder(this);
      builder.addParentStack(new ComponentName(builder.context, LaunchActivity.class));
    }

    if (UserContext.instance == null) UserContext.instance = new UserContext();
    UserContext profile = UserContext.instance;
    // This reference is read once here; onEnterAnimationComplete shows whatever it points to, even
    // if NotificationCallback later puts a new AppNotifications into UserContext.
    notifications = profile.pendingCount;

    setupToolbar(findViewById(R.id.login_toolbar));

    if (getSupportActionBar() != null)
    {
      getSupportActionBar().show();
      getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    // The tracker may already be set by the base activity, in which case that instance is reused.
    if (tracker == null)
    {
      tracker = AppTracker.getInstance(this);
    }
    loginManager = tracker;

    loginContainer = findViewById(R.id.login_gb);
    loginContainer.setOnClickListener(new ContainerClickListener(this));
    planField = loginContainer.findViewById(R.id.input_plan);
    memberField = loginContainer.findViewById(R.id.input_member);
    passwordField = loginContainer.findViewById(R.id.input_password);
    signInButton = loginContainer.findViewById(R.id.loginSignInButton);
    errorMessage = loginContainer.findViewById(R.id.loginErrorMessage);
    errorLayout = loginContainer.findViewById(R.id.login_errorMessageLayout);

    TextView title = loginContainer.findViewById(R.id.label_login_title);
    title.setContentDescription(getResources().getString(R.string.accessibility_heading) +
      getResources().getString(R.string.login_title));

    inputLayout = loginContainer.findViewById(R.id.login_input_layout);
    inputLayout.getLayoutTransition().enableTransitionType(LayoutTransition.CHANGING);
    // The fields are prefilled with the stored plan and member numbers before the watchers are
    // attached, so the prefill does not trigger them; the button state is then computed once by
    // hand to match the prefilled text.
    memberField.setText(loginManager.getGbMemberDecrypted());
    planField.setText(loginManager.getGbPlanDecrypted());
    updateSignInButtonState();
    planField.addTextChangedListener(new ValidationWatcher());
    memberField.addTextChangedListener(new ValidationWatcher());
    passwordField.addTextChangedListener(new ValidationWatcher());

    infoDialog = new ConfirmDialog();

    // The WebView is looked up here only on a fresh start; after a restore, onStart finds webView
    // still null and does the lookup there.
    if (savedInstanceState == null)
    {
      webView = loginContainer.findViewById(R.id.webview);
      webView.getSettings().setJavaScriptEnabled(true);
    }

    // Set click listener for sign in button
    signInButton.setOnClickListener(new SignInClickListener(this));
    // Set on editor action listener for 'Go' key event from password field
    passwordField.setOnEditorActionListener((v, actionId, event) -> handleEditorAction(this, actionId));
    // Set onClick listeners for GB text field info buttons
    View.OnClickListener btnClickListener = new InfoButtonClickListener(this);
    loginContainer.findViewById(R.id.input_plan_info_btn).setOnClickListener(btnClickListener);
    loginContainer.findViewById(R.id.input_member_info_btn).setOnClickListener(btnClickListener);

    loginContainer.findViewById(R.id.forgot_passwordLink).setOnClickListener(new ViewClickHandler(this));
    loginContainer.findViewById(R.id.register_Link).setOnClickListener(new GraphClickListener(this));


    // On every layout pass, the banners are hidden if the soft keyboard takes up enough of the
    // screen.
    loginContainer.getViewTreeObserver().addOnGlobalLayoutListener(new GlobalLayoutHandler(this));

    fingerprintButton = loginContainer.findViewById(R.id.fingerprint_button);
    // Fingerprint sign-in needs both fingerprint hardware and a stored GB password. Without them,
    // no click handler is set and fingerprintListener stays null.
    boolean shouldFingerAuthDisplay = BalanceDisplay.isFingerprintAvailable(this) && AppTracker.hasGbPassword(this);

    if (shouldFingerAuthDisplay)
    {
      fingerprintButton.setOnClickListener(new FingerprintClickListener(this));
      updateFingerprintVisibility();

      // Recomputes the button's visibility each time the touch sensor state changes, for example
      // when the sensor is switched off.
      fingerprintListener = new TouchSensorState.Listener()
      {
        @Override
        public void onStateChanged()
        {
          updateFingerprintVisibility();
        }
      };
      loginManager.touchSensorState.addListener(fingerprintListener);
    }

    // Observe on login status and login errors by any GRS or GB service
    LoginService.LoginState.getLoginError().observe(this, new LoginErrorHandler(this));
    LoginService.LoginState.getLoginSuccess().observe(this, new LoginSuccessHandler(this));
  }

  @Override
  @SuppressLint("SetJavaScriptEnabled")
  public void onStart(){
    super.onStart();
    // Covers the case where onCreate ran with saved state and skipped the WebView lookup.
    if(webView == null){
      webView = loginContainer.findViewById(R.id.webview);
      webView.getSettings().setJavaScriptEnabled(true);
    }
    // Runs on every start, so each return to this screen begins with a fresh web session and may
    // offer fingerprint sign-in again.
    prepareSession(true);
  }

  @Override
  public void onStop(){
    super.onStop();
  }

  /**
   * The button is enabled only while all three fields are non-empty. The accessibility
   * announcement fires only when the state actually flips, so typing more characters into
   * already-filled fields stays silent.
   */
  private void updateSignInButtonState()
  {
    if (planField.getText().length() != 0 && memberField.getText().length() != 0
      && passwordField.getText().length() != 0)
    {
      if (!signInButton.isEnabled())
      {
        signInButton.announceForAccessibility(getText(R.string.accessibility_enabled));
      }
      signInButton.setEnabled(true);
    }
    else
    {
      if (signInButton.isEnabled())
      {
        signInButton.announceForAccessibility(getText(R.string.accessibility_disabled));
      }
      signInButton.setEnabled(false);
    }
  }

  /**
   * Clearing the cache and cookies first makes the landing page, and the bridge read from it, come
   * from a new session rather than a previous user's. The field values are copied into UserContext
   * before the LoginService start below.
   */
  void prepareSession(boolean showFingerprint)
  {
    //Clear Cache
    webView.clearCache(true);

    //Clear all Cookies
    CookieManager.getInstance().removeAllCookies(null);
    CookieManager.getInstance().flush();

    // Client that reads the JavaScript bridge once the landing page has loaded
    webView.setWebViewClient(new PageWebViewClient());

    //Load user login data into UserContext
    if (UserContext.instance == null)
    {
      UserContext.instance = new UserContext();
    }
    UserContext.instance.context = this.getApplicationContext();

    if (UserContext.instance == null)
    {
      UserContext.instance = new UserContext();
    }
    UserContext.instance.password = String.valueOf(passwordField.getText());

    if (UserContext.instance == null)
    {
      UserContext.instance = new UserContext();
    }
    UserContext.instance.planNumber = String.valueOf(planField.getText());

    if (UserContext.instance == null)
    {
      UserContext.instance = new UserContext();
    }
    UserContext.instance.memberNumber = String.valueOf(memberField.getText());

    // The fingerprint path needs hardware, a stored password, and accepted touch sensor terms in
    // the "lastUsed" preferences. If the session flag is set and GRS is signed in, fingerprint
    // auth starts right away. Otherwise, if the sensor is enabled on first run, a dialog is shown.
    // In every other case nothing happens.
    if (showFingerprint)
    {
      boolean shouldFingerAuthDisplay = (BalanceDisplay.isFingerprintAvailable(GbLoginActivity.this)
        && AppTracker.hasGbPassword(this));
      if (shouldFingerAuthDisplay)
      {
        SharedPreferences sharedPrefs = loginManager.context.getSharedPreferences("lastUsed", MODE_PRIVATE);
        boolean termsAndConditionsAccepted = sharedPrefs.getBoolean("touchSensorTermsAndConditions", false);

        if (shouldFingerAuthDisplay && termsAndConditionsAccepted)
        {
          if (AppTracker.isSessionFlag() && AppTracker.isGrsLoggedIn())
          {
            BalanceDisplay.startFingerprintAuth(this);
          }
          else if (loginManager.isTouchSensorEnabled() && AppTracker.isFirstRun())
          {
            ConfirmDialog touchSensorTCDialogue = new ConfirmDialog();
            touchSensorTCDialogue.show(this.getSupportFragmentManager(), "");
          }
        }
      }
    }
    else
    {
      // Start the login service
      showProgressDialog(true);
      Intent loginIntent = new Intent(SurveyApplication.getAppContext(), LoginService.class);
      startService(loginIntent);
    }
  }

  void updateFingerprintVisibility()
  {
    // Visibility repeats the onCreate check and adds the touch sensor setting. INVISIBLE rather
    // than GONE keeps the button's space, so the layout does not shift.
    boolean visible = loginManager.isTouchSensorEnabled() &&
      BalanceDisplay.isFingerprintAvailable(GbLoginActivity.this) && AppTracker.hasGbPassword(this);

    if (visible)
    {
      fingerprintButton.setVisibility(View.VISIBLE);
    }
    else
    {
      fingerprintButton.setVisibility(View.INVISIBLE);
    }
  }

  @Override
  public boolean onSupportNavigateUp()
  {
    // Shared login state is cleared before leaving, so the next sign-in does not start from this
    // one's result.
    LoginService.LoginState.reset();
    LoginService.LoginState.setLoginSuccess(false);

    Intent atl = new Intent(this, LaunchActivity.class);
    // With CLEAR_TOP and SINGLE_TOP, an existing LaunchActivity in the task is brought forward and
    // the activities above it are removed, instead of a new copy being stacked.
    atl.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
    startActivity(atl);
    return true;
  }

  @Override
  public void onBackPressed()
  {
    // Back follows the same path as the up button, including the login state reset.
    onSupportNavigateUp();
  }

  private TouchSensorState.Listener fingerprintListener;

  @Override
  public void onDestroy()
  {
    super.onDestroy();

    // Unregistering stops the tracker's sensor state from calling into a destroyed activity.
    loginManager.touchSensorState.removeListener(fingerprintListener);
    fingerprintListener = null;
  }

  /**
   * Last step of a sign-in: stores the roles, builds the menu, marks GB as signed in, then closes
   * this screen and opens the landing screen. Covered persons are cleared and reloaded from
   * scratch.
   */
  @Override
  public final void onRolesLoaded(List<MemberRole> roles)
  {
    if (UserContext.instance == null) UserContext.instance = new UserContext();
    UserContext profile = UserContext.instance;
    profile.memberRoles = roles;
    profile.buildMenu();

    dismissProgressDialog();
    AppTracker.setGbLoggedIn(true);

    String planNumber = planField.getText().toString();
    String memberNumber = memberField.getText().toString();
    String password = passwordField.getText().toString();

    // Credentials are saved when the touch sensor is off, or when it is on and a logout is
    // pending. With the sensor on and no logout pending, nothing is saved.
    if (!loginManager.isTouchSensorEnabled())
    {
      loginManager.saveGbLogin(planNumber, memberNumber, password, true);
    }
    else
    {
      if (AppTracker.isLogoutPending())
      {
        loginManager.saveGbLogin(planNumber, memberNumber, password, true);
      }
    }
    // Set the GB plan number for analytics
    AnalyticsConfig.getInstance().params.put("gb.plan.number", planField.getText().toString());

    // A pending logout marks this as a biometric sign-in in analytics; otherwise it is reported as
    // a password sign-in.
    String eventName = (AppTracker.isLogoutPending()) ?
      "gb.sign.in.biometric" : "gb.sign.in.password";

    if (AnalyticsConfig.getInstance().enabled)
    {
      Analytics.trackEvent(eventName, AnalyticsConfig.getInstance().params);
    }

    // finish runs before the landing screen starts, so back from the landing screen does not
    // return here.
    finish();

    startActivity(new Intent(getApplicationContext(), LandingActivity.class));

    // Reset and preload the covered persons
    ClaimSession.clearCoveredPersons();
    ClaimSession.postSelectedIds(null);
    (new CoveredPersonsLoader()).loadCoveredPersons();
  }

  /**
   * Success and error both go on to load the profile, so the outcome of this step never stops the
   * sign-in chain.
   */
  @Override
  public final void onSuccess()
  {
    ProfileLoader player = new ProfileLoader();
    player.listener = this;
    player.loadProfile();
  }

  @Override
  public final void onError()
  {
    ProfileLoader player = new ProfileLoader();
    player.listener = this;
    player.loadProfile();
  }

  /**
   * Next step after the profile: member roles are requested with bearer headers built from the
   * UserContext tokens. A null token becomes the text "Bearer null". The result returns through
   * RoleCallback to onRolesLoaded or onRolesFailed.
   */
  @Override
  public final void onProfileLoaded()
  {
    MemberRoleLoader player = new MemberRoleLoader();
    player.callback = this;

    String rolesUrl = ApiConfig.getGroupBenefitsRolesUrl();
    if (UserContext.instance == null)
    {
      UserContext.instance = new UserContext();
    }
    String accessToken = "Bearer " + UserContext.instance.accessToken;
    if (UserContext.instance == null)
    {
      UserContext.instance = new UserContext();
    }
    String idToken = "Bearer " + UserContext.instance.idToken;

    player.service.fetchMemberRoles(
      rolesUrl,
      accessToken,
      idToken,
      DeviceInfo.getDeviceId(),
      DeviceInfo.deviceModel,
      DeviceInfo.osVersion,
      SurveyApplication.getAppContext().getString(R.string.app_type)
    ).enqueue(new MemberRoleLoader.RoleCallback(player));
  }

  /**
   * Profile and role failures show the same login_failed message in the error layout and announce
   * it for accessibility.
   */
  @Override
  public final void onProfileFailed()
  {
    String message = SurveyApplication.getAppContext().getResources().getString(R.string.login_failed);
    dismissProgressDialog();
    errorLayout.setVisibility(View.VISIBLE);
    errorMessage.setText(message);
    errorMessage.announceForAccessibility(message);
  }

  @Override
  public final void onRolesFailed()
  {
    String message = SurveyApplication.getAppContext().getResources().getString(R.string.login_failed);
    dismissProgressDialog();
    errorLayout.setVisibility(View.VISIBLE);
    errorMessage.setText(message);
    errorMessage.announceForAccessibility(message);
  }

  /**
   * Promo notifications appear only after the enter animation has finished, and at most once,
   * using the GB notifications from the reference read in onCreate.
   */
  @Override
  public void onEnterAnimationComplete()
  {
    super.onEnterAnimationComplete();
    if (!notificationShown) {
      showPromoNotifications(notifications.getGbNotifications(false),
        R.id.loginNotifLayout, ContainerConfig.LEFT);
      notificationShown = true;
    }
  }

  final class PageWebViewClient extends WebViewClient
  {
    @Override
    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse)
    {
      super.onReceivedHttpError(view, request, errorResponse);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap icon)
    {
      super.onPageStarted(view, url, icon);
    }

    @Override
    public void onPageFinished(WebView view, String url)
    {
      super.onPageFinished(view, url);
      // Only a URL that mentions Landing and not Login triggers the bridge read. For example,
      // ".../Landing" runs the script, but ".../Login?next=Landing" does not. The script's result
      // goes to ScriptResultCallback.
      if(!url.contains("Login") && url.contains("Landing"))
      {
        webView.evaluateJavascript("(function() {return eval(javascriptBridge)})();", new ScriptResultCallback());
      }
    }
  }

  /**
   * Recomputes the sign-in button state on every change to any of the three fields.
   */
  final class ValidationWatcher implements TextWatcher
  {
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count)
    {
      updateSignInButtonState();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

    @Override
    public void afterTextChanged(Editable s) { }
  }

  /**
   * Handles a new sign-in attempt: hides the old error and the keyboard, then starts the login
   * service through prepareSession(false).
   */
  public static void dismissErrorAndReset(GbLoginActivity activity)
  {
    activity.errorLayout.setVisibility(View.GONE);
    //Hide Soft Keyboard
    InputMethodManager inputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
    inputManager.hideSoftInputFromWindow(activity.loginContainer.getWindowToken(), 0);
    activity.prepareSession(false);
  }

  public static boolean handleEditorAction(GbLoginActivity activity, int actionId)
  {
    // Action id 0 is IME_ACTION_UNSPECIFIED. Both it and Done return true even when the button is
    // disabled, so the key is consumed either way.
    if ((actionId == EditorInfo.IME_ACTION_DONE) || (actionId == 0))
    {
      if (activity.signInButton.isEnabled())
      {
        activity.signInButton.performClick();
      }
      return true;
    }
    return false;
  }

  static void openForgotPassword(GbLoginActivity activity)
  {
    // Opens the forgot-password page from string resources, with its own title.
    activity.openUrl(activity.getString(R.string.forgot_password_title),
      activity.getString(R.string.forgot_password_link));
  }

  static void openRegistration(GbLoginActivity activity)
  {
    // Opens the registration page from string resources, with its own title.
    activity.openUrl(activity.getString(R.string.register_title),
      activity.getString(R.string.register_link));
  }

  // Loads the notifications for the plan and, on success, signs in to the web session
  static void handleLoginResult(GbLoginActivity activity, Boolean success)
  {
    // The notifications request goes out whatever the result, keyed by the plan number and the
    // device's language code, such as "en".
    String planNumber = activity.planField.getText().toString();
    NotificationsClient client = new NotificationsClient();
    String language = Locale.getDefault().getLanguage();
    NotificationApi api = client.api;
    Call<List<Notification>> call = api.getNotifications("/v1/mobile/common/ca/utility/notifications/sampleapp",
      planNumber, language, Boolean.TRUE, "Android");
    call.enqueue(new NotificationCallback());

    if (success)
    {
      // Success is cleared and the state reset before continuing, so the shared state no longer
      // reports this success.
      LoginService.LoginState.setLoginSuccess(false);
      LoginService.LoginState.reset();

      String loginUrl = "https://login.example" + activity.getString(R.string.web_login_path);
      // Each value is URL-encoded. A password such as "a&b" is sent as "a%26b", so it cannot split
      // the form into extra fields.
      String postData = "PlanContractNumber=" + Uri.encode(activity.planField.getText().toString())
        + "&MemberCertificateNumber=" + Uri.encode(activity.memberField.getText().toString())
        + "&Password=" + Uri.encode(activity.passwordField.getText().toString());
      activity.webView.postUrl(loginUrl, postData.getBytes());

      // Branding results come back to this activity as its listener, where onSuccess or onError
      // continue to the profile load.
      BrandingFetcher fetcher = new BrandingFetcher();
      fetcher.listener = activity;

      String brandingUrl = ApiConfig.getBrandingUrl();
      if (UserContext.instance == null)
      {
        UserContext.instance = new UserContext();
      }
      String accessToken = "Bearer " + UserContext.instance.accessToken;
      if (UserContext.instance == null)
      {
        UserContext.instance = new UserContext();
      }
      String idToken = "Bearer " + UserContext.instance.idToken;

      fetcher.api.fetchBranding(
        brandingUrl,
        accessToken,
        idToken,
        DeviceInfo.getDeviceId(),
        DeviceInfo.deviceModel,
        DeviceInfo.osVersion,
        SurveyApplication.getAppContext().getString(R.string.app_type)
      ).enqueue(new BrandingCallback(fetcher));
    }
  }

  static void showInfoDialog(GbLoginActivity activity)
  {
    // Shows the single ConfirmDialog created in onCreate.
    activity.infoDialog.show(activity.getSupportFragmentManager(), "");
  }

  static void hideKeyboard(GbLoginActivity activity)
  {
    // Uses the container's window token to hide the soft keyboard.
    InputMethodManager inputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
    inputManager.hideSoftInputFromWindow(activity.loginContainer.getWindowToken(), 0);
  }

  // Hides the outage and technical banners while the soft keyboard is shown
  static void hideBannersWhenKeyboardShown(GbLoginActivity activity)
  {
    Rect visibleFrame = new Rect();
    activity.loginContainer.getWindowVisibleDisplayFrame(visibleFrame);
    int rootHeight = activity.loginContainer.getRootView().getHeight();
    // Example: with a 2000 px root and a visible frame ending at 1200, 800 exceeds 300, so the
    // banners are hidden. They are not shown again when the keyboard closes.
    if (rootHeight - visibleFrame.bottom > rootHeight * KEYBOARD_HEIGHT_RATIO.doubleValue())
    {
      View outageLayout = activity.loginContainer.findViewById(R.id.outageLayout);
      if (outageLayout != null)
      {
        outageLayout.setVisibility(View.GONE);
      }
      View technicalLayout = activity.loginContainer.findViewById(R.id.technicalLayout);
      if (technicalLayout != null)
      {
        technicalLayout.setVisibility(View.GONE);
      }
    }
  }
}
