/*
 * Sets a static user context whose profile gives the province of residence, then starts the
 * province search screen with a service title and a service code. It checks the province field,
 * the search button's enabled state before and after typing an address, and the intent the click
 * starts. The @After hook clears the static context.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import ca.teldelor.MobileGBRS.R;
import com.google.gson.Gson;
import com.teldelor.mobile.gb.models.MemberProfile;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Provider search by province (claim forms, J8): the member's province of residence is chosen at
 * the start, and a valid address opens the results for that province and service.
 */
@RunWith(RobolectricTestRunner.class)
public class ProvinceSearchActivityTest {

    @After
    public void clear() {
        // UserContext.instance is static; without this reset, later tests in the process would
        // start with this member's profile.
        UserContext.instance = null;
    }

    @Test
    public void searchOpensTheResultsForTheMembersProvinceAndTheAddress() {
        UserContext.instance = new UserContext();
        // Gson fills only provinceOfResidence; it is set before buildActivity because the field is
        // checked right after setup.
        UserContext.instance.profile = new Gson().fromJson("{\"provinceOfResidence\":\"ON\"}", MemberProfile.class);
        Intent start = new Intent(RuntimeEnvironment.getApplication(), ProvinceSearchActivity.class)
                .putExtra("paramedicalTitle", "Massage therapy")
                .putExtra("serviceCode", "MASSAGE");
        ProvinceSearchActivity activity = Robolectric.buildActivity(ProvinceSearchActivity.class, start).setup().get();
        // The profile holds the code "ON" but the field shows the full province name.
        assertEquals("Ontario", ((EditText) activity.findViewById(R.id.province_search_button)).getText().toString());
        View search = activity.findViewById(R.id.address_search_button);
        assertFalse(search.isEnabled());

        ((EditText) activity.findViewById(R.id.address_search_text)).setText("M5V 2T6");
        // Typing an address alone enables the button, with no looper run in between.
        assertTrue(search.isEnabled());
        search.performClick();

        Intent results = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProviderSearchResultActivity.class.getName(), results.getComponent().getClassName());
        // The results screen gets the lower-cased code, not the displayed name; the service code
        // arrives under "ServiceCode", while the start intent used "serviceCode".
        assertEquals("on", results.getStringExtra("province"));
        assertEquals("M5V 2T6", results.getStringExtra("searchString"));
        assertEquals("MASSAGE", results.getStringExtra("ServiceCode"));
    }
}
