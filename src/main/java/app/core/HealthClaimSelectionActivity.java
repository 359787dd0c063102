/*
 * Shows the claim types held by ClaimSession in two sections: getClaimTypesA feeds
 * component_other_equipments and getClaimTypesC feeds component_medical_equipments. Each section
 * is a RecyclerView with a ClaimTypeAdapter. Its tap callback calls finishWithClaimType, which
 * returns the description, service code and long description as an OK result. The search menu item
 * merges both lists into the static mergedClaimTypes and starts ServiceListActivity2 for a result.
 * onActivityResult copies the same three extras from that result and finishes, so the caller
 * receives one format from either path. Views are reached through findCachedView, which memoizes
 * findViewById lookups.
 */
package app.core;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.teldelor.mobile.gb.models.submitclaim.ClaimType;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;

public final class HealthClaimSelectionActivity extends TimeoutActivity {
  public static final Companion Companion = new Companion((byte)0);

  /**
   * Medical types followed by other types, rebuilt each time search is opened. It is static so
   * ServiceListActivity2 can read it through getMergedClaimTypes. It stays null until search is
   * first opened.
   */
  private static List<ClaimType> mergedClaimTypes;

  /**
   * The three extra keys are shared by the direct-pick path and the forwarded search result, so
   * any change here must match what ServiceListActivity2 writes.
   */
  private static Intent buildResultIntent(String description, String code, String longDesc) {
    Intent data = new Intent();
    data.putExtra("ActivityResult", description);
    data.putExtra("ActivityResultServiceCode", code);
    data.putExtra("providerLongDescription", longDesc);
    return data;
  }

  /**
   * A result code of -1 is Activity.RESULT_OK. The method is static so the click lambda can call
   * it with the activity it captured.
   */
  public static final void finishWithClaimType(HealthClaimSelectionActivity activity, ClaimType claimTypeItem) {
    activity.setResult(-1, buildResultIntent(claimTypeItem.getServiceDescription(), claimTypeItem.getServiceCode(), claimTypeItem.getProviderLongDescription()));
    activity.finish();
  }

