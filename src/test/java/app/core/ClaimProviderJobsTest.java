/*
 * Robolectric tests that drive the claim screens from the landing tiles through the claim form's
 * provider list, the provider search and add screens, and the attachment size error shown on the
 * form. Each test signs in first, then builds activities with Robolectric. Each activity it builds
 * goes into the inherited screens list. Each asynchronous result is awaited with
 * AppStart.runUntil, whose boolean answer is asserted. Fragments are found by tag after the wait,
 * and started screens are read back from the shadow's queue of started intents.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.teldelor.mobile.gb.models.submitclaim.Provider;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import ca.teldelor.MobileGBRS.R;

/**
 * The claim form's provider field: the provider list shows the member's previous
 * providers and a tap puts the provider on the form.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ClaimProviderJobsTest extends BackendJobs {

    /**
     * Runs before every test, so each one starts from the session that gbSignedIn sets up.
     */
    @Before
    public void signedIn() throws Exception {
        gbSignedIn();
    }

    @Test
    public void theProviderListShowsThePreviousProviderAndATapSetsItOnTheForm() throws Exception {
        ClaimFormActivity form = openForm(R.id.item_dental);
        form.provider_name_select.performClick();
        // The provider list is a fragment tagged "providers"; the next line looks it up and would
        // get null if it ran before this wait succeeded.
        assertTrue(AppStart.runUntil(() -> form.getSupportFragmentManager().findFragmentByTag("providers") != null));
        ProviderListFragment providers = (ProviderListFragment) form.getSupportFragmentManager().findFragmentByTag("providers");
        RecyclerView list = providers.requireView().findViewById(R.id.recycler);
        assertTrue("the previous provider is listed", AppStart.runUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0));
        // The first entry of the session's provider list is taken as the expected value, so the
        // equality check below ties the tapped row at position 0 to that entry.
        Provider previous = ClaimSession.getProvidersLiveData().getValue().get(0);
        // A RecyclerView creates view holders only for laid-out children, so without this measure
        // and layout pass the lookup for position 0 returns null; the 1000 by 3000 bounds leave
        // room for the first rows.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 3000);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();

        // The filled field text is the signal that the tap was handled; only then are the session
        // provider, the enabled add_expns control and the closed list checked.
        assertTrue(AppStart.runUntil(() -> form.provider_name_select.getText().length() > 0));
        assertEquals(previous, ClaimSession.getProvider());
        assertTrue(form.add_expns.isEnabled());
        assertTrue("the list closes", AppStart.runUntil(() -> form.getSupportFragmentManager().findFragmentByTag("providers") == null));
    }

    @Test
    public void theDentalListsAddOpensTheProviderSearch() throws Exception {
        ClaimFormActivity form = openForm(R.id.item_dental);
        form.provider_name_select.performClick();
        assertTrue(AppStart.runUntil(() -> form.getSupportFragmentManager().findFragmentByTag("providers") != null));
        ProviderListFragment providers = (ProviderListFragment) form.getSupportFragmentManager().findFragmentByTag("providers");
        providers.requireView().findViewById(R.id.addProviderButton).performClick();
        // The add button's intent is read from the form's own shadow; from the dental form it
        // names ProvinceSearchActivity, while the wellness test below expects AddProviderActivity.
        Intent search = shadowOf(form).getNextStartedActivity();
        assertEquals(ProvinceSearchActivity.class.getName(), search.getComponent().getClassName());
        // Setting up the search screen from that intent checks that it opens without failing.
        screens.add(Robolectric.buildActivity(ProvinceSearchActivity.class, search).setup());
    }

    @Test
    public void aProviderAddedByHandComesBackAsTheFormsProvider() throws Exception {
        // The form opens as its landing tile opens it.
        ActivityController<WellnessClaimActivity> controller = Robolectric.buildActivity(WellnessClaimActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), WellnessClaimActivity.class)).setup();
        screens.add(controller);
        WellnessClaimActivity form = controller.get();
        form.provider_name_select.performClick();
        assertTrue(AppStart.runUntil(() -> form.getSupportFragmentManager().findFragmentByTag("providers") != null));
        ProviderListFragment providers = (ProviderListFragment) form.getSupportFragmentManager().findFragmentByTag("providers");
        providers.requireView().findViewById(R.id.addProviderButton).performClick();
        Intent add = shadowOf(form).getNextStartedActivity();
        assertEquals(AddProviderActivity.class.getName(), add.getComponent().getClassName());

        // The add screen is built from the intent the form started, so it receives whatever extras
        // the form put on it.
        ActivityController<AddProviderActivity> adding = Robolectric.buildActivity(AddProviderActivity.class, add).setup();
        screens.add(adding);
        AddProviderActivity screen = adding.get();
        pick(screen, R.id.select_provider_type_input, 0);
        ((EditText) screen.findViewById(R.id.provider_first_name_input)).setText("Dana");
        ((EditText) screen.findViewById(R.id.provider_last_name_input)).setText("Wu");
        ((EditText) screen.findViewById(R.id.address_input)).setText("1 King St");
        ((EditText) screen.findViewById(R.id.city_input)).setText("Toronto");
        pick(screen, R.id.select_province_input, 8);
        ((EditText) screen.findViewById(R.id.postal_code_input)).setText("M5V2T6");
        ((EditText) screen.findViewById(R.id.phone_number_input)).setText("4165550123");
        // The next button is asserted enabled only after every field has a value.
        assertTrue("the filled form can go on", screen.findViewById(R.id.ac_next).isEnabled());
        screen.findViewById(R.id.ac_next).performClick();
        assertTrue(screen.isFinishing());

        // After the add screen finishes, the form is paused and resumed so it can pick up the
        // added provider. The phone number 4165550123 is then expected to split into area code
        // 416, and M5V2T6 to come back as M5V 2T6.
        controller.pause().resume();
        assertTrue(AppStart.runUntil(() -> form.provider_name_select.getText().toString().contains("Dana Wu")));
        assertEquals("416", ClaimSession.getProvider().getPhoneNumberArea());
        assertEquals("M5V 2T6", ClaimSession.getProvider().getPostalCode());
    }

    @Test
    public void anAttachmentOverTheSizeLimitShowsItsErrorOnTheForm() throws Exception {
        ClaimFormActivity form = openForm(R.id.item_dental);
        // The attachment picker reports the file over the size limit to the claim's shared model.
        form.sharedViewModel.getValue().showFileSizeError(true);
        // Sending true to the shared view model must make the required indicator visible with the
        // size error text; sending false must replace that text.
        assertTrue(AppStart.runUntil(() -> form.lbl_required_indicator.isShown()));
        assertEquals(form.getString(R.string.attachment_size_error), form.lbl_required_indicator.getText().toString());

        form.sharedViewModel.getValue().showFileSizeError(false);
        assertTrue(AppStart.runUntil(() -> !form.getString(R.string.attachment_size_error).equals(form.lbl_required_indicator.getText().toString())));
    }

    @Test
    public void aPickerLeftOpenWhileItsScreenIsRecreatedStillPicks() throws Exception {
        // The add screen is built without an intent, since only its province picker is exercised.
        ActivityController<AddProviderActivity> adding = Robolectric.buildActivity(AddProviderActivity.class).setup();
        screens.add(adding);
        adding.get().findViewById(R.id.select_province_input).performClick();
        // Idling the main looper lets the picker dialog attach before the activity is recreated.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // recreate destroys and rebuilds the activity; the tap then goes to the rebuilt screen, so
        // the province text must land in the new field rather than the old one.
        AddProviderActivity screen = adding.recreate().get();
        tapRow(screen, 8);
        assertEquals(screen.getResources().getStringArray(R.array.province_list)[8],
                ((EditText) screen.findViewById(R.id.select_province_input)).getText().toString());
    }

    /** A picker field opens its list dialog; the row at the position is tapped. */
    private static void pick(AddProviderActivity screen, int field, int position) throws Exception {
        screen.findViewById(field).performClick();
        tapRow(screen, position);
    }

    /** The row at the position is tapped in the list dialog the screen shows. */
    private static void tapRow(AddProviderActivity screen, int position) throws Exception {
        // The looper is idled first so the dialog opened by the preceding click is attached before
        // it is looked up.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        androidx.fragment.app.Fragment dialog = screen.getSupportFragmentManager().findFragmentByTag("");
        RecyclerView list = dialog.requireView().findViewById(R.id.radio_list);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 3000);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        // The dialog closing confirms that the tap was taken as a choice.
        assertTrue(AppStart.runUntil(() -> screen.getSupportFragmentManager().findFragmentByTag("") == null));
    }

    /** Opens the landing screen and taps the tile; returns the claim form it opens, its member loaded. */
    private ClaimFormActivity openForm(int tile) throws Exception {
        ActivityController<SubmitClaimLandingActivity> landing = Robolectric.buildActivity(SubmitClaimLandingActivity.class).setup();
        screens.add(landing);
        View item = landing.get().findViewById(tile);
        // The tile is clicked only once it becomes visible.
        assertTrue(AppStart.runUntil(() -> item.getVisibility() == View.VISIBLE));
        item.performClick();
        Intent intent = null;
        for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            if (next.getComponent() != null && next.getComponent().getClassName().endsWith("ClaimActivity")) {
                intent = next;
            }
        }
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        screens.add(controller);
        ClaimFormActivity form = (ClaimFormActivity) controller.get();
        // The form is returned only after its member field is filled, so callers work with a
        // loaded form.
        assertTrue("the member is filled in", AppStart.runUntil(() -> form.ac_select_member.getText().length() > 0));
        return form;
    }
}
