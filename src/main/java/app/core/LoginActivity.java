/*
 * Runs the sign-in screen. As either field changes, it classifies the user id as an MPS e-mail
 * address or an SLX id, picks matching error texts and enables sign-in only when both fields are
 * filled. Sign-in chains asynchronous calls in a fixed order: requestAccessToken fetches a token
 * and, when needed, a public key; signIn authenticates; loadRoles fetches roles and opens
 * MainNavActivity. Each step leaves its results in the UserContext.MemberSession singleton for the
 * next step. AppTracker's logged-in flag is cleared on each failure. A fingerprint button appears
 * only when the device, the stored password and the touch-sensor setting allow it.
 */
package app.core;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import retrofit2.Response;
import retrofit2.Callback;
import retrofit2.Call;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.Menu;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.google.android.material.textfield.TextInputEditText;

import ca.teldelor.MobileGBRS.R;

import com.teldelor.mobile.grs.domain.ApiGeeTokenMGResponse;
import com.teldelor.mobile.grs.domain.IAMAuthResponse;
import com.teldelor.mobile.grs.domain.IAMRequest;
import com.teldelor.mobile.grs.domain.Keys;
import com.teldelor.mobile.grs.domain.PublicKeyResponse;
import com.teldelor.mobile.grs.domain.Role;

import java.nio.charset.StandardCharsets;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Pattern;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.operators.observable.ObservableObserveOn;
import io.reactivex.internal.operators.observable.ObservableSubscribeOn;

/**
 * The tracker field is filled lazily: code that needs it checks for null and calls
 * AppTracker.getInstance first. The same pattern recreates UserContext.MemberSession.instance
 * before each access, so a missing session is replaced by a fresh one instead of failing.
 */
public class LoginActivity extends BaseSurveyActivity {
    /**
     * Matches a local part of letters, digits and the listed symbols, in dot-separated segments,
     * then "@", then a domain that starts with a letter or digit and ends in a label of two or
     * more letters. For example "a.b@x-y.co" matches, while "ab@host" has no final label and is
     * treated as an SLX id.
     */
    private static final Pattern EMAIL_PATTERN = Pattern.compile("^[_A-Za-z0-9-\\+!#$%&'*/=?^`{|}~]+(\\.[_A-Za-z0-9-\\+!#$%&'*/=?^`{|}~]+)*@[A-Za-z0-9][A-Za-z0-9-]*(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$");
    /**
     * Filled from the roles response in loadRoles and also copied into the session's roles before
     * navigation.
     */
    private List<Role> roles;
    /**
     * A new client is built on each loadRoles call.
     */
    private GrsApiClient apiClient;
    /**
     * Set by applyClientType on every validateInput call, so it follows the account type last
     * typed; failures in every step of the sign-in chain show it.
     */
    String defaultError;
    /**
     * Mirrors the result of updateFingerprintVisibility; onLayoutChanged reads it and leaves the
     * button alone when it is false.
     */
    boolean showFingerprint;
    /**
     * Always "MPS" or "SLX" once onCreate has called validateInput; trackRolesError and the
     * analytics choice in signIn compare it case-sensitively.
     */
    String clientType;
    TextInputEditText userNameField;
    TextInputEditText passwordField;
    /**
     * Read from FeatureFlags once, when the activity object is created, and not re-read during a
     * sign-in.
     */
    Boolean encryptPassword = FeatureFlags.encryptPassword;
    View contentView;
    View rootLayout;
    private LinearLayout inputLayout;
    private TextWatcher textWatcher;
    private TextView errorMessage;
    private ConstraintLayout errorMessageLayout;
    private TextView signUpLink;
    private TextView forgotPasswordLink;
    private Button signInButton;
    /**
     * The MPS or SLX text shown when roles load but the user lacks the enrolled role.
     */
    private String enrollError;
    /**
     * Created and registered only when fingerprint sign-in is possible at creation time; onDestroy
     * removes it.
     */
    private TouchSensorState.Listener fingerprintStateListener;
    /**
     * Guards onEnterAnimationComplete so promo notifications are shown at most once per activity
     * instance.
     */
    private Boolean notificationsShown = Boolean.FALSE;
    /**
     * Taken from UserContext.instance in onCreate and read for promo and login notifications.
     */
    AppNotifications config;
    View fingerprintButton;

