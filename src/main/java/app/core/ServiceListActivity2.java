/*
 * Shows a selectable list of service descriptions for the header type passed in the "Header"
 * intent extra (0 Dental, 1 Paramedical, 2 Vision, 3 SAC, -1 when absent). onCreate sets up the
 * toolbar and starts loading through a ClaimTypesHolder presenter, while the activity implements
 * that presenter's view callbacks showLoading, onServicesLoaded and onResult. onServicesLoaded
 * reads the response kept statically on ClaimTypesHolder, turns it into sorted descriptions and
 * binds them to the RecyclerView. A tap either opens ServiceDetailActivity or, for type 3, returns
 * the description and its service code to the caller. The search menu item relaunches this same
 * activity, and for type 3 its result is passed back up through onActivityResult.
 */
package app.core;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import ca.teldelor.MobileGBRS.R;

import com.teldelor.mobile.gb.models.submitclaim.ClaimType;
import com.teldelor.mobile.gb.models.submitclaim.ClaimsTypes;
import com.teldelor.mobile.gb.services.model.BaseServicesResponse;
import com.teldelor.mobile.gb.services.model.CoveredPersons;
import com.teldelor.mobile.gb.services.model.DentalBalance;
import com.teldelor.mobile.gb.services.model.HealthBalance;
import com.teldelor.mobile.gb.services.model.ServiceModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ServiceListActivity2 extends TimeoutActivity implements ClaimTypesHolder.View {
  /**
   * Lazily created map from view id to view, filled by findCachedView.
   */
  private HashMap _$_findViewCache;
  private ServiceListAdapter2 adapter;
  /**
   * Set by onResult; onCreateOptionsMenu then hides every menu item.
   */
  private boolean menuHidden;
  private ClaimTypesHolder presenter;
  /**
   * Starts empty, so onServicesLoaded shows the error widget unless a header branch replaces it
   * with a non-empty list.
   */
  private List<ServiceModel> serviceModels = new ArrayList<>();
  /**
   * Stays -1 when the launching intent carries no "Header" extra; -1 matches no title, no loading
   * branch and no analytics screen.
   */
  private int headerType = -1;

  @Override
  public final void onCreate(final Bundle bundle) {
    String string;
    super.onCreate(bundle);
    setContentView(2131492905);
    headerType = getIntent().getIntExtra("Header", -1);

    final View toolbarContainer = findCachedView(R.id.avlbl_blnc_service_list_toolbar);
    setSupportActionBar((Toolbar) toolbarContainer.findViewById(R.id.main_toolbar));
    ActionBar actionBar = getSupportActionBar();
    if (actionBar != null) {
      actionBar.setDisplayHomeAsUpEnabled(true);
    }
    ActionBar actionBar2 = getSupportActionBar();
    if (actionBar2 != null) {
      actionBar2.setHomeAsUpIndicator(2131230954);
    }
    TextView title = (TextView) toolbarContainer.findViewById(R.id.toolbar_title);
    // Chooses the toolbar title from headerType; types 1 and 3 share one string, and any other
    // value (such as -1) leaves the title empty.
    if (headerType == 0/*Dental*/) {
      string = getResources().getString(2131821378);
    } else if (headerType == 1/*Paramedical*/ || headerType == 3/*SAC*/) {
      string = getResources().getString(2131822035);
    } else {
      if (headerType == 2/*Vision*/) {
        string = getResources().getString(2131821638);
      } else {
        string = "";
      }
    }
    title.setText((CharSequence) string);
    // The spoken description is the visible title, a space, then one more resource string.
    title.setContentDescription((CharSequence) (title.getText() + " " + getResources().getString(2131820609)));
    Toolbar mainToolbar = (Toolbar) toolbarContainer.findViewById(R.id.main_toolbar);
    mainToolbar.setBackground(ContextCompat.getDrawable(this, R.color.colorTeldelorInfoMessageLightGray));
    presenter = new ClaimTypesHolder(this);
    // Type 3 needs no request here and goes straight to onServicesLoaded, which reads claim types
    // already held by ClaimTypesHolder.
    if (headerType != 3/*SAC*/) {
      // Creates the shared UserContext if none exists yet, so selectedPerson can be read; the same
      // guard is repeated before each later read.
      if (UserContext.instance == null) {
        UserContext.instance = new UserContext();
      }
      UserContext instance = UserContext.instance;
      // A selected person whose relationship code equals the MEMBER name is served by
      // requestServices whatever the header type; other persons go through resolveServiceTypes
      // below.
      if (Intrinsics.areEqual(instance.selectedPerson.getRelationshipCode(), ClaimConstants.Relationship.MEMBER.name())) {
        ClaimTypesHolder memberPresenter = presenter;
        if (UserContext.instance == null) {
          UserContext.instance = new UserContext();
        }
        UserContext instance2 = UserContext.instance;
        CoveredPersons person = instance2.selectedPerson;
        boolean isSacPage;
        // Inside this branch headerType is never 3, so isSacPage is always false at this point.
        if (headerType == 3/*SAC*/) {
          isSacPage = true;
        } else {
          isSacPage = false;
        }
        // Joins the service types with commas and no prefix or suffix; a limit of -1 means no
        // truncation, so "..." never appears (for example ["A","B"] gives "A,B").
        String serviceTypesString = CollectionsKt.joinToString((Iterable) CoveredPersonsPresenter.getServiceTypes(), ",", "", "", -1, "...", null);
        memberPresenter.requestServices(person, isSacPage, serviceTypesString);
        return;
      }
      // Case 0 breaks out of the switch to run the dental call after it, cases 1 and 2 make their
      // own calls, and any other value such as -1 returns without loading anything.
      switch (headerType) {
        case 0: // Dental
          break;
        case 1: // Paramedical
          ClaimTypesHolder paramedicalPresenter = presenter;
          if (UserContext.instance == null) {
            UserContext.instance = new UserContext();
          }
          UserContext instance3 = UserContext.instance;
          CoveredPersons person2 = instance3.selectedPerson;
          int i = headerType;
          String stringRes = getResources().getString(2131821539);  // Paramedical
          paramedicalPresenter.resolveServiceTypes(person2, i, stringRes);
          return;
        case 2: // Vision
          ClaimTypesHolder visionPresenter = presenter;
          if (UserContext.instance == null) {
            UserContext.instance = new UserContext();
          }
          UserContext instance4 = UserContext.instance;
          CoveredPersons person3 = instance4.selectedPerson;
          int i2 = headerType;
          String stringRes2 = getResources().getString(2131821638);
          visionPresenter.resolveServiceTypes(person3, i2, stringRes2);
          return;
        default:
          return;
      }
      // Reached only for headerType 0: resolves dental service types, passing the same label
      // string as the dental title.
      ClaimTypesHolder dentalPresenter = presenter;
      if (UserContext.instance == null) {
        UserContext.instance = new UserContext();
      }
      UserContext instance5 = UserContext.instance;
      CoveredPersons person4 = instance5.selectedPerson;
      int i3 = headerType;
      String stringRes3 = getResources().getString(2131821378);
      dentalPresenter.resolveServiceTypes(person4, i3, stringRes3);
      return;
    } else {
      // SAC page
      onServicesLoaded();
      return;
    }
  }

  @Override
  public final void onResume() {
    super.onResume();
    // Records a screen view per header type, only when analytics is enabled; -1 and other values
    // record nothing.
    switch (headerType) {
      case 0: // Dental
        if (AnalyticsConfig.getInstance().enabled) {
          Analytics.trackScreen("GB Dental Balances", (Map) null);
        }
        return;
      case 1: // Paramedical
        if (AnalyticsConfig.getInstance().enabled) {
          Analytics.trackScreen("GB Paramedical Balances", (Map) null);
        }
        return;
      case 2: // Vision
        if (AnalyticsConfig.getInstance().enabled) {
          Analytics.trackScreen("GB Vision Balances", (Map) null);
        }
        return;
      case 3: // SAC
        if (AnalyticsConfig.getInstance().enabled) {
          Analytics.trackScreen("GB SAC Service Selection", (Map) null);
        }
        return;
    }
  }

  @Override
  public final boolean onCreateOptionsMenu(final Menu menu) {
    MenuInflater inflater = getMenuInflater();
    inflater.inflate(2131558411, menu);
    // Hides every inflated item after an error; returning true still shows the (now empty) menu.
    if (menuHidden) {
      int index = 0;
      int size = menu.size();
      for (; index < size; index = index + 1) {
        MenuItem item = menu.getItem(index);
        item.setVisible(false);
      }
    }
    return true;
  }

  @Override
  public final boolean onOptionsItemSelected(final MenuItem item) {
    // Relaunches this activity with the same header; for type 3 it is started for a result so a
    // selection made there can be forwarded by onActivityResult.
    if (item.getItemId() == R.id.action_search_open) {
      Intent intent = new Intent(this, ServiceListActivity2.class);
      intent.putExtra("Header", headerType);
      intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);

      if (headerType == 3/*SAC*/) {
        Pair[] pairs = new Pair[1];
        pairs[0] = new Pair<>("Header", headerType);

        Intent searchIntent = new Intent(this, ServiceListActivity2.class);
        ViewUtils.putExtras(searchIntent, pairs);

        this.startActivityForResult(searchIntent, 1);
      } else {
        this.startActivity(intent);
      }
    }
    return super.onOptionsItemSelected(item);
  }

  @Override
  public final void onDestroy() {
    super.onDestroy();
    // Clears the presenter's reference back to this activity, so the presenter no longer holds the
    // destroyed activity.
    this.presenter.view = null;
  }

  @Override
  public final void onServicesLoaded() {
    dismissProgressDialog();

    List descriptions = null;
    // Each branch takes one list from the stored response, shows an error via onResult when it is
    // missing or empty, and otherwise maps entries to descriptions sorted in natural string order
    // (for example ["X-ray","Cleaning"] becomes ["Cleaning","X-ray"]) before building
    // serviceModels.
    switch (headerType) {
      case 2: { // Vision
        BaseServicesResponse servicesResponse = ClaimTypesHolder.getServicesResponse();
        List<HealthBalance> balances = servicesResponse != null ? servicesResponse.getVisionBalances() : null;
        if (balances == null || balances.isEmpty()) {
          onResult(true, getResources().getString(2131821638));
        } else {
          BaseServicesResponse servicesResponse2 = ClaimTypesHolder.getServicesResponse();
          if (servicesResponse2 != null) {
            List<HealthBalance> visionBalances = servicesResponse2.getVisionBalances();
            if (visionBalances != null) {
              List<String> mapped = new ArrayList<>(visionBalances.size());
              for (HealthBalance balance : visionBalances) {
                mapped.add(balance.getServiceDescription());
              }
              descriptions = CollectionsKt.sorted(mapped);
            }
          }
          serviceModels = ClaimTypesHolder.Companion.buildServiceModels(descriptions == null ? CollectionsKt.emptyList() : descriptions);
        }
        break;
      }
      case 1: { // Paramedical
        BaseServicesResponse servicesResponse = ClaimTypesHolder.getServicesResponse();
        List<HealthBalance> balances = servicesResponse != null ? servicesResponse.getParamedicalBalances() : null;
        if (balances == null || balances.isEmpty()) {
          onResult(true, getResources().getString(2131821539));
        } else {
          BaseServicesResponse servicesResponse2 = ClaimTypesHolder.getServicesResponse();
          if (servicesResponse2 != null) {
            List<HealthBalance> paramedicalBalances = servicesResponse2.getParamedicalBalances();
            if (paramedicalBalances != null) {
              List<String> mapped = new ArrayList<>(paramedicalBalances.size());
              for (HealthBalance balance : paramedicalBalances) {
                mapped.add(balance.getServiceDescription());
              }
              descriptions = CollectionsKt.sorted(mapped);
            }
          }
          serviceModels = ClaimTypesHolder.Companion.buildServiceModels(descriptions == null ? CollectionsKt.emptyList() : descriptions);
        }
        break;
      }
      case 3: { // SAC
        ClaimTypesHolder.getServicesResponse();
        ClaimsTypes claimsTypes = ClaimTypesHolder.getClaimsTypes();
        List<ClaimType> types = claimsTypes != null ? claimsTypes.getClaimTypes() : null;
        if (types == null || types.isEmpty()) {
          onResult(true, getResources().getString(2131821638));
        } else {
          ClaimsTypes claimsTypes2 = ClaimTypesHolder.getClaimsTypes();
          if (claimsTypes2 != null) {
            List<ClaimType> claimTypes = claimsTypes2.getClaimTypes();
            if (claimTypes != null) {
              List<String> mapped = new ArrayList<>(claimTypes.size());
              for (ClaimType claimType : claimTypes) {
                mapped.add(claimType.getServiceDescription());
              }
              descriptions = CollectionsKt.sorted(mapped);
            }
          }
          serviceModels = ClaimTypesHolder.Companion.buildServiceModels(descriptions == null ? CollectionsKt.emptyList() : descriptions);
        }
        break;
      }
      case 0: { // Dental
        BaseServicesResponse servicesResponse = ClaimTypesHolder.getServicesResponse();
        List<DentalBalance> balances = servicesResponse != null ? servicesResponse.getDentalBalances() : null;
        if (balances == null || balances.isEmpty()) {
          onResult(true, getResources().getString(2131821378));
        } else {
          BaseServicesResponse servicesResponse2 = ClaimTypesHolder.getServicesResponse();
          if (servicesResponse2 != null) {
            List<DentalBalance> dentalBalances = servicesResponse2.getDentalBalances();
            if (dentalBalances != null) {
              List<String> mapped = new ArrayList<>(dentalBalances.size());
              for (DentalBalance balance : dentalBalances) {
                mapped.add(balance.getServiceDescription());
              }
              descriptions = CollectionsKt.sorted(mapped);
            }
          }
          serviceModels = ClaimTypesHolder.Companion.buildServiceModels(descriptions == null ? CollectionsKt.emptyList() : descriptions);
        }
        break;
      }
      default:
        break;
    }

    // Also reached after an empty-data branch, since onResult does not return from this method;
    // serviceModels then keeps its previous value.
    if (serviceModels == null || serviceModels.isEmpty()) {
      View errorWidget = this.findCachedView(R.id.error_widget);
      errorWidget.setVisibility(View.VISIBLE);
      View recycler = this.findCachedView(R.id.search_recycle);
      recycler.setVisibility(View.GONE);
      return;
    }

    View errorWidget = this.findCachedView(R.id.error_widget);
    errorWidget.setVisibility(View.GONE);
    View recycler = this.findCachedView(R.id.search_recycle);
    recycler.setVisibility(View.VISIBLE);

    // The adapter receives a new ArrayList copy of serviceModels rather than the field itself.
    ArrayList<ServiceModel> models = CollectionsKt.toCollection(serviceModels, new ArrayList<ServiceModel>());

    // Each tap on a row runs onServiceSelected with that row's model.
    Function1 serviceSelectionListener = new ServiceSelectionListener(this);
    adapter = new ServiceListAdapter2(models, serviceSelectionListener);
    RecyclerView recyclerView = (RecyclerView) findCachedView(R.id.search_recycle);
    recyclerView.setAdapter(adapter);
  }

  @Override
  public final void onResult(final boolean isErrorOnly, final String serviceLabel) {
    // Marks the menu hidden and rebuilds it, so onCreateOptionsMenu hides every item.
    menuHidden = true;
    if (menuHidden) {
      invalidateOptionsMenu();
    }

    dismissProgressDialog();

    View errorWidget = findCachedView(R.id.error_widget);
    errorWidget.setVisibility(View.VISIBLE);
    View recycler = findCachedView(R.id.search_recycle);
    recycler.setVisibility(View.GONE);

    // Picks the message only for error-only calls: the label "SubmitClaim" gets its own text,
    // every other label the general one; when isErrorOnly is false the existing text is left as it
    // is.
    if (isErrorOnly) {
      if (Intrinsics.areEqual((Object) serviceLabel, (Object) "SubmitClaim")) {
        TextView message = (TextView) findCachedView(R.id.error_small_web_mssj);
        message.setText(getResources().getString(2131821904));
      } else {
        TextView message = (TextView) findCachedView(R.id.error_small_web_mssj);
        message.setText(getResources().getString(2131820913));
      }
    }

    // Reads the message after any update above and announces it so screen readers report the
    // error.
    TextView announcedView = (TextView) findCachedView(R.id.error_small_web_mssj);
    TextView messageView = (TextView) findCachedView(R.id.error_small_web_mssj);
    announcedView.announceForAccessibility(messageView.getText());
  }

  @Override
  public final void showLoading() {
    showProgressDialog(false);
  }

  @Override
  public final boolean onSupportNavigateUp() {
    // The toolbar's up arrow behaves exactly like the back button.
    this.onBackPressed();
    return true;
  }

  @Override
  public final void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    // Any request code with RESULT_OK is forwarded: the two result extras are copied (or left
    // unset when data is null), and this activity finishes, so a selection made in a relaunched
    // search screen reaches the original caller.
    if (resultCode == Activity.RESULT_OK) {
      Intent result = new Intent();

      if (data != null) {
        result.putExtra("ActivityResult", data.getStringExtra("ActivityResult"));
        result.putExtra("ActivityResultServiceCode", data.getStringExtra("ActivityResultServiceCode"));
      }

      setResult(Activity.RESULT_OK, result);
      finish();
    }
  }

  /**
   * Static handler that the row listener calls with the activity it was built with.
   */
  public static final void onServiceSelected(final ServiceListActivity2 activity, final ServiceModel serviceModel) {
    // Outside type 3 a tap only opens the detail screen and this activity stays open.
    if (activity.headerType != 3/*SAC*/) {
      activity.startActivity(ServiceDetailActivity.Companion.createIntent(activity, serviceModel, activity.headerType));
      return;
    }

    final Intent intent = new Intent();
    intent.putExtra("ActivityResult", serviceModel.getServiceDescription());

    // Look up the service code of the claim type matching the selected service
    String serviceCode = null;
    ClaimsTypes claimsTypes = ClaimTypesHolder.getClaimsTypes();
    if (claimsTypes != null) {
      List<ClaimType> claimTypes = claimsTypes.getClaimTypes();
      if (claimTypes != null) {
        ClaimType found = null;
        // Linear search for the first claim type whose description equals the tapped one; with
        // duplicate descriptions the first wins.
        for (ClaimType claim : claimTypes) {
          if (Intrinsics.areEqual(claim.getServiceDescription(), serviceModel.getServiceDescription())) {
            found = claim;
            break;
          }
        }
        if (found != null) {
          serviceCode = found.getServiceCode();
        }
      }
    }

    // An empty string is sent when no claim type matched or no claim types are held.
    intent.putExtra("ActivityResultServiceCode", serviceCode == null ? "" : serviceCode);

    activity.setResult(Activity.RESULT_OK, intent);
    activity.finish();
  }

  /**
   * Adapts onServiceSelected to the one-argument Kotlin function type the adapter expects;
   * super(1) declares that arity, and invoke returns Unit.INSTANCE because nothing is produced.
   */
  private static final class ServiceSelectionListener extends Lambda implements Function1 {
    private final ServiceListActivity2 activity;

    @Override
    public final Object invoke(final Object param) {
      ServiceModel serviceModel = (ServiceModel) param;
      ServiceListActivity2.onServiceSelected(activity, serviceModel);
      return Unit.INSTANCE;
    }

    ServiceSelectionListener(final ServiceListActivity2 activity) {
      super(1);
      this.activity = activity;
    }
  }

  /**
   * Looks an id up once and serves later calls from the map; a null result is stored but treated
   * as a miss, so the lookup is repeated next time.
   */
  public final View findCachedView(final int id) {
    if (_$_findViewCache == null) {
      _$_findViewCache = new HashMap();
    }
    View view = (View) _$_findViewCache.get(id);
    if (view == null) {
      view = findViewById(id);
      _$_findViewCache.put(id, view);
    }
    return view;
  }
}
