/*
 * Lets the user search for providers by address and province. onCreate loads the province keys and
 * preselects the member's province of residence when it is in that list. It also wires the
 * province field to a single-choice dialog and the address field to a validating text watcher.
 * Those helpers report back through the static accessors, which update the address flag and
 * selected province and re-evaluate the search button. searchProviders sends the entered data to
 * the results screen, and this screen finishes when that screen returns RESULT_OK.
 */
package app.core;

import ca.teldelor.MobileGBRS.R;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.ViewCompat;
import com.google.android.material.button.MaterialButton;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import com.teldelor.mobile.gb.models.MemberProfile;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import org.apache.commons.lang3.ArrayUtils;

public final class ProvinceSearchActivity extends TimeoutActivity {
    /**
     * Maps view ids to found views for findCachedView; it is created on first use.
     */
    private HashMap viewCache;
    /**
     * Service code taken from the launching intent and forwarded unchanged with each search.
     */
    private String serviceCode = "";
    /**
     * Set by the address watcher, and false until that watcher marks the text valid.
     */
    private boolean addressValid;
    /**
     * Lower-case province key, empty until a province is preselected or chosen.
     */
    private String selectedProvince = "";
    /**
     * Province keys, in the same order as the display-name array used by the dialog.
     */
    private ArrayList<String> provincesList;

    public static final void setAddressValid(ProvinceSearchActivity activity, boolean valid) {
        activity.addressValid = valid;
    }

    /**
     * Throws the Kotlin uninitialized-property exception if called before onCreate fills the list.
     */
    public static final ArrayList getProvincesList(ProvinceSearchActivity activity) {
        ArrayList<String> arrayList = activity.provincesList;
        if (arrayList == null) {
            Intrinsics.throwUninitializedPropertyAccessException("provincesList");
        }
        return arrayList;
    }