    /**
     * Resets the session's isEnabled flag and binds the views. It wires the text watcher, which
     * revalidates after every edit, and registers the click and editor handlers. It restores the
     * last user id and may show fingerprint or first-run dialogs.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        setContentView(R.layout.activity_login_landscape);
        if (UserContext.instance == null) {
            UserContext.instance = new UserContext();
        }
        // The shared context is the application context, so the singleton keeps no reference to
        // this activity.
        UserContext.instance.context = getApplicationContext();
        if (UserContext.instance == null) {
            UserContext.instance = new UserContext();
        }
        config = UserContext.instance.pendingCount;
        if (UserContext.MemberSession.instance == null) {
            UserContext.MemberSession.instance = new UserContext.MemberSession();
        }
        UserContext.MemberSession.instance.isEnabled = false;

        setupToolbar((Toolbar) findViewById(R.id.login_toolbar));
        getSupportActionBar().show();

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        this.contentView = findViewById(R.id.login_grs);
        this.errorMessage = (TextView) findViewById(R.id.loginErrorMessage);
        findViewById(R.id.loginErrorIcon);
        this.errorMessageLayout = (ConstraintLayout) findViewById(R.id.login_errorMessageLayout);
        this.inputLayout = (LinearLayout) findViewById(R.id.login_input_layout);
        this.userNameField = (TextInputEditText) findViewById(R.id.loginUserName);
        this.passwordField = (TextInputEditText) findViewById(R.id.loginPassword);
        this.forgotPasswordLink = (TextView) findViewById(R.id.login_forgoPassword);
        this.signUpLink = (TextView) findViewById(R.id.login_signUp);
        this.signInButton = (Button) findViewById(R.id.loginSignInButton);
        this.rootLayout = findViewById(R.id.login_grs);
        // The error area starts hidden; showError2 reveals it and validateInput hides it again
        // once both fields are filled.
        this.errorMessageLayout.setVisibility(View.GONE);
        this.inputLayout.getLayoutTransition().enableTransitionType(4);
        // Watches both fields, so validation and the MPS/SLX classification are redone after every
        // character typed or deleted.
        this.textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                LoginActivity.this.validateInput();
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        };
        this.rootLayout.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutListener(this));
        this.userNameField.addTextChangedListener(this.textWatcher);
        this.passwordField.addTextChangedListener(this.textWatcher);
        this.passwordField.setOnEditorActionListener(new EditorActionHandler(this));
        this.forgotPasswordLink.setOnClickListener(new PanelClickListener(this));
        this.signUpLink.setOnClickListener(new SecondActionClickListener(this));
        this.signInButton.setOnClickListener(new ThirdActionClickListener(this));
        // Runs once before any text is set so the sign-in button starts disabled and clientType,
        // defaultError and enrollError are never read unset.
        validateInput();
        String stringExtra = getIntent().getStringExtra("ca.teldelor.GRS.REASON");
        // A TIMEOUT or INVALID_TOKEN reason, in any letter case, marks the user logged out and
        // shows the login error alert; any other reason or none does nothing.
        if (stringExtra != null && (stringExtra.equalsIgnoreCase("TIMEOUT") || stringExtra.equalsIgnoreCase("INVALID_TOKEN"))) {
            if (this.tracker == null) {
                this.tracker = AppTracker.getInstance(this);
            }
            AppTracker.setGrsLoggedIn(false);
            ErrorConverter.showAlertDialog(this, getString(R.string.err_login_error_message));
        }
        this.fingerprintButton = findViewById(R.id.fingerprint_button);
        // Fingerprint sign-in needs both device support and a stored password; the same condition
        // is evaluated again below and inside updateFingerprintVisibility.
        boolean fingerprintEnabled = BalanceDisplay.isFingerprintAvailable(this) && AppTracker.hasGrsPassword(this);
        final ConfirmDialog fingerprintDialog = new ConfirmDialog();
        if (fingerprintEnabled) {
            this.fingerprintButton.setOnClickListener(new ItemClickListener(this, fingerprintDialog));
            this.fingerprintStateListener = new TouchSensorState.Listener() {
                @Override
                public void onStateChanged() {
                    LoginActivity.this.updateFingerprintVisibility();
                }
            };
            if (this.tracker == null) {
                this.tracker = AppTracker.getInstance(this);
            }
            // The listener makes later changes of the touch-sensor setting update the button
            // without reopening the screen.
            this.tracker.touchSensorState.addListener(this.fingerprintStateListener);
        }
        updateFingerprintVisibility();
        // Prefers the last MPS user id and falls back to the last SLX id when it is null or empty.
        // Setting the text fires the watcher, so validateInput runs again and reclassifies the
        // restored id.
        this.userNameField.setText(LoginPreferences.readLastMpsLoginUserId(this) == null || LoginPreferences.readLastMpsLoginUserId(this).isEmpty() ? LoginPreferences.readLastSlxLoginUserId(this) : LoginPreferences.readLastMpsLoginUserId(this));
        if (BalanceDisplay.isFingerprintAvailable(this) && AppTracker.hasGrsPassword(this)) {
            fingerprintEnabled = true;
        } else {
            fingerprintEnabled = false;
        }
        if (fingerprintEnabled) {
            if (this.tracker == null) {
                this.tracker = AppTracker.getInstance(this);
            }
            // With a logout pending while still logged in, the fingerprint prompt is shown at once
            // and the method returns, which skips the first-run dialog below.
            if (AppTracker.isLogoutPending()) {
                if (this.tracker == null) {
                    this.tracker = AppTracker.getInstance(this);
                }
                if (AppTracker.isGbLoggedIn()) {
                    BalanceDisplay.promptFingerprint(this);
                    return;
                }
            }
            if (this.tracker == null) {
                this.tracker = AppTracker.getInstance(this);
            }
            if (this.tracker.isTouchSensorEnabled()) {
                if (this.tracker == null) {
                    this.tracker = AppTracker.getInstance(this);
                }
                // On first run with the touch sensor enabled, a ConfirmDialog is shown without a
                // listener, so its answer triggers no sign-in step here.
                if (AppTracker.isFirstRun()) {
                    new ConfirmDialog().show(getSupportFragmentManager(), "");
                }
            }
        }
    }

    /**
     * The rows are copied into an ArrayList because the parcelable-list extra requires that type;
     * InfoActivity reads the three extras under these keys.
     */
    private void openInfoScreen(String title, String question, List<InfoItem> list) {
        Intent intent = new Intent(getApplicationContext(), InfoActivity.class);
        intent.putExtra("ca.teldelor.mobileGRS.registration.TITLE", title);
        intent.putExtra("ca.teldelor.mobileGRS.registration.QUESTION", question);
        intent.putParcelableArrayListExtra("ca.teldelor.mobileGRS.registration.ROWS", new ArrayList<>(list));
        startActivity(intent);
    }