  /**
   * Returns null until search has been opened at least once in this process. After that it keeps
   * the list from the most recent opening.
   */
  public static final List getMergedClaimTypes() {
    return mergedClaimTypes;
  }

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(2131492907);
    setSupportActionBar((Toolbar)findCachedView(ca.teldelor.MobileGBRS.R.id.health_claim_selection_toolbar).findViewById(ca.teldelor.MobileGBRS.R.id.main_toolbar));
    ActionBar actionBar = getSupportActionBar();
    if (actionBar != null) {
      actionBar.setDisplayHomeAsUpEnabled(true);
      actionBar.setHomeAsUpIndicator(2131230954);
    }
    TextView toolbarTitle = (TextView)findCachedView(ca.teldelor.MobileGBRS.R.id.health_claim_selection_toolbar).findViewById(ca.teldelor.MobileGBRS.R.id.toolbar_title);
    toolbarTitle.setText(toolbarTitle.getResources().getString(2131822029));
    // The spoken content description is a literal prefix plus a string resource, so it can differ
    // from the visible title.
    StringBuilder localStringBuilder = new StringBuilder().append("Expense type ");
    toolbarTitle.getResources();
    toolbarTitle.setContentDescription((CharSequence)localStringBuilder.append(toolbarTitle.getResources().getString(2131820609)).toString());
    ClaimSession localClaimStore = ClaimSession.INSTANCE;
    List otherClaimTypes = ClaimSession.getClaimTypesA();
    // With no other types, that section is hidden, along with the divider inside the
    // medical section that would separate the two.
    if (otherClaimTypes == null || otherClaimTypes.isEmpty()) {
      View view = findCachedView(ca.teldelor.MobileGBRS.R.id.component_other_equipments);
      view.setVisibility(View.GONE);
      ((View)findCachedView(ca.teldelor.MobileGBRS.R.id.component_medical_equipments).findViewById(ca.teldelor.MobileGBRS.R.id.div_expense_section)).setVisibility(View.GONE);
    } else {
      ClaimSession localClaimStore1 = ClaimSession.INSTANCE;
      // The list is read from ClaimSession again. A null on this second read skips all setup,
      // leaving the section as the layout defines it.
      List list1 = ClaimSession.getClaimTypesA();
      if (list1 != null) {
        View view = findCachedView(ca.teldelor.MobileGBRS.R.id.component_other_equipments);
        RecyclerView listExpensesTypes = (RecyclerView)view.findViewById(ca.teldelor.MobileGBRS.R.id.list_expenses_types);
        List list = list1;
        // Each section gets its own callback instance. Both finish this activity with whichever
        // ClaimType was tapped.
        Function1 clickCallback = new HealthClaimSelectionActivity$1(this);
        listExpensesTypes.setAdapter((RecyclerView.Adapter)new ClaimTypeAdapter(list, clickCallback));
        view.setVisibility(View.VISIBLE);
        TextView expenseSectionHeader = (TextView)view.findViewById(ca.teldelor.MobileGBRS.R.id.expense_section_header);
        expenseSectionHeader.setText(getString(2131821538));
        View expenseDivider = view.findViewById(ca.teldelor.MobileGBRS.R.id.div_expense_section);
        // The other section never shows its own divider. Only the medical section's divider can
        // become visible, as decided further below.
        expenseDivider.setVisibility(View.GONE);
        TextView expenseSectionHeaderAfterShow = (TextView)view.findViewById(ca.teldelor.MobileGBRS.R.id.expense_section_header);
        expenseSectionHeaderAfterShow.setVisibility(View.VISIBLE);
        RecyclerView lisExpensesTypesAfterShow = (RecyclerView)view.findViewById(ca.teldelor.MobileGBRS.R.id.list_expenses_types);
        lisExpensesTypesAfterShow.setVisibility(View.VISIBLE);
      }
    }
    ClaimSession localClaimStore2 = ClaimSession.INSTANCE;
    List medicalClaimTypes = ClaimSession.getClaimTypesC();
    if (medicalClaimTypes == null || medicalClaimTypes.isEmpty()) {
      findCachedView(ca.teldelor.MobileGBRS.R.id.component_medical_equipments).setVisibility(View.GONE);
    } else {
      ClaimSession localClaimStore3 = ClaimSession.INSTANCE;
      List list2 = ClaimSession.getClaimTypesC();
      if (list2 != null) {
        View view = findCachedView(ca.teldelor.MobileGBRS.R.id.component_medical_equipments);
        RecyclerView componentListExpensesTypes = (RecyclerView)view.findViewById(ca.teldelor.MobileGBRS.R.id.list_expenses_types);
        List list = list2;
        Function1 clickCallback = new HealthClaimSelectionActivity$1(this);
        componentListExpensesTypes.setAdapter((RecyclerView.Adapter)new ClaimTypeAdapter(list, clickCallback));
        view.setVisibility(View.VISIBLE);
        TextView expenseSectionHeader = (TextView)view.findViewById(ca.teldelor.MobileGBRS.R.id.expense_section_header);
        expenseSectionHeader.setText(getString(2131821479));
        View expenseDivider = view.findViewById(ca.teldelor.MobileGBRS.R.id.div_expense_section);
        // The divider shows only when other types exist. For example, 3 medical types and 0 other
        // types leave it GONE.
        expenseDivider.setVisibility(otherClaimTypes == null || otherClaimTypes.isEmpty() ? View.GONE : View.VISIBLE);
        TextView expenseSectionHeaderAfterShow = (TextView)view.findViewById(ca.teldelor.MobileGBRS.R.id.expense_section_header);
        expenseSectionHeaderAfterShow.setVisibility(View.VISIBLE);
        RecyclerView lisExpensesTypesAfterShow = (RecyclerView)view.findViewById(ca.teldelor.MobileGBRS.R.id.list_expenses_types);
        lisExpensesTypesAfterShow.setVisibility(View.VISIBLE);
      }
    }
  }

  @Override
  public final void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Any code other than RESULT_OK, such as a cancel, keeps this screen open. An OK result with
    // null data finishes without setting result data here.
    if (resultCode == -1) {
      if (data != null) {
        String description = data.getStringExtra("ActivityResult");
        String code = data.getStringExtra("ActivityResultServiceCode");
        String longDesc = data.getStringExtra("providerLongDescription");
        // Rebuilds a fresh intent rather than passing data through, so only these three extras
        // reach the caller.
        setResult(-1, buildResultIntent(description, code, longDesc));
      }
      finish();
    }
  }

  @Override
  public final boolean onCreateOptionsMenu(Menu menu) {
    Intrinsics.checkParameterIsNotNull(menu, "menu");
    getMenuInflater().inflate(2131558411, menu);
    return true;
  }

  @Override
  public final boolean onOptionsItemSelected(MenuItem item) {
    Intrinsics.checkParameterIsNotNull(item, "item");
    if (item.getItemId() == ca.teldelor.MobileGBRS.R.id.action_search_open) {
      ClaimSession localClaimStore = ClaimSession.INSTANCE;
      List medicalClaimTypes = ClaimSession.getClaimTypesC();
      // Null lists become empty so the merge cannot fail. For example, null medical types and 2
      // other types give a merged list of those 2.
      if (medicalClaimTypes == null) {
        medicalClaimTypes = (List) EmptyList.INSTANCE;
      }
      ClaimSession localClaimStore1 = ClaimSession.INSTANCE;
      List otherClaimTypes = ClaimSession.getClaimTypesA();
      // The result is a new list with medical types first, then other types.
      mergedClaimTypes = CollectionsKt.plus((Collection)medicalClaimTypes, (Iterable)(otherClaimTypes == null ? (List) EmptyList.INSTANCE : otherClaimTypes));
      Pair[] extras = new Pair[]{new Pair<>("Header", Integer.valueOf(9))};
      Intent intent = new Intent((Context)this, ServiceListActivity2.class);
      IntentExtras.putExtras(intent, extras);
      // onActivityResult does not check this request code. Any OK result is handled the same way.
      startActivityForResult(intent, 1);
    }
    // Every item, including search, falls through to the superclass, so its return value decides
    // whether the event is consumed.
    return super.onOptionsItemSelected(item);
  }

  @Override
  public final boolean onSupportNavigateUp() {
    // Up behaves exactly like Back, so no result is set on this path.
    onBackPressed();
    return true;
  }

  /**
   * A view that findViewById cannot find is stored as null and looked up again on the next call.
   * The cache is never cleared, so it assumes the content view set in onCreate stays in place.
   */
  public final View findCachedView(int viewId) {
    if (viewCache3 == null) {
      viewCache3 = new HashMap<>();
    }
    View view = (View)viewCache3.get(viewId);
    if (view == null) {
      view = findViewById(viewId);
      viewCache3.put(viewId, view);
    }
    return view;
  }

  /**
   * The Companion holds no members. The byte constructor only forwards to the private one.
   */
  public static final class Companion {
    private Companion() {
    }

    public Companion(byte marker) {
      this();
    }
  }

  /**
   * Maps a view id to the View it resolved to. It is created on the first lookup.
   */
  private HashMap viewCache3;
}
