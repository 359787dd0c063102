/*
 * Hosts the main screen: a collapsing toolbar with a drawer toggle, a bottom navigation bar
 * filtered by the member's roles, and a frame where the selected item's fragment is committed.
 * onCreate wires the views and the drawer, forces collapsed mode, prunes the menu and commits the
 * account balance fragment on a fresh start. It may then prompt to save the login for touch
 * sign-in or hand over to BalanceDisplay.checkBalance. Selecting an item swaps the fragment and
 * the title; the title pair survives recreation through the saved bundle and is reapplied in
 * onResume. UserContext.MemberSession.instance is shared static state, created on demand wherever
 * it is read.
 */
package app.core;

import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import ca.teldelor.MobileGBRS.R;

import com.google.android.material.appbar.AppBarLayout;
import com.teldelor.mobile.grs.domain.Message;

import java.util.Locale;
import java.util.Map;

/*
* MainNav Activity class :
*
* Navigation screen of the app showing the bottom navigation bar
*
* */
public class MainNavActivity extends BaseSurveyActivity implements ListItemContract.ItemLabel {

    /**
     * Tag passed to commitFragment; it stays empty until a bottom navigation item sets it.
     */
    String currentFragmentTag = "";
    public DrawerHelper navHolder;
    public Toolbar toolbar;
    public ItemController drawerHelper;
    public ActionBar contentController;
    public Spinner planSpinner;
    public TextView toolbarPlanType, balanceLabel, collapsedTitle;
    public CollapsingToolbarLayout collapsingToolbar;
    public AppBarLayout appBar;
    public CollapsingToolbarLayout.LayoutParams toolbarParams;
    public CoordinatorLayout.LayoutParams appBarParams;
    public String planType;
    /**
     * True while the toolbar is in collapsed mode; it decides whether the navigation icon toggles
     * the drawer or acts as back.
     */
    public boolean collapsedMode;
    /**
     * Title text and accessibility description for collapsedTitle; they are written to the saved
     * bundle and reapplied in onResume.
     */
    String titleText, titleDescription;
    private BottomNavigationView bottomNav;
    private AppBarLayout.LayoutParams collapsingParams;
    /**
     * Text handed to showError when too few navigation items remain; it is chosen from planType in
     * onCreate.
     */
    private String fallbackTitle;
    /**
     * Null until onCreateOptionsMenu runs, which is why updateDisclaimer checks it first.
     */
    private MenuItem disclaimerItem;
    private Map<String, Message> disclaimerMessages;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_nav);

        if (UserContext.MemberSession.instance == null) {
            UserContext.MemberSession.instance = new UserContext.MemberSession();
        }
        // The session language is reset from the device's default locale every time the activity
        // is created.
        UserContext.MemberSession.instance.languageCode = Locale.getDefault().getLanguage();

        if (UserContext.MemberSession.instance == null) {
            UserContext.MemberSession.instance = new UserContext.MemberSession();
        }
        planType = UserContext.MemberSession.instance.statusLabel;
        // statusLabel must be non-null here because equals is called on it; "MPS" selects one
        // fallback string and any other value selects the other.
        if (this.planType.equals("MPS")) {
            fallbackTitle = getString(R.string.title_grs_acc_bal_only);
        } else {
            fallbackTitle = getString(R.string.title_grs_acc_bal_only_ps);
        }
        toolbar = findViewById(R.id.mainNav_toolbar);

        // The getSupportActionBar calls below rely on this toolbar having been installed as the
        // action bar.
        setSupportActionBar(toolbar);


        if (UserContext.MemberSession.surveyManager == null) {
            UserContext.MemberSession.surveyManager = new SurveyManager();
        }
        UserContext.MemberSession.surveyManager.onSurveyDismissed(this);
        getSupportActionBar().show();
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);

        contentController = getSupportActionBar();
        appBar = findViewById(R.id.mainNav_appBar);
        planSpinner = findViewById(R.id.mainNav_Spinner);
        toolbarPlanType = findViewById(R.id.mainNav_toolbar_plan_type);
        balanceLabel = findViewById(R.id.mainNav_label_curr_balance);
        collapsedTitle = findViewById(R.id.mainNav_toolbar_collapsed_title);
        collapsingToolbar = findViewById(R.id.mainNav_collapsingToolBar);
        // The layout params are cast to the parent types the layout uses; enterCollapsedMode and
        // setScrollFlags later edit these same objects.
        toolbarParams = (CollapsingToolbarLayout.LayoutParams) toolbar.getLayoutParams();
        appBarParams = (CoordinatorLayout.LayoutParams) appBar.getLayoutParams();
        collapsingParams = (AppBarLayout.LayoutParams) collapsingToolbar.getLayoutParams();


        navHolder = new DrawerHelper(this);
        drawerHelper = navHolder.controller;
        drawerHelper.attach(this, toolbar);
        drawerHelper.getOptions().setDrawerIndicatorEnabled(true);

        // Must run after contentController, drawerHelper and the header views are assigned, since
        // it touches all of them.
        enterCollapsedMode();

        // we override the navigation option click:
        MainNavActivity activity = this;
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // outside collapsed mode the navigation icon acts as back
                if (!activity.collapsedMode) {
                    // Calls the inherited back handling directly, because this class overrides
                    // onBackPressed with an empty body.
                    MainNavActivity.super.onBackPressed();
                } else {
                    // In collapsed mode the icon toggles: deselectPosition when drawerHelper
                    // reports a view, selectPosition otherwise.
                    if (activity.drawerHelper.hasView()) {
                        activity.drawerHelper.deselectPosition();
                    } else {
                        activity.drawerHelper.selectPosition();
                    }
                }
            }
        });

        bottomNav = findViewById(R.id.mainNav_BottomNavId);
        BottomNavigationView navigation = this.bottomNav;
        navigation.setItemHorizontalTranslationEnabled(false);
        navigation.setLabelVisibilityMode(BottomNavigationView.LABEL_VISIBILITY_LABELED);
        navigation.setItemRippleColor(null);
        float pixels = ErrorConverter.pxToDp(this, getResources().getDimension(R.dimen.bottomNavMargin));
        navigation.setItemIconSize((int) getResources().getDimension(R.dimen.bottomNavMargin));
        Resources res = getResources();
        TypedArray items = res.obtainTypedArray(R.array.navigationMenu);
        String[] roles = res.getStringArray(R.array.roleList);
        Menu nav = navigation.getMenu();
        // pair navigation menu with their associated roles at the same index
        int i = 0;
        // Both arrays must line up index by index, and navigationMenu needs at least roles.length
        // entries. Example: with roles A, B and C and a member holding only B, the second item
        // stays and the other two are removed.
        while (i < roles.length) {
            if (UserContext.MemberSession.instance == null) {
                UserContext.MemberSession.instance = new UserContext.MemberSession();
            }
            if (!UserContext.MemberSession.instance.hasRole(roles[i])) {
                nav.removeItem(items.getResourceId(i, -1));
            }
            ++i;
        }
        items.recycle();
        // With one item or none left there is nothing to switch between, so the activity finishes
        // and shows fallbackTitle as an error; the rest of onCreate still runs.
        if (nav.size() <= 1) {
            finish();
            showError(this.fallbackTitle);
        }
        bottomNav.setOnNavigationItemSelectedListener(new BottomNavListener(this));
        // On a fresh start the account balance fragment is committed with its titles. On
        // recreation the titles come back from the bundle written in onSaveInstanceState, and no
        // fragment is committed here.
        if (savedInstanceState == null) {
            titleText = getString(R.string.fin_grs_account_balance);
            titleDescription = getString(R.string.fin_grs_account_turnoff_desc);
            commitFragment(AccountsFragment2.newInstance(), R.id.mainNav_frameLayout, true, getIntent().getExtras(), "AccountBalanceFragment", null);
        } else {
            titleText = savedInstanceState.getString("titleText");
            titleDescription = savedInstanceState.getString("titleDescription");
        }

        // The touch sign-in and balance prompts below run only when BalanceDisplay is enabled and
        // AppTracker.isSessionFlag() is false.
        if (!BalanceDisplay.isEnabled(this.getApplicationContext())) {
            return;
        }

        if (tracker == null) {
            tracker = AppTracker.getInstance(this);
        }
        if (AppTracker.isSessionFlag()) {
            return;
        }
        if (tracker == null) {
            tracker = AppTracker.getInstance(this);
        }
        // touch sign-in prompts, driven by the saved "lastUsed" preferences
        touchDialogCheck:
        if (tracker.context.getSharedPreferences("lastUsed", 0).getInt("showTouchDialog", 1) != 1) {
            if (tracker == null) {
                tracker = AppTracker.getInstance(this);
            }
            // The showTouchDialog preference defaults to 1, and any other value enters this block.
            // If the touch sensor is enabled but its terms flag is not set, the break leaves the
            // block and execution falls through to checkBalance.
            if (tracker.isTouchSensorEnabled()) {
                if (tracker == null) {
                    tracker = AppTracker.getInstance(this);
                }
                if (!tracker.context.getSharedPreferences("lastUsed", 0).getBoolean("touchSensorTermsAndConditions", false)) {
                    break touchDialogCheck;
                }
            }
            if (tracker == null) {
                tracker = AppTracker.getInstance(this);
            }
            // Breaking out of this block shows the save-login dialog. Falling out of it reaches
            // the dialog only when the sensor is enabled and no GRS password is stored. Example:
            // showTouchDialog 0, sensor on, terms accepted and a stored email that differs from
            // timeZone gives the dialog, while sensor off returns with no prompt.
            credentialsCheck:
            {
                if (tracker.isTouchSensorEnabled()) {
                    if (tracker == null) {
                        tracker = AppTracker.getInstance(this);
                    }
                    if (UserContext.MemberSession.instance == null) {
                        UserContext.MemberSession.instance = new UserContext.MemberSession();
                    }
                    // The session's timeZone and planName values are what this block compares with
                    // the decrypted stored email and password, and what both listeners save.
                    String currentEmail = UserContext.MemberSession.instance.timeZone;
                    if (UserContext.MemberSession.instance == null) {
                        UserContext.MemberSession.instance = new UserContext.MemberSession();
                    }
                    String currentPassword = UserContext.MemberSession.instance.planName;
                    // the stored login differs from the current one: ask again
                    if (!tracker.getGrsEmailDecrypted().equals(currentEmail) || !tracker.getGrsPasswordDecrypted().equals(currentPassword)) {
                        break credentialsCheck;
                    }
                }
                if (tracker == null) {
                    tracker = AppTracker.getInstance(this);
                }
                if (!tracker.isTouchSensorEnabled()) {
                    return;
                }
                if (tracker == null) {
                    tracker = AppTracker.getInstance(this);
                }
                if (tracker.hasGrsPasswordStored()) {
                    return;
                }
            }
            // A positive answer stores timeZone and planName through saveGrsLogin with true; a
            // negative answer does nothing. The empty string is the dialog's fragment tag.
            ConfirmDialog dialog = ConfirmDialog.newInstance(getString(R.string.settings_fingerprint_save_password_title), getString(R.string.settings_fingerprint_save_password_desc));
            dialog.listener = new ConfirmDialog.Listener() {
                @Override
                public void onPositive() {
                    if (UserContext.MemberSession.instance == null) {
                        UserContext.MemberSession.instance = new UserContext.MemberSession();
                    }
                    String email = UserContext.MemberSession.instance.timeZone;
                    if (UserContext.MemberSession.instance == null) {
                        UserContext.MemberSession.instance = new UserContext.MemberSession();
                    }
                    String password = UserContext.MemberSession.instance.planName;
                    BasePromoActivity promoActivity = activity;
                    if (promoActivity.tracker == null) {
                        promoActivity.tracker = AppTracker.getInstance(promoActivity);
                    }
                    promoActivity.tracker.saveGrsLogin(email, password, true);
                }

                @Override
                public void onNegative() {}
            };
            dialog.show(this.getSupportFragmentManager(), "");
            // Returning here keeps the balance check below from also running after the dialog is
            // shown.
            return;
        }
        if (tracker == null) {
            tracker = AppTracker.getInstance(this);
        }
        // Reached when showTouchDialog is 1 or the sensor terms are not accepted; the listener
        // saves the login the same way as the dialog above.
        BalanceDisplay.checkBalance(tracker, this, new ConfirmDialog.Listener() {
            @Override
            public void onPositive() {
                if (UserContext.MemberSession.instance == null) {
                    UserContext.MemberSession.instance = new UserContext.MemberSession();
                }
                String email = UserContext.MemberSession.instance.timeZone;
                if (UserContext.MemberSession.instance == null) {
                    UserContext.MemberSession.instance = new UserContext.MemberSession();
                }
                String password = UserContext.MemberSession.instance.planName;
                BasePromoActivity promoActivity = activity;
                if (promoActivity.tracker == null) {
                    promoActivity.tracker = AppTracker.getInstance(promoActivity);
                }
                promoActivity.tracker.saveGrsLogin(email, password, true);
            }

            @Override
            public void onNegative() {}
        });
    }

    @Override
    public void onResume() {
        super.onResume();

        drawerHelper.updateItem(LandingGroup.GR.DEFAULT);
        // Reapplies the current title pair, which may come from the restored bundle or from the
        // last navigation selection.
        collapsedTitle.setText(titleText);
        collapsedTitle.setContentDescription(titleDescription);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These keys must match the ones onCreate reads back.
        outState.putString("titleText", titleText);
        outState.putString("titleDescription", titleDescription);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_toolbar, menu);
        // Captured here so that later updateDisclaimer calls can reach the item; before this point
        // updateDisclaimer does nothing.
        disclaimerItem = menu.findItem(R.id.btn_grs_toolbar_disclaimer);
        if (UserContext.MemberSession.instance == null) {
            UserContext.MemberSession.instance = new UserContext.MemberSession();
        }
        updateDisclaimer(UserContext.MemberSession.instance.messages);
        return true;
    }

    @Override
    public final void updateDisclaimer(Map<String, Message> messageMap) {
        if (disclaimerItem != null) {
            // A non-empty map shows the item, keeps the map for openDisclaimer and attaches the
            // click listener; a null or empty map hides the item.
            if (messageMap != null && !messageMap.isEmpty()) {
                disclaimerItem.setVisible(true);
                showDisclaimer(messageMap);
                disclaimerItem.setTitle(getString(R.string.general_disclaimer_title));
                disclaimerItem.setOnMenuItemClickListener(new DisclaimerClickListener(this));
                return;
            }
            disclaimerItem.setVisible(false);
        }
    }

    public final void enterCollapsedMode() {
        // Set first, so the navigation listener treats the icon as a drawer toggle from now on.
        this.collapsedMode = true;
        contentController.setDisplayHomeAsUpEnabled(false);
        // attach the hamburger drawer:
        drawerHelper.getOptions().setDrawerIndicatorEnabled(true);
        // 0: drawer unlocked
        drawerHelper.getAdapter().setDrawerLockMode(0);
        drawerHelper.getOptions().syncState();

        planSpinner.setVisibility(View.GONE);
        toolbarPlanType.setVisibility(View.GONE);
        balanceLabel.setVisibility(View.GONE);
        collapsedTitle.setVisibility(View.VISIBLE);

        collapsingToolbar.setTitle(" ");
        // disable title:
        collapsingToolbar.setTitleEnabled(false);

        // toolbar at the collapsed height, without padding:
        toolbarParams.height = getResources().getDimensionPixelSize(R.dimen.collapsedToolbarHeight);
        toolbar.setPadding(0, 0, 0, 0);
        toolbar.setLayoutParams(toolbarParams);
        // force appBarLayout to show collapsed mode:
        appBar.setExpanded(false, false);
        appBarParams.height = (int) getResources().getDimension(R.dimen.collapsedToolbarHeight);

    }

    public final void setScrollFlags(Boolean value) {
        // True adds SCROLL, so the header scrolls with the content and stops at its collapsed
        // height. False leaves only EXIT_UNTIL_COLLAPSED, which has no effect without SCROLL, so
        // the header stays fixed. A null argument throws when unboxed.
        if (value) {
            collapsingParams.setScrollFlags(
                    AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL
                            | AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED);
        } else {
            collapsingParams.setScrollFlags(
                    AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED);
        }
        // Setting the params again makes the new flags take effect.
        collapsingToolbar.setLayoutParams(collapsingParams);
    }

    // switches the content fragment and title for the selected bottom navigation item
    boolean onNavigationItemSelected(MenuItem item) {
        BaseFragment4 fragment;
        switch (item.getItemId()) {
            case R.id.navigation_accounts:
                currentFragmentTag = "AccountBalanceFragment";
                titleText = getString(R.string.fin_grs_account_balance);
                titleDescription = getString(R.string.fin_grs_account_balance);
                fragment = AccountsFragment2.newInstance();
                break;
            case R.id.navigation_ror:
                currentFragmentTag = "RORrFragment";
                titleText = getString(2131821553);
                titleDescription = getString(2131821554);
                fragment = RorFragment.newInstance();
                break;
            case R.id.navigation_serp:
                currentFragmentTag = "SERPAccountFragment";
                titleText = getString(2131821581);
                titleDescription = getString(2131821582);
                fragment = SerpAccountFragment.newInstance();
                break;
            case R.id.navigation_transactions:
                titleText = getString(2131821421);
                titleDescription = getString(2131821422);
                if (UserContext.MemberSession.instance == null) {
                    UserContext.MemberSession.instance = new UserContext.MemberSession();
                }
                // Members with ROLE_GRS_CONTRIBUTION get the tabbed transactions fragment and
                // everyone else gets the plain history, each under its own tag.
                if (UserContext.MemberSession.instance.hasRole("ROLE_GRS_CONTRIBUTION")) {
                    currentFragmentTag = "AllTransactionsFragment";
                    fragment = TrxTabsFragment.newInstance();
                    break;
                }
                currentFragmentTag = "TransactionsFragment";
                fragment = TransactionHistoryFragment.newInstance();
                break;
            // An unknown id leaves the fragment null and keeps the previous tag, yet the titles
            // are still reapplied and commitFragment still runs.
            default:
                fragment = null;
                break;
        }
        collapsedTitle.setText(titleText);
        collapsedTitle.setContentDescription(titleDescription);
        commitFragment(fragment, R.id.mainNav_frameLayout, false, getIntent().getExtras(), currentFragmentTag, null);
        // Returning true tells BottomNavigationView to show the item as selected.
        return true;
    }

    boolean onDisclaimerClick() {
        openDisclaimer();
        return true;
    }

    // keeps the server messages that the disclaimer item shows
    private void showDisclaimer(Map<String, Message> messageMap) {
        disclaimerMessages = messageMap;
    }

    // shows the kept disclaimer messages in a dialog
    private void openDisclaimer() {
        // Descriptions are joined with blank lines in the map's iteration order, then the trailing
        // blank lines are trimmed. disclaimerMessages is stored before the item becomes clickable,
        // so it is filled by the time this runs.
        StringBuilder text = new StringBuilder();
        for (Message message : disclaimerMessages.values()) {
            text.append(message.getDescription()).append("\n\n");
        }
        new AlertDialog.Builder(this).setTitle(R.string.general_disclaimer_title).setMessage(text.toString().trim())
                .setPositiveButton(android.R.string.ok, null).show();
    }

    /**
     * Shows or hides the plan details of the expanded header (balance label and plan type).
     */
    public void showHeaderDetails(Boolean show) {
        // A null argument throws when unboxed.
        int visibility = show ? View.VISIBLE : View.GONE;
        balanceLabel.setVisibility(visibility);
        toolbarPlanType.setVisibility(visibility);
    }

    /**
     * The empty body makes the system back action do nothing here; only the toolbar icon, outside
     * collapsed mode, reaches the inherited handling.
     */
    @Override
    public void onBackPressed() {
    }
}