    /**
     * A null type leaves the error messages as they were. Matching is case-insensitive, so "mps"
     * selects the MPS texts and every other value selects the SLX texts. The type is also copied
     * to tracker.region and statusLabel.
     */
    private void applyClientType(String clientType) {
        if (clientType != null) {
            if (this.tracker == null) {
                this.tracker = AppTracker.getInstance(this);
            }
            this.tracker.region = clientType;
            if (UserContext.MemberSession.instance == null) {
                UserContext.MemberSession.instance = new UserContext.MemberSession();
            }
            UserContext.MemberSession.instance.statusLabel = clientType;
            if (clientType.equalsIgnoreCase("MPS")) {
                this.defaultError = getString(R.string.err_mps_login_generic_error_message);
                this.enrollError = getString(R.string.err_grs_enroll_mps);
                return;
            }
            this.defaultError = getString(R.string.err_slx_login_generic_error_message);
            this.enrollError = getString(R.string.err_grs_enroll_slx);
        }
    }

    /**
     * Records the screen view on every resume, but only while analytics is enabled.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (AnalyticsConfig.getInstance().enabled) {
            Analytics.trackScreen("Common Login Page", null);
        }
    }

    /**
     * Unregisters the sensor listener so sensor state changes no longer reach a destroyed
     * activity; tracker is only checked, never fetched, here.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (this.tracker != null) {
            this.tracker.touchSensorState.removeListener(this.fingerprintStateListener);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_information, menu);
        return true;
    }

    /**
     * Called once from onCreate and then on every touch-sensor state change. The button is VISIBLE
     * only when the device supports fingerprints, a password is stored and the sensor is enabled.
     * If any of the three fails it is GONE, and showFingerprint records the outcome.
     */
    final void updateFingerprintVisibility() {
        boolean visible = true;
        if (BalanceDisplay.isFingerprintAvailable(this) && AppTracker.hasGrsPassword(this)) {
            if (this.tracker == null) {
                this.tracker = AppTracker.getInstance(this);
            }
            if (!this.tracker.isTouchSensorEnabled()) {
                visible = false;
            }
        } else {
            visible = false;
        }
        this.showFingerprint = visible;
        if (this.showFingerprint) {
            this.fingerprintButton.setVisibility(View.VISIBLE);
            return;
        }
        this.fingerprintButton.setVisibility(View.GONE);
    }

