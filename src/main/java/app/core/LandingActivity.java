/*
 * Shows the landing screen: a list of features under a header with a logo, built from labels and
 * feature types held in the shared UserContext singleton. onCreate loads claim-type options into
 * that context, sets up the toolbar and drawer, and decides whether to offer saving the login for
 * fingerprint sign-in. It then fills the list. Tapping a row maps that row's feature to an
 * activity, a web page or a URL. Balance and claim rows go to a detail screen whenever
 * nextOpenTime returns a time. Each read of UserContext.instance is preceded by creating it if it
 * is null.
 */
package app.core;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Base64;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;
import ca.teldelor.MobileGBRS.R;

import com.teldelor.mobile.gb.submitclaim.viewmodels.ClaimTypesViewModel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

public class LandingActivity extends BaseActivity2 implements
        AdapterView.OnItemClickListener {

    /**
     * After onCreate this holds the controller from the second DrawerHelper. onResume calls it, so
     * onResume depends on onCreate having run first.
     */
    private ItemController drawerToggle = null;

    protected AppTracker sessionManager;

    /**
     * These are copied in onCreate from planNumber, memberNumber and password in that order. The
     * same order is used when they are compared with the decrypted saved values and when they are
     * passed to saveGbLogin.
     */
    protected String gbUserId;
    protected String gbPolicyId;
    protected String gbRegion;

    /**
     * Bound in the constructor to the pendingCount object of the UserContext that exists at that
     * moment. If UserContext.instance is replaced later, this field still refers to the old
     * object.
     */
    private AppNotifications landingState;
    private View headerView;
    /**
     * Nothing in this class changes it from true, so a missing logo always takes the hide branch
     * in onCreate.
     */
    private boolean showDefaultLogo;

    private List<String> landingItemLabels;
    private List<GbFeature> landingItemTypes;

    public LandingActivity() {
        if (UserContext.instance == null) {
            UserContext.instance = new UserContext();
        }
        // The instance may have been created on the line above, so pendingCount is read from an
        // object that is guaranteed to exist.
        landingState = UserContext.instance.pendingCount;
        headerView = null;
        showDefaultLogo = true;
        landingItemLabels = new ArrayList<>();
        landingItemTypes = new ArrayList<>();
        new RecentClaimsUseCases.BusinessHours();
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131493017);

        //Load the claim type options and keep them in the user context
        ViewModelProvider.Factory claimTypesFactory = new FactoryHolder.Companion.LambdaFactory(() -> new ClaimTypesViewModel("all"));
        // The observer runs each time the options LiveData emits while this activity is at least
        // started. It stores the latest list in the shared context for other screens to read.
        claimTypesFactory.create(ClaimTypesViewModel.class)
                .getOptions().observe(this, options -> {
                    if (UserContext.instance == null) {
                        UserContext.instance = new UserContext();
                    }
                    UserContext.instance.claimTypes = options;
                });

        setToolbarTitle(2131821197);

        //Set up top menu
        Toolbar toolbar = findViewById(R.id.main_toolbar);

        //Set up left menu
        DrawerHelper menu = new DrawerHelper(this);

        //Enable the left menu
        drawerToggle = menu.controller;
        // Enables the drawer indicator and unlocks the drawer.
        drawerToggle.attach(this, toolbar);
        ActionBarDrawerToggle actionBarDrawer = drawerToggle.getOptions();
        actionBarDrawer.setDrawerIndicatorEnabled(true);

        if(getSupportActionBar()!=null){
            //to disable back button
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        }
        drawerToggle.getOptions().setDrawerIndicatorEnabled(true);
        drawerToggle.getAdapter().setDrawerLockMode(0);//enable left menu
        drawerToggle.getOptions().syncState();

        //Remove action bar navigation
        menu = new DrawerHelper(this);

        // This second setup runs last, so its settings win. The drawer ends locked closed with no
        // indicator, and drawerToggle keeps this controller.
        drawerToggle = menu.controller;
        drawerToggle.attach(this, toolbar);
        drawerToggle.getOptions().setDrawerIndicatorEnabled(false);
        drawerToggle.getAdapter().setDrawerLockMode(1);//disable left menu
        drawerToggle.getOptions().syncState();
        //End remove action bar navigation

        if (tracker == null)
            tracker = AppTracker.getInstance(this);
        // sessionManager is the same object as tracker.
        sessionManager = tracker;

        if (UserContext.instance == null) {
            UserContext.instance = new UserContext();
        }
        gbUserId = UserContext.instance.planNumber;
        if (UserContext.instance == null) {
            UserContext.instance = new UserContext();
        }
        gbPolicyId = UserContext.instance.memberNumber;
        if (UserContext.instance == null) {
            UserContext.instance = new UserContext();
        }
        gbRegion = UserContext.instance.password;

        if (AppTracker.isTermsPending()) {
            AppTracker.clearTermsPending();
        }

        // The login-saving prompt is considered only when the feature is enabled and no logout is
        // pending. Otherwise the code falls through to the firstTime write.
        if(BalanceDisplay.isEnabled(getApplicationContext())&& !AppTracker.isLogoutPending()) {
            // An unset "showTouchDialog" reads as 1, which makes this true. A first run therefore
            // skips the next branch and goes to the fingerprint terms dialog.
            boolean enableTouchIdLogin = sessionManager.context.getSharedPreferences("lastUsed", Context.MODE_PRIVATE).getInt("showTouchDialog", 1) == 1;
            // This branch runs only when the dialog flag is not 1 and either the sensor is off or
            // the fingerprint terms were already accepted.
            if (!enableTouchIdLogin && (!sessionManager.isTouchSensorEnabled() || sessionManager.context.getSharedPreferences("lastUsed", Context.MODE_PRIVATE).getBoolean("touchSensorTermsAndConditions", false))) {
                //the saved gb credentials differ from the current ones
                boolean touchNeeded = (sessionManager.isTouchSensorEnabled() && (!sessionManager.getGbMemberDecrypted().equals(gbPolicyId) || !sessionManager.getGbPlanDecrypted().equals(gbUserId) || !sessionManager.getGbPasswordDecrypted().equals(gbRegion)));
                // Example: the saved member decrypts to "A" and the current gbPolicyId is "B".
                // touchNeeded is then true, and the save dialog shows without checking the stored
                // password.
                boolean showLoginDialog = touchNeeded;
                // When the sensor is off, touchNeeded is false and this block is skipped, so
                // showLoginDialog stays false and no dialog appears. When the credentials match,
                // the dialog shows only if no decryptable stored password exists.
                if (!touchNeeded && sessionManager.isTouchSensorEnabled()) {
                    // A missing entry reads as "", which leaves hasStoredPassword false and brings
                    // up the dialog.
                    String storedPassword = sessionManager.context.getSharedPreferences("loginGB", Context.MODE_PRIVATE).getString("passwordGB", "");
                    boolean hasStoredPassword = false;
                    if (storedPassword != null && storedPassword.length() > 0) {
                        if (SecureStore.decrypt("loginGBpasswordGB", storedPassword) != null) {
                            hasStoredPassword = true;
                        } else {
                            //a stored password that can't be decrypted is dropped
                            AppTracker.removePreference("loginGB", "passwordGB", sessionManager.context);
                        }
                    }
                    showLoginDialog = !hasStoredPassword;
                }
                if (showLoginDialog) {
                    ConfirmDialog dialog = ConfirmDialog.newInstance(getString(2131821179), getString(2131821181));
                    dialog.listener = new ConfirmDialog.Listener() {
                        @Override
                        public void onNegative() {

                        }

                        @Override
                        public void onPositive() {
                            // Saves the current plan, member and password values with the flag set
                            // to true. The negative choice does nothing.
                            sessionManager.saveGbLogin(gbUserId, gbPolicyId, gbRegion, true);
                        }
                    };
                    dialog.show(getSupportFragmentManager(), "");
                }
            } else {
                BalanceDisplay.showFingerprintTerms(sessionManager, LandingActivity.this, new ConfirmDialog.Listener() {
                    @Override
                    public void onNegative() {

                    }

                    @Override
                    public void onPositive() {
                        // Accepting the terms saves the login, turns the sensor on and marks a
                        // logout as pending. That pending logout makes the outer check false on
                        // the next onCreate.
                        sessionManager.saveGbLogin(gbUserId, gbPolicyId, gbRegion, true);
                        sessionManager.setTouchSensorEnabled(true);
                        AppTracker.setLogoutPending(true);
                    }
                });
            }
        } else {
            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(SurveyApplication.getAppContext()).edit();
            editor.putInt("firstTime", 1);
            editor.apply();
        }
        // This runs on every path, so firstTime is 1 after onCreate whichever branch ran.
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(SurveyApplication.getAppContext()).edit();
        editor.putInt("firstTime", 1);
        editor.apply();

        if (UserContext.instance == null) {
            UserContext.instance = new UserContext();
        }
        // Labels and categories are parallel lists: index i of each describes the same row. The
        // adapter and onItemClick both depend on this.
        landingItemLabels = UserContext.instance.menuTitles;
        if (UserContext.instance == null) {
            UserContext.instance = new UserContext();
        }
        landingItemTypes = UserContext.instance.categories;

        List<List<String>> landingItems = Arrays.asList(landingItemLabels);

        //Set up header
        headerView = getLayoutInflater().inflate(2131493078, null);

        //Set up landing list
        final ListView landingList = findViewById(R.id.landing_list);
        // The header is added before setAdapter because ListView on older releases rejects headers
        // added after an adapter is set. The header takes position 0, so rows start at position 1.
        landingList.setOnItemClickListener(this);
        if (headerView != null) {
            landingList.addHeaderView(headerView);
        }

        final ContribCategoryAdapter adapter = new ContribCategoryAdapter(this, landingItemLabels, landingItemTypes);
        landingList.setAdapter(adapter);

        //Remove list divider and adjust top padding
        landingList.setDividerHeight(0);
        // These values are raw pixels, not density-scaled units.
        landingList.setPadding(0, 24, 0, 0);

        if (headerView!=null)
            headerView.findViewById(R.id.brandLogo).setVisibility(View.VISIBLE);

        final TextView title = findViewById(R.id.toolbar_title);
        if (UserContext.instance == null) {
            UserContext.instance = new UserContext();
        }
        title.setText(UserContext.instance.sessionLabel + getString(2131821232));
        if (UserContext.instance == null) {
            UserContext.instance = new UserContext();
        }
        // The spoken description extends the visible title with one more string for screen
        // readers.
        title.setContentDescription(UserContext.instance.sessionLabel + getString(2131821232) + getString(2131820609));

        if (UserContext.instance == null) {
            UserContext.instance = new UserContext();
        }
        //a logo of five characters or less counts as missing
        if (UserContext.instance.refreshToken != null && UserContext.instance.refreshToken.length() > 5) {
            final ImageView imageView = headerView.findViewById(R.id.imageLogo);
            if (UserContext.instance == null) {
                UserContext.instance = new UserContext();
            }
            // The stored string is Base64-decoded and the bytes are decoded as a bitmap for the
            // header image.
            byte[] bytes = Base64.decode(UserContext.instance.refreshToken, Base64.DEFAULT);
            imageView.setImageBitmap(BitmapFactory.decodeByteArray(bytes, 0, bytes.length));
            imageView.setContentDescription(getString(2131820847));
        }
        else {
            ImageView logoImage = headerView.findViewById(R.id.imageLogo);

            // This hides the logo and removes the whole header from accessibility focus.
            if (showDefaultLogo) {
                logoImage.setVisibility(View.GONE);
                headerView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
            }
            else
                logoImage.setImageResource(2131231122);
        }

        if (UserContext.instance == null) {
            UserContext.instance = new UserContext();
        }
       // Passes only notifications scoped to "GB" with type "promotion" to the unviewed-promo
       // display.
       showUnviewedPromos(UserContext.instance.pendingCount.getNotificationsByScopeAndType("GB", "promotion"));

    }

    @Override
    public void onResume(){
        super.onResume();
        // Each resume highlights the GB entry in the drawer and rebuilds the context menu, so
        // changes made on other screens show on return.
        drawerToggle.updateItem(LandingGroup.GB.id);
        if (UserContext.instance == null) {
            UserContext.instance = new UserContext();
        }
        UserContext.instance.buildMenu();
    }

    @Override
    public void onPause() {
        super.onPause();
    }


    @Override
    public void onEnterAnimationComplete() {
        super.onEnterAnimationComplete();

        //Landing notifications of a supported type, except technical difficulty blocks
        List<NotificationItem> promos = new ArrayList<>();
        // Reads the pendingCount object captured in the constructor. A list with no matches still
        // reaches showPromoNotifications as an empty list.
        for (NotificationItem promo : landingState.notificationList) {
            if ("GB-Landing".equals(promo.feature)
                    && !"technicalDifficultyBlocking".equals(promo.type)
                    && AppNotifications.displayableTypes.contains(promo.type)) {
                promos.add(promo);
            }
        }

        showPromoNotifications(promos, R.id.landingNotifLayout, ContainerConfig.LEFT);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (position > 0) { //position 0 is header
            // The label comes from the list captured in onCreate, the type from categories read
            // now. Both must hold the same feature at index position - 1.
            String item = landingItemLabels.get(position - 1);
            if (UserContext.instance == null) {
                UserContext.instance = new UserContext();
            }
            GbFeature type = UserContext.instance.categories.get(position - 1);

            if (type == GbFeature.BenefitCard) {
                Intent myIntent = new Intent(this, BenefitCardActivity.class);
                this.startActivity(myIntent);

            } else if (type == GbFeature.AvailableBalances) {
                // A non-null time routes to FeatureDetailActivity carrying that time. A null time
                // opens the balances screen itself.
                Calendar endDate = RecentClaimsUseCases.BusinessHours.nextOpenTime();
                Intent intent;

                if (endDate != null) {
                    SimpleDateFormat formatter = new SimpleDateFormat("h:mm a");
                    // The zone set on the calendar affects the DAY_OF_WEEK comparison below. The
                    // formatter formats only the Date, in the same zone as the calendar.
                    endDate.setTimeZone(TimeZone.getTimeZone("America/New_York"));
                    formatter.setTimeZone(endDate.getTimeZone());

                    intent = new Intent(this, FeatureDetailActivity.class);
                    intent.putExtra("FEATURE", GbFeature.AvailableBalances.name());
                    // Example: endDate is Tuesday 9:00 and it is now Monday 20:00 in New York. The
                    // weekdays differ, so TOMORROW is set and TIME is "9:00 AM". Only the weekday
                    // is compared, not the full date.
                    if (endDate.get(Calendar.DAY_OF_WEEK) != Calendar.getInstance(TimeZone.getTimeZone("America/New_York")).get(Calendar.DAY_OF_WEEK)) {
                        intent.putExtra("TOMORROW", true);
                    }
                    intent.putExtra("TIME", formatter.format(endDate.getTime()));
                } else {
                    intent = new Intent(this, SpendingAccountTabActivity.class);
                }

                startActivity(intent);
            } else if (type == GbFeature.RecentClaims) {
                // Same rule as the balances branch, but the fallback is RecentClaimsActivity.
                Calendar endDate = RecentClaimsUseCases.BusinessHours.nextOpenTime();
                Intent intent;

                if (endDate != null) {
                    SimpleDateFormat formatter = new SimpleDateFormat("h:mm a");
                    endDate.setTimeZone(TimeZone.getTimeZone("America/New_York"));
                    formatter.setTimeZone(endDate.getTimeZone());

                    intent = new Intent(this, FeatureDetailActivity.class);
                    intent.putExtra("FEATURE", GbFeature.RecentClaims.name());
                    if (endDate.get(Calendar.DAY_OF_WEEK) != Calendar.getInstance(TimeZone.getTimeZone("America/New_York")).get(Calendar.DAY_OF_WEEK)) {
                        intent.putExtra("TOMORROW", true);
                    }
                    intent.putExtra("TIME", formatter.format(endDate.getTime()));
                } else {
                    intent = new Intent(this, RecentClaimsActivity.class);
                }

                startActivity(intent);

            } else if (type == GbFeature.Vitality || type == GbFeature.VitalityEnrolled) {
                if (type == GbFeature.VitalityEnrolled) {
                    // This is null when the package is not installed, and the code then falls back
                    // to the in-app screen marked as enrolled.
                    Intent installIntent = getPackageManager().getLaunchIntentForPackage("enterprise.ca.teldelor.gb.vitality");
                    if (installIntent != null) {
                        startActivity(installIntent);
                    } else {
                        Intent intent = new Intent(this, VitalityActivity.class);
                        intent.putExtra("isEnrolled", true);
                        startActivity(intent);
                    }
                } else {
                    Intent intent = new Intent(this, VitalityActivity.class);
                    intent.putExtra("isEnrolled", false);
                    startActivity(intent);
                }
            } else if (type == GbFeature.SubmitHealthClaim) {
                if (UserContext.instance == null) {
                    UserContext.instance = new UserContext();
                }
                // Logged-in users get the in-app claim flow. Anyone else gets a web page.
                if (UserContext.instance.isLoggedIn){
                    startActivity(new Intent(this, SubmitClaimLandingActivity.class));
                }
                else {
                    startActivity(WebViewActivity.createIntent(this, 2131820564, 2131820565));
                }
            } else if (type == GbFeature.SubmitDisabilityClaim) {
                Intent intent = WebViewActivity.createIntent(this, 2131820566, 2131820567);
                startActivity(intent);
            } else if (type == GbFeature.DrugPlan) {
                Intent intent = WebViewActivity.createIntent(this, 2131820558, 2131820559);
                startActivity(intent);
            } else if (type == GbFeature.FindAProvider) {
                // Opens a URL through openUrl using two strings, instead of a WebViewActivity
                // intent.
                openUrl(getString(2131820562), getString(2131820563));
            } else {
                // Any feature not matched above, including values added later, lands on this web
                // page.
                Intent intent = WebViewActivity.createIntent(this, 2131820560, 2131820561);
                startActivity(intent);
            }
        }
    }

}