    public static final void setSelectedProvince(ProvinceSearchActivity activity, String province) {
        activity.selectedProvince = province;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(2131492958);
        // A missing paramedicalTitle extra throws here; the value itself is not kept.
        Intrinsics.checkExpressionValueIsNotNull(getIntent().getStringExtra("paramedicalTitle"), "intent.getStringExtra(Co\u2026Fields.PARAMEDICAL_TITLE)");
        String[] stringArray = getResources().getStringArray(2130903083);
        Intrinsics.checkExpressionValueIsNotNull(stringArray, "resources.getStringArray\u2026array.province_list_keys)");
        // Copies the key array into a mutable list so keys can be looked up with indexOf.
        this.provincesList = CollectionsKt.arrayListOf(Arrays.copyOf(stringArray, stringArray.length));
        String stringExtra = getIntent().getStringExtra("serviceCode");
        // The serviceCode extra is required, and a missing value throws here.
        Intrinsics.checkExpressionValueIsNotNull(stringExtra, "intent.getStringExtra(Pr\u2026Dialog.titleArgLabelCode)");
        this.serviceCode = stringExtra;
        try {
            // Creates the shared user context on demand before the member profile is read from it.
            if (UserContext.instance == null) {
                UserContext.instance = new UserContext();
            }
            UserContext instance = UserContext.instance;
            Intrinsics.checkExpressionValueIsNotNull(instance, "UserContext.getInstance()");
            MemberProfile memberProfile = instance.profile;
            Intrinsics.checkExpressionValueIsNotNull(memberProfile, "UserContext.getInstance().memberProfile");
            String provinceOfResidence = memberProfile.getProvinceOfResidence();
            if (provinceOfResidence != null) {
                AbstractList abstractList = this.provincesList;
                if (abstractList == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("provincesList");
                }
                // Keys are matched in lower case, so the profile value is lowered before the
                // lookup.
                CharSequence obj = provinceOfResidence.toLowerCase();
                Intrinsics.checkExpressionValueIsNotNull(obj, "(this as java.lang.String).toLowerCase()");
                int indexOf = abstractList.indexOf(obj);
                // If the province is not among the keys, indexOf returns -1 and this access throws
                // ArrayIndexOutOfBoundsException. The catch below ignores it, so no province is
                // preselected.
                String str = getResources().getStringArray(2130903082)[indexOf];
                // On a match, the display name fills the field and the lowered key becomes the
                // selected province.
                if (str != null) {
                    ((AppCompatEditText) findCachedView(ca.teldelor.MobileGBRS.R.id.province_search_button)).setText((CharSequence) str);
                    CharSequence lowerCase = provinceOfResidence.toLowerCase();
                    Intrinsics.checkExpressionValueIsNotNull(lowerCase, "(this as java.lang.String).toLowerCase()");
                    this.selectedProvince = (String) lowerCase;
                }
            }
        } catch (ArrayIndexOutOfBoundsException e) {
        }
        ViewCompat.setAccessibilityDelegate((AppCompatEditText) findCachedView(ca.teldelor.MobileGBRS.R.id.province_search_button), new ContentDescriptionDelegate());
        AppCompatEditText compoundTextView = (AppCompatEditText) findCachedView(ca.teldelor.MobileGBRS.R.id.province_search_button);
        Intrinsics.checkExpressionValueIsNotNull(compoundTextView, "province_search_button");
        // The province field is filled through the dialog, so its soft keyboard is hidden.
        ViewUtils.hideSoftInput(compoundTextView, (Context) this);
        View compoundTextView2 = (AppCompatEditText) findCachedView(ca.teldelor.MobileGBRS.R.id.province_search_button);
        Intrinsics.checkExpressionValueIsNotNull(compoundTextView2, "province_search_button");
        // Builds the content description from a label string, a space, and then either the field's
        // hint when it is empty or its current text.
        StringBuilder append = new StringBuilder().append(getString(2131821091)).append(' ');
        AppCompatEditText compoundTextView3 = (AppCompatEditText) findCachedView(ca.teldelor.MobileGBRS.R.id.province_search_button);
        Intrinsics.checkExpressionValueIsNotNull(compoundTextView3, "province_search_button");
        CharSequence hint;
        if ((((CharSequence) String.valueOf(compoundTextView3.getText())).length() == 0 ? 1 : 0) != 0) {
            AppCompatEditText compoundTextView4 = (AppCompatEditText) findCachedView(ca.teldelor.MobileGBRS.R.id.province_search_button);
            Intrinsics.checkExpressionValueIsNotNull(compoundTextView4, "province_search_button");
            hint = compoundTextView4.getHint();
        } else {
            AppCompatEditText compoundTextView5 = (AppCompatEditText) findCachedView(ca.teldelor.MobileGBRS.R.id.province_search_button);
            Intrinsics.checkExpressionValueIsNotNull(compoundTextView5, "province_search_button");
            hint = (CharSequence) compoundTextView5.getText();
        }
        compoundTextView2.setContentDescription((CharSequence) append.append(hint).toString());
        ((AppCompatEditText) findCachedView(ca.teldelor.MobileGBRS.R.id.province_search_button)).setOnClickListener((View.OnClickListener) new ProvinceClickListener(this));
        // Every address edit goes through AddressTextWatcher, which updates addressValid and the
        // search button.
        AppCompatEditText compoundTextView6 = (AppCompatEditText) findCachedView(ca.teldelor.MobileGBRS.R.id.address_search_text);
        Intrinsics.checkExpressionValueIsNotNull(compoundTextView6, "address_search_text");
        ((TextView) compoundTextView6).addTextChangedListener((TextWatcher) new AddressTextWatcher(this));
        // The toolbar becomes the action bar with an up indicator. Both calls are guarded because
        // getSupportActionBar may return null.
        setSupportActionBar((Toolbar) findCachedView(ca.teldelor.MobileGBRS.R.id.main_toolbar));
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setHomeAsUpIndicator(2131230976);
        }
        Toolbar toolbar = (Toolbar) findCachedView(ca.teldelor.MobileGBRS.R.id.main_toolbar);
        Intrinsics.checkExpressionValueIsNotNull(toolbar, "main_toolbar");
        TextView textView = (TextView) ((View) toolbar).findViewById(ca.teldelor.MobileGBRS.R.id.toolbar_title);
        Intrinsics.checkExpressionValueIsNotNull(textView, "main_toolbar.toolbar_title");
        textView.setText((CharSequence) SurveyApplication.getAppContext().getString(2131820817));
        toolbar = (Toolbar) findCachedView(ca.teldelor.MobileGBRS.R.id.main_toolbar);
        Intrinsics.checkExpressionValueIsNotNull(toolbar, "main_toolbar");
        textView = (TextView) ((View) toolbar).findViewById(ca.teldelor.MobileGBRS.R.id.toolbar_title);
        Intrinsics.checkExpressionValueIsNotNull(textView, "main_toolbar.toolbar_title");
        // The title's spoken description appends a second string to the visible title text.
        textView.setContentDescription((CharSequence) new StringBuilder().append(getResources().getString(2131820817)).append(' ').append(getResources().getString(2131820609)).toString());
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Screen views are tracked only when analytics is enabled in the config.
        if (AnalyticsConfig.getInstance().enabled) {
            Analytics.trackScreen("GB SAC Provider Search", null);
        }
    }

    @Override
    public final boolean onSupportNavigateUp() {
        // Up navigation behaves like the back button.
        onBackPressed();
        return true;
    }

    @Override
    public final void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        // -1 is RESULT_OK. When any activity started from here returns success, this screen
        // finishes too.
        if (i2 == -1) {
            finish();
        }
    }

    /**
     * Invoked with the clicked view; it does nothing while the address text is empty.
     */
    public final void searchProviders(View view) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        AppCompatEditText compoundTextView = (AppCompatEditText) findCachedView(ca.teldelor.MobileGBRS.R.id.address_search_text);
        Intrinsics.checkExpressionValueIsNotNull(compoundTextView, "address_search_text");
        if ((((CharSequence) String.valueOf(compoundTextView.getText())).length() > 0 ? 1 : 0) != 0) {
            // Six extras go to the results activity, and the postal code and phone number are sent
            // as empty strings.
            Pair[] pairArr = new Pair[6];
            AppCompatEditText compoundTextView2 = (AppCompatEditText) findCachedView(ca.teldelor.MobileGBRS.R.id.address_search_text);
            Intrinsics.checkExpressionValueIsNotNull(compoundTextView2, "address_search_text");
            pairArr[0] = new Pair("searchString", String.valueOf(compoundTextView2.getText()));
            pairArr[1] = new Pair("province", this.selectedProvince);
            compoundTextView2 = (AppCompatEditText) findCachedView(ca.teldelor.MobileGBRS.R.id.address_search_text);
            Intrinsics.checkExpressionValueIsNotNull(compoundTextView2, "address_search_text");
            pairArr[2] = new Pair("serviceCode", (Object) String.valueOf(compoundTextView2.getText()));
            pairArr[3] = new Pair("postalcode", "");
            pairArr[4] = new Pair("phoneNumber", "");
            pairArr[5] = new Pair("ServiceCode", this.serviceCode);
            Intent intent = new Intent((Context) this, ProviderSearchResultActivity.class);
            ViewUtils.putExtras(intent, pairArr);
            // Started for a result so that onActivityResult can close this screen after a
            // successful search.
            startActivityForResult(intent, 1);
        }
    }

    /**
     * Opens a single-choice dialog of province display names and pre-checks the entry equal to the
     * field's current text. ArrayUtils.indexOf returns -1 when nothing matches, in which case no
     * entry is checked.
     */
    public static final void showProvinceDialog(ProvinceSearchActivity activity) {
        String[] stringArray = activity.getResources().getStringArray(2130903082);
        Intrinsics.checkExpressionValueIsNotNull(stringArray, "resources.getStringArray(R.array.province_list)");
        AppCompatEditText compoundTextView = (AppCompatEditText) activity.findCachedView(ca.teldelor.MobileGBRS.R.id.province_search_button);
        Intrinsics.checkExpressionValueIsNotNull(compoundTextView, "province_search_button");
        int indexOf = ArrayUtils.indexOf(stringArray, String.valueOf(compoundTextView.getText()));
        AlertDialog.Builder builder = new AlertDialog.Builder((Context) activity, ca.teldelor.MobileGBRS.R.style.aoda_AlertDialogTheme);
        CharSequence string = SurveyApplication.getAppContext().getString(2131821992);
        builder.setTitle(string);
        builder.setSingleChoiceItems((CharSequence[]) stringArray, indexOf, (DialogInterface.OnClickListener) new ProvinceDialogListener(activity, stringArray)).show();
    }

    /**
     * Enables the search button only when the last validation passed and the address text is
     * non-empty. For example, valid but empty text leaves the button disabled.
     */
    public static final void updateSearchButton(ProvinceSearchActivity activity) {
        MaterialButton nextButton = (MaterialButton) activity.findCachedView(ca.teldelor.MobileGBRS.R.id.address_search_button);
        Intrinsics.checkExpressionValueIsNotNull(nextButton, "address_search_button");
        boolean z = false;
        if (activity.addressValid) {
            AppCompatEditText compoundTextView = (AppCompatEditText) activity.findCachedView(ca.teldelor.MobileGBRS.R.id.address_search_text);
            Intrinsics.checkExpressionValueIsNotNull(compoundTextView, "address_search_text");
            if ((((CharSequence) String.valueOf(compoundTextView.getText())).length() > 0 ? 1 : 0) != 0) {
                z = true;
            }
        }
        nextButton.setEnabled(z);
    }

    /**
     * Looks a view up by id once and then reuses it. A null result is stored too, but null reads
     * as a miss, so findViewById runs again on each call for an id with no view.
     */
    public final View findCachedView(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        if (view == null) {
            view = findViewById(i);
            this.viewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }
}