    final void validateInput() {
        String userName = this.userNameField.getText().toString();
        String password = this.passwordField.getText().toString();
        java.util.regex.Matcher matcher = EMAIL_PATTERN.matcher(userName);
        // an e-mail address means an MPS account, anything else an SLX user id
        if (matcher.matches()) {
            this.clientType = "MPS";
        } else {
            this.clientType = "SLX";
        }
        applyClientType(this.clientType);
        if (userName.isEmpty() || password.isEmpty()) {
            this.signInButton.setEnabled(false);
        } else {
            this.signInButton.setEnabled(true);
            this.errorMessageLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Stores the typed user id in the session's timeZone and the password in planName, then
     * fetches a token. Success stores the token, sets isVerified and a fresh UUID, and leads to
     * signIn, possibly after a key fetch. A non-2xx code or a transport failure hides progress,
     * clears the logged-in flag and shows defaultError.
     */
    final void requestAccessToken() {
        setNavigationEnabled();
        if (UserContext.MemberSession.instance == null) {
            UserContext.MemberSession.instance = new UserContext.MemberSession();
        }
        UserContext.MemberSession.instance.timeZone = this.userNameField.getText().toString();
        if (UserContext.MemberSession.instance == null) {
            UserContext.MemberSession.instance = new UserContext.MemberSession();
        }
        UserContext.MemberSession.instance.planName = this.passwordField.getText().toString();
        Call fetchToken = new TokenClient(true).fetchToken();
        ErrorConverter.getLoggedUrl(fetchToken);
        final LoginActivity activity = this;
        fetchToken.enqueue(new Callback<ApiGeeTokenMGResponse>() {
            @Override
            public void onResponse(Call<ApiGeeTokenMGResponse> call, Response<ApiGeeTokenMGResponse> response) {
                // Only codes 200 to 299 count as success; a redirect or error code takes the error
                // branch below.
                if (response.code() >= 200 && response.code() < 300) {
                    String oAuthToken = ((ApiGeeTokenMGResponse) response.body()).getAccessToken();
                    if (UserContext.MemberSession.instance == null) {
                        UserContext.MemberSession.instance = new UserContext.MemberSession();
                    }
                    // A null token leaves any earlier value in firstName in place rather than
                    // clearing it.
                    if (oAuthToken != null) {
                        UserContext.MemberSession.instance.firstName = oAuthToken;
                    }
                    if (UserContext.MemberSession.instance == null) {
                        UserContext.MemberSession.instance = new UserContext.MemberSession();
                    }
                    // isVerified is what loadRoles checks to choose between a plain message and a
                    // reported roles error.
                    UserContext.MemberSession.instance.isVerified = true;
                    String uuid = UUID.randomUUID().toString();
                    if (UserContext.MemberSession.instance == null) {
                        UserContext.MemberSession.instance = new UserContext.MemberSession();
                    }
                    UserContext.MemberSession.instance.middleName = uuid;
                    if (activity.encryptPassword.booleanValue()) {
                        if (UserContext.MemberSession.instance == null) {
                            UserContext.MemberSession.instance = new UserContext.MemberSession();
                        }
                        // The public key is cached in the session's countryCode, so it is fetched
                        // only while that field is empty; later attempts in the same session go
                        // straight to signIn.
                        if (UserContext.MemberSession.instance.countryCode.isEmpty()) {
                            Call fetchPublicKey = new OauthClient().service.fetchPublicKey(ApiConfig.getSecurityKeyPath());
                            ErrorConverter.getLoggedUrl(fetchPublicKey);
                            fetchPublicKey.enqueue(new Callback<PublicKeyResponse>() {
                                @Override
                                public void onResponse(Call<PublicKeyResponse> call, Response<PublicKeyResponse> response) {
                                    if (response.code() >= 200 && response.code() < 300) {
                                        PublicKeyResponse gbPublicKeyResponse = (PublicKeyResponse) response.body();
                                        gbPublicKeyResponse.getPublicKey();
                                        // signIn runs even when the response has no key; it then
                                        // finds countryCode still empty and takes its branch for a
                                        // missing key.
                                        if (gbPublicKeyResponse.getPublicKey() != null) {
                                            if (UserContext.MemberSession.instance == null) {
                                                UserContext.MemberSession.instance = new UserContext.MemberSession();
                                            }
                                            UserContext.MemberSession.instance.countryCode = gbPublicKeyResponse.getPublicKey();
                                        }
                                        activity.signIn();
                                        return;
                                    }
                                    ErrorConverter.getResponseBody(response);
                                    activity.hideProgress();
                                    if (activity.tracker == null) {
                                        activity.tracker = AppTracker.getInstance(activity);
                                    }
                                    AppTracker.setGrsLoggedIn(false);
                                    activity.showError(activity.defaultError);
                                }

                                @Override
                                public void onFailure(Call<PublicKeyResponse> call, Throwable th) {
                                    ErrorConverter.getLoggedUrl(call);
                                    activity.hideProgress();
                                    if (activity.tracker == null) {
                                        activity.tracker = AppTracker.getInstance(activity);
                                    }
                                    AppTracker.setGrsLoggedIn(false);
                                    activity.showError(activity.defaultError);
                                }
                            });
                            // Returning here prevents the direct signIn call below, so signIn
                            // starts only from the key callback.
                            return;
                        }
                    }
                    activity.signIn();
                    return;
                }
                ErrorConverter.getResponseBody(response);
                activity.hideProgress();
                if (activity.tracker == null) {
                    activity.tracker = AppTracker.getInstance(activity);
                }
                AppTracker.setGrsLoggedIn(false);
                activity.showError(activity.defaultError);
            }

            @Override
            public void onFailure(Call<ApiGeeTokenMGResponse> call, Throwable th) {
                ErrorConverter.getLoggedUrl(call);
                activity.hideProgress();
                if (activity.tracker == null) {
                    activity.tracker = AppTracker.getInstance(activity);
                }
                AppTracker.setGrsLoggedIn(false);
                activity.showError(activity.defaultError);
            }
        });
    }

    /**
     * Clears the logged-in flag before the request so it is true only after this authentication
     * succeeds. The password is RSA-encrypted with the cached key when encryption is on and a key
     * is cached, and is sent as typed otherwise. The result goes into an identity request.
     */
    final void signIn() {
        if (this.tracker == null) {
            this.tracker = AppTracker.getInstance(this);
        }
        AppTracker.setGrsLoggedIn(false);
        String passwordValue = "";
        if (this.encryptPassword.booleanValue()) {
            if (UserContext.MemberSession.instance == null) {
                UserContext.MemberSession.instance = new UserContext.MemberSession();
            }
            if (!UserContext.MemberSession.instance.countryCode.isEmpty()) {
                // the password stays empty when it cannot be encrypted, and sign-in then stops
                // with the default error
                try {
                    // RSA with PKCS#1 v1.5 padding limits the plaintext to the key length minus 11
                    // bytes. With a 2048-bit key that is 245 bytes of UTF-8, and a longer password
                    // throws, leaves passwordValue empty and ends in the default error.
                    String plainPassword = this.passwordField.getText().toString();
                    if (UserContext.MemberSession.instance == null) {
                        UserContext.MemberSession.instance = new UserContext.MemberSession();
                    }
                    PublicKey parsePublicKey = ApiClientFactory.parsePublicKey(UserContext.MemberSession.instance.countryCode);
                    Cipher instance = Cipher.getInstance("RSA/ECB/PKCS1Padding");
                    instance.init(1, parsePublicKey);
                    // Line break characters are removed from the Base64 text so the ciphertext is
                    // sent as a single line.
                    passwordValue = Base64.encodeToString(instance.doFinal(plainPassword.getBytes(StandardCharsets.UTF_8)), 0).replace("\n", "").replace("\r", "");
                } catch (RuntimeException e) {
                } catch (IllegalBlockSizeException e) {
                } catch (InvalidKeyException e) {
                } catch (BadPaddingException e) {
                } catch (NoSuchAlgorithmException e) {
                } catch (NoSuchPaddingException e) {
                }
                if (passwordValue.isEmpty()) {
                    hideProgress();
                    showError(this.defaultError);
                    return;
                }
            } else {
                passwordValue = this.passwordField.getText().toString();
            }
        } else {
            passwordValue = this.passwordField.getText().toString();
        }
        // The request always has type "identity" and carries the user id exactly as typed together
        // with the plain or encrypted password.
        IAMRequest IAMRequest = new IAMRequest();
        Keys iamKeys = new Keys();
        iamKeys.setUsername(this.userNameField.getText().toString());
        iamKeys.setPassword(passwordValue);
        IAMRequest.setType("identity");
        IAMRequest.setKeys(iamKeys);
        Call authenticate = new OauthClient().service.authenticate(ApiConfig.getOauthTokenPath(), IAMRequest);
        ErrorConverter.getLoggedUrl(authenticate);
        authenticate.enqueue(new Callback<IAMAuthResponse>() {
            @Override
            public void onResponse(Call<IAMAuthResponse> call, Response<IAMAuthResponse> response) {
                // A 2xx response stores the access token in the session's lastName. It records an
                // MPS or SLX analytics event, marked biometric when AppTracker's session flag is
                // set, and then decides whether a dialog must come before loadRoles.
                if (response.code() >= 200 && response.code() < 300) {
                    IAMAuthResponse iamAuthResponse = (IAMAuthResponse) response.body();
                    if (UserContext.MemberSession.instance == null) {
                        UserContext.MemberSession.instance = new UserContext.MemberSession();
                    }
                    UserContext.MemberSession.instance.lastName = iamAuthResponse.getAccessToken();
                    if (LoginActivity.this.clientType.equals("MPS")) {
                        AnalyticsConfig analyticsConfig = AnalyticsConfig.getInstance();
                        if (LoginActivity.this.tracker == null) {
                            LoginActivity.this.tracker = AppTracker.getInstance(LoginActivity.this);
                        }
                        String string = AppTracker.isSessionFlag() ? "mps.sign.in.biometric" : "mps.sign.in.password";
                        if (analyticsConfig.enabled) {
                            Analytics.trackEvent(string, null);
                        }
                    } else if (LoginActivity.this.clientType.equals("SLX")) {
                        AnalyticsConfig analyticsConfig = AnalyticsConfig.getInstance();
                        if (LoginActivity.this.tracker == null) {
                            LoginActivity.this.tracker = AppTracker.getInstance(LoginActivity.this);
                        }
                        String string = AppTracker.isSessionFlag() ? "slx.sign.in.biometric" : "slx.sign.in.password";
                        if (analyticsConfig.enabled) {
                            Analytics.trackEvent(string, null);
                        }
                    }
                    // Both values are read from the fields when the response arrives, not when the
                    // request was sent, and are what a later saveGrsLogin stores.
                    final String userName = LoginActivity.this.userNameField.getText().toString();
                    final String password = LoginActivity.this.passwordField.getText().toString();
                    if (LoginActivity.this.tracker == null) {
                        LoginActivity.this.tracker = AppTracker.getInstance(LoginActivity.this);
                    }
                    boolean touchSensorEnabled = LoginActivity.this.tracker.isTouchSensorEnabled();
                    // Every path out of this block either shows a dialog whose answers call
                    // loadRoles or calls loadRoles directly. The logged-in flag below is therefore
                    // set to true while roles are still loading; a roles failure clears it again.
                    loginHandled:
                    {
                        if (touchSensorEnabled) {
                            if (LoginActivity.this.tracker == null) {
                                LoginActivity.this.tracker = AppTracker.getInstance(LoginActivity.this);
                            }
                            // The terms dialog is shown only while showTouchDialog is still 1, its
                            // default, and the touch-sensor terms have not been accepted.
                            if (LoginActivity.this.tracker.context.getSharedPreferences("lastUsed", 0).getInt("showTouchDialog", 1) == 1) {
                                if (LoginActivity.this.tracker == null) {
                                    LoginActivity.this.tracker = AppTracker.getInstance(LoginActivity.this);
                                }
                                if (!LoginActivity.this.tracker.context.getSharedPreferences("lastUsed", 0).getBoolean("touchSensorTermsAndConditions", false)) {
                                    if (LoginActivity.this.tracker == null) {
                                        LoginActivity.this.tracker = AppTracker.getInstance(LoginActivity.this);
                                    }
                                    // Accepting stores the credentials and records the user id as
                                    // the last MPS id; either answer continues to loadRoles.
                                    BalanceDisplay.showFingerprintTerms(LoginActivity.this.tracker, LoginActivity.this, new ConfirmDialog.Listener() {
                                        @Override
                                        public final void onPositive() {
                                            if (LoginActivity.this.tracker == null) {
                                                LoginActivity.this.tracker = AppTracker.getInstance(LoginActivity.this);
                                            }
                                            LoginActivity.this.tracker.saveGrsLogin(userName, password, true);
                                            LoginPreferences.saveLastMpsLoginUserId(userName, LoginActivity.this);
                                            LoginActivity.this.loadRoles(true);
                                        }

                                        @Override
                                        public final void onNegative() {
                                            LoginActivity.this.loadRoles(true);
                                        }
                                    });
                                    break loginHandled;
                                }
                            }
                            if (LoginActivity.this.tracker == null) {
                                LoginActivity.this.tracker = AppTracker.getInstance(LoginActivity.this);
                            }
                            AppTracker appTracker = LoginActivity.this.tracker;
                            // stored credentials that match need no new confirmation
                            if (appTracker.getGrsEmailDecrypted().equals(userName) && appTracker.getGrsPasswordDecrypted().equals(password)) {
                                if (LoginActivity.this.tracker == null) {
                                    LoginActivity.this.tracker = AppTracker.getInstance(LoginActivity.this);
                                }
                                if (LoginActivity.this.tracker.hasGrsPasswordStored()) {
                                    LoginActivity.this.loadRoles(true);
                                    break loginHandled;
                                }
                            }
                            // Same outcome as the terms dialog: accepting saves, and either
                            // answer loads roles. The user id saved here is read from the field again
                            // when the button is pressed, not taken from the captured userName.
                            ConfirmDialog.Listener storeLoginListener = new ConfirmDialog.Listener() {
                                @Override
                                public final void onPositive() {
                                    if (LoginActivity.this.tracker == null) {
                                        LoginActivity.this.tracker = AppTracker.getInstance(LoginActivity.this);
                                    }
                                    LoginActivity.this.tracker.saveGrsLogin(userName, password, true);
                                    LoginPreferences.saveLastMpsLoginUserId(LoginActivity.this.userNameField.getText().toString(), LoginActivity.this);
                                    LoginActivity.this.loadRoles(true);
                                }

                                @Override
                                public final void onNegative() {
                                    LoginActivity.this.loadRoles(true);
                                }
                            };
                            // The title and details come from string resources, and the listener
                            // is set directly on the dialog before it is shown.
                            ConfirmDialog newInstance = ConfirmDialog.newInstance(LoginActivity.this.getString(R.string.store_password_title), LoginActivity.this.getString(R.string.store_password_details));
                            newInstance.listener = storeLoginListener;
                            newInstance.show(LoginActivity.this.getSupportFragmentManager(), "");
                        } else {
                            // With the touch sensor off, the typed id is saved under the last MPS
                            // id key for either account type, but only while fingerprint sign-in
                            // is not set up.
                            if (!(BalanceDisplay.isFingerprintAvailable(LoginActivity.this) && AppTracker.hasGrsPassword(LoginActivity.this))) {
                                LoginPreferences.saveLastMpsLoginUserId(LoginActivity.this.userNameField.getText().toString(), LoginActivity.this);
                            }
                            LoginActivity.this.loadRoles(true);
                        }
                    }
                    if (LoginActivity.this.tracker == null) {
                        LoginActivity.this.tracker = AppTracker.getInstance(LoginActivity.this);
                    }
                    AppTracker.setGrsLoggedIn(true);
                    return;
                }
                // Uses the message parsed from the error response when there is one, else
                // defaultError. showError2 also clears the password field.
                ErrorConverter.getResponseBody(response);
                ErrorInfo errorInfo = AuthenticationHelper.parseError(response, LoginActivity.this.getApplicationContext());
                if (errorInfo != null) {
                    LoginActivity.this.showError2((String) errorInfo.message);
                } else {
                    LoginActivity.this.showError2(LoginActivity.this.defaultError);
                }
                LoginActivity.this.hideProgress();
                if (LoginActivity.this.tracker == null) {
                    LoginActivity.this.tracker = AppTracker.getInstance(LoginActivity.this);
                }
                AppTracker.setGrsLoggedIn(false);
            }

            // A transport failure, such as no network, shows defaultError and clears the password
            // through showError2.
            @Override
            public void onFailure(Call<IAMAuthResponse> call, Throwable th) {
                ErrorConverter.getLoggedUrl(call);
                hideProgress();
                showError2(LoginActivity.this.defaultError);
                if (LoginActivity.this.tracker == null) {
                    LoginActivity.this.tracker = AppTracker.getInstance(LoginActivity.this);
                }
                AppTracker.setGrsLoggedIn(false);
            }
        });
    }

    /**
     * Fetches the roles for the current language, passing refresh to the roles service. The
     * request is subscribed on a new RxJava thread and results are delivered on the scheduler from
     * Schedulers.getMainThreadScheduler. That scheduler must run on the UI thread because the
     * observer touches views and starts activities. The false argument makes errors arrive without
     * waiting for queued items.
     */
    private void loadRoles(Boolean refresh) {
        this.apiClient = new GrsApiClient();
        String language = this.language;
        Observable rolesFromMW = this.apiClient.service.getRoles(ApiConfig.getRolesPath(), language, refresh).observeOn(Schedulers.getMainThreadScheduler());
        Scheduler newThreadScheduler = io.reactivex.schedulers.Schedulers.newThread();
        ObjectHelper.requireNonNull(newThreadScheduler, "scheduler is null");
        ObservableSubscribeOn subscribeOn = new ObservableSubscribeOn(rolesFromMW, newThreadScheduler);
        Scheduler observeScheduler = Schedulers.getMainThreadScheduler();
        int bufferSize = Observable.bufferSize();
        ObjectHelper.requireNonNull(observeScheduler, "scheduler is null");
        ObjectHelper.verifyPositive(bufferSize, "bufferSize");
        final LoginActivity activity = this;
        new ObservableObserveOn(subscribeOn, observeScheduler, false, bufferSize).subscribe(new Observer() {
            @Override
            public final void onSubscribe(Disposable subscription) {
            }

            @Override
            public final void onNext(Object result) {
                Response response = (Response) result;
                // When the check passes, a null body gives defaultError. Lacking the enrolled role
                // gives enrollError. An enrolled user with an empty role list also gets
                // defaultError; otherwise the list opens MainNavActivity.
                if (AuthenticationHelper.checkResponses(new ArrayList(Arrays.asList(new Response[]{response})))) {
                    activity.roles = (List) response.body();
                    if (activity.roles != null) {
                        if (UserContext.MemberSession.instance == null) {
                            UserContext.MemberSession.instance = new UserContext.MemberSession();
                        }
                        UserContext.MemberSession.instance.roles = activity.roles;
                        if (UserContext.MemberSession.instance == null) {
                            UserContext.MemberSession.instance = new UserContext.MemberSession();
                        }
                        if (UserContext.MemberSession.instance.hasRole("ROLE_GRS_ENROLLED")) {
                            List<Role> roles = activity.roles;
                            if (roles.isEmpty()) {
                                if (activity.tracker == null) {
                                    activity.tracker = AppTracker.getInstance(activity);
                                }
                                AppTracker.setGrsLoggedIn(false);
                                activity.showError(activity.defaultError);
                            } else {
                                Intent intent = new Intent(activity.getApplicationContext(), MainNavActivity.class);
                                // The roles are copied into an ArrayList for the parcelable extra
                                // that MainNavActivity receives.
                                intent.putParcelableArrayListExtra("ca.teldelor.GRS.ROLES", new ArrayList<>(roles));
                                activity.startActivity(intent);
                            }
                        } else {
                            AppTracker.setGrsLoggedIn(false);
                            activity.showError2(activity.enrollError);
                        }
                    } else {
                        if (activity.tracker == null) {
                            activity.tracker = AppTracker.getInstance(activity);
                        }
                        AppTracker.setGrsLoggedIn(false);
                        activity.showError(activity.defaultError);
                    }
                } else {
                    // A failed roles response shows only a message when the session is not
                    // verified. For a verified session it also reports the response and records a
                    // roles error for the current account type.
                    if (UserContext.MemberSession.instance == null) {
                        UserContext.MemberSession.instance = new UserContext.MemberSession();
                    }
                    if (!UserContext.MemberSession.instance.isVerified) {
                        activity.showError2(activity.defaultError);
                        if (activity.tracker == null) {
                            activity.tracker = AppTracker.getInstance(activity);
                        }
                        AppTracker.setGrsLoggedIn(false);
                    } else {
                        if (activity.tracker == null) {
                            activity.tracker = AppTracker.getInstance(activity);
                        }
                        AppTracker.setGrsLoggedIn(false);
                        activity.showError(activity.defaultError);
                        ErrorReporter.reportResponse(new Throwable().getStackTrace(), response);
                        LoginActivity.trackRolesError(activity.clientType);
                    }
                }
                // Progress is hidden after every response, whichever branch ran.
                activity.hideProgress();
            }

            // An error in the stream clears the logged-in flag, shows defaultError, reports a
            // fixed message and records a roles error for the account type.
            @Override
            public final void onError(Throwable th) {
                if (activity.tracker == null) {
                    activity.tracker = AppTracker.getInstance(activity);
                }
                AppTracker.setGrsLoggedIn(false);
                activity.showError(activity.defaultError);
                activity.hideProgress();
                ErrorReporter.reportMessage(new Throwable().getStackTrace(), "Unknown url issue");
                LoginActivity.trackRolesError(activity.clientType);
            }

            @Override
            public final void onComplete() {
                activity.hideProgress();
            }
        });
    }

    /**
     * A null or empty message falls back to defaultError. Clearing the password fires the text
     * watcher, so validateInput disables the sign-in button until a password is typed again. The
     * runnable is posted to a Handler on the current thread's looper, so it runs after this call
     * returns.
     */
    final void showError2(String message) {
        if (message == null || message.isEmpty()) {
            message = this.defaultError;
        }
        this.errorMessage.setText(message.toString());
        this.errorMessageLayout.setVisibility(View.VISIBLE);
        this.passwordField.setText("");
        LinearLayout layout = this.inputLayout;
        new Handler().post(new ViewActionRunnable(layout));
    }

    /**
     * Back does not finish this screen directly; it goes through returnToStart.
     */
    @Override
    public void onBackPressed() {
        returnToStart();
    }

    /**
     * The hash check is confirmed by equals, so only the exact strings "SLX" and "MPS" select a
     * case. Any other value, including "mps" in lower case, records nothing. The event is recorded
     * only while analytics is enabled.
     */
    private static void trackRolesError(String clientType) {
        Map<String, Object> hashMap = new HashMap<>();
        int i = -1;
        int hashCode = clientType.hashCode();
        if (hashCode != 76560) {
            if (hashCode == 82207) {
                i = clientType.equals("SLX") ? 0 : -1;
            }
        } else if (clientType.equals("MPS")) {
            i = 1;
        }
        switch (i) {
            case 0:
                hashMap.put("slx.page.error.name", "loadUserRoles");
                if (AnalyticsConfig.getInstance().enabled) {
                    Analytics.trackScreen("SLX Roles PageError", hashMap);
                    return;
                }
                return;
            case 1:
                hashMap.put("mps.page.error.name", "loadUserRoles");
                if (AnalyticsConfig.getInstance().enabled) {
                    Analytics.trackScreen("MPS Roles PageError", hashMap);
                    return;
                }
                return;
            default:
                return;
        }
    }

    /**
     * Clears the password each time the screen becomes visible again, for example after returning
     * from another screen; the watcher then disables sign-in.
     */
    @Override
    public void onStart() {
        super.onStart();
        this.passwordField.setText("");
    }

    /**
     * Shows the login notifications after the entry animation, using the left container position;
     * the flag keeps later animations from showing them again.
     */
    @Override
    public void onEnterAnimationComplete() {
        super.onEnterAnimationComplete();
        if (!this.notificationsShown.booleanValue()) {
            showPromoNotifications(this.config.getGrNotifications(false), R.id.loginNotifLayout, ContainerConfig.LEFT);
            this.notificationsShown = Boolean.TRUE;
        }
    }

    /**
     * Starts LaunchActivity with fixed intent flags and always returns true.
     */
    public boolean returnToStart() {
        Intent intent = new Intent(this, LaunchActivity.class);
        intent.addFlags(603979776);
        startActivity(intent);
        return true;
    }

    /**
     * Called with the activity whenever the layout changes, and does nothing while the button is
     * not meant to be shown. For a root height of 2000 px and a visible frame ending at 1400 px,
     * 600 exceeds 300 and the button is hidden at once. When the keyboard closes, it fades back in
     * over 300 ms.
     */
    static void onLayoutChanged(LoginActivity activity) {
        if (activity.showFingerprint) {
            Rect rect = new Rect();
            activity.rootLayout.getWindowVisibleDisplayFrame(rect);
            int height = activity.rootLayout.getRootView().getHeight();
            // hide the fingerprint button while the soft keyboard covers more than 15% of the screen
            if (height - rect.bottom > height * 0.15) {
                activity.fingerprintButton.setAlpha(0.0F);
                activity.fingerprintButton.setVisibility(View.INVISIBLE);
                return;
            }
            activity.fingerprintButton.animate().alpha(1.0F).setDuration(300L);
            activity.fingerprintButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Only the done action is handled and reported as consumed; other actions return false and
     * keep their default handling. With both fields filled it starts requestAccessToken directly,
     * without the notification check done by onSignInClicked.
     */
    static boolean onPasswordEditorAction(LoginActivity activity, int actionId) {
        String userName = activity.userNameField.getText().toString();
        String password = activity.passwordField.getText().toString();
        boolean handled;
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            if (!userName.isEmpty() && !password.isEmpty()) {
                activity.requestAccessToken();
            } else {
                activity.showError2(activity.getResources().getString(2131821436));
            }
            handled = true;
        } else {
            handled = false;
        }
        return handled;
    }

    /**
     * The three string arrays and the icon array are read in parallel by index. Each array must
     * have at least as many entries as the titles array, and an icon that cannot be resolved gives
     * -1. The TypedArray is recycled once the rows are built.
     */
    static void showForgotPassword(LoginActivity activity) {
        Context applicationContext = activity.getApplicationContext();
        ArrayList<InfoItem> list = new ArrayList<>();
        Resources resources = applicationContext.getResources();
        String[] titles = resources.getStringArray(R.array.forgot_pass_titles);
        String[] descriptions = resources.getStringArray(R.array.forgot_pass_descriptions);
        TypedArray icons = resources.obtainTypedArray(R.array.forgot_pass_icons);
        String[] urls = resources.getStringArray(R.array.forgot_pass_urls);
        int index = 0;
        for (String title : titles) {
            String description = descriptions[index];
            int resourceId = icons.getResourceId(index, -1);
            String url = urls[index];
            list.add(new InfoItem(title, description, resourceId, url));
            index++;
        }
        icons.recycle();
        activity.openInfoScreen(activity.getString(2131821457), activity.getString(2131821454), list);
    }

    /**
     * Builds the rows the same way as showForgotPassword from the sign-up arrays, which must line
     * up by index in the same way.
     */
    static void showSignUp(LoginActivity activity) {
        Context applicationContext = activity.getApplicationContext();
        ArrayList<InfoItem> list = new ArrayList<>();
        Resources resources = applicationContext.getResources();
        String[] titles = resources.getStringArray(R.array.sign_up_titles);
        String[] descriptions = resources.getStringArray(R.array.sign_up_descriptions);
        TypedArray icons = resources.obtainTypedArray(R.array.sign_up_icons);
        String[] urls = resources.getStringArray(R.array.sign_up_urls);
        int index = 0;
        for (String title : titles) {
            String description = descriptions[index];
            int resourceId = icons.getResourceId(index, -1);
            String url = urls[index];
            list.add(new InfoItem(title, description, resourceId, url));
            index++;
        }
        icons.recycle();
        activity.openInfoScreen(activity.getString(2131821467), activity.getString(2131821466), list);
    }

    /**
     * Hides the soft keyboard, then checks whether login notifications are flagged for the current
     * account type. A null or unrecognised type counts as none, and only the two known types are
     * looked up.
     */
    static void onSignInClicked(LoginActivity activity) {
        View view = activity.contentView;
        ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), 0);
        AppNotifications notifications = activity.config;
        String type = activity.clientType;
        boolean hasNotification = false;
        if (type != null) {
            switch (type) {
                case "SLX":
                    hasNotification = notifications.hasGrslx;
                    break;
                case "MPS":
                    hasNotification = notifications.hasGrmps;
                    break;
                default:
                    hasNotification = false;
                    break;
            }
        }
        // an active notification for the account type replaces the sign-in
        if (hasNotification) {
            // Only the first notification is shown, so the list returned for a flagged type must
            // not be empty.
            NotificationItem notification = activity.config.getLoginNotifications(true, activity.clientType).get(0);
            activity.showMessage(notification.message, notification.icon.intValue(), activity.getBaseContext());
            return;
        }
        activity.requestAccessToken();
    }

    /**
     * Shows the dialog with an empty tag on this activity's fragment manager.
     */
    static void showFingerprintDialog(LoginActivity activity, ConfirmDialog dialog) {
        dialog.show(activity.getSupportFragmentManager(), "");
    }
}
