/*
 * Drives the member's contact-details edit end to end on Robolectric against the test backend.
 * openEdit walks from a signed-in session through the profile screen, the e-mail passcode screen
 * and into the filled edit screen. Each screen is built by hand from the intent the previous one
 * started. saveConfirmed answers the save confirmation and passes its result back, and
 * GrsServicesJobsTest reuses it. The tests then check the outcome two ways: what the screens show
 * afterwards, and what the backend recorded or now returns.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.textfield.TextInputLayout;
import com.teldelor.mobile.grs.memberProfile.contactDetails.MemberProfileActivity;
import com.teldelor.mobile.grs.memberProfile.contactDetails.MemberProfileEditActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

import ca.teldelor.MobileGBRS.R;
import stubs.backend.Backend;

/**
 * The retirement member's contact details edit against the backend replacement: from the
 * contact details, through the passcode, to the edit screen and its save.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GrsProfileEditJobsTest extends BackendJobs {
    /**
     * Builds the profile screen from the given intent (null when it is opened directly) and
     * returns only once its scroll view is visible, which is the sign that the member's data has
     * loaded; assertTrue fails the test if runUntil reports false.
     */
    private static MemberProfileActivity openProfile(Intent intent) throws Exception {
        MemberProfileActivity profile = Robolectric.buildActivity(MemberProfileActivity.class, intent).setup().get();
        assertTrue(AppStart.runUntil(() -> profile.findViewById(R.id.member_sv).getVisibility() == View.VISIBLE));
        return profile;
    }

    /** Contact details, edit, the passcode sent by e-mail, and the edit screen it opens, filled. */
    private MemberProfileEditActivity openEdit() throws Exception {
        grsSignedIn();
        MemberProfileActivity profile = openProfile(null);
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        // Without a passcode token the edit menu item starts the passcode screen rather than the
        // editor; getNextStartedActivity consumes that intent so it can seed the next activity.
        shadowOf(profile).clickMenuItem(R.id.action_edit_open);
        MfaOtpActivity passcode = Robolectric.buildActivity(MfaOtpActivity.class, shadowOf(profile).getNextStartedActivity()).setup().get();
        // The list fills once the passcode of this visit is sent (the last one may be another test's).
        assertTrue(AppStart.runUntil(() -> ((ListView) passcode.findViewById(R.id.lvMfaContacts)).getAdapter() != null));
        ((EditText) passcode.findViewById(R.id.etMfaCode)).setText(Backend.lastOtpCode());
        passcode.findViewById(R.id.btnMfaVerify).performClick();
        // peekNextStartedActivity leaves the intent queued, so the getNextStartedActivity on the
        // next line still receives it.
        assertTrue(AppStart.runUntil(() -> shadowOf(passcode).peekNextStartedActivity() != null));
        MemberProfileEditActivity edit = Robolectric.buildActivity(MemberProfileEditActivity.class, shadowOf(passcode).getNextStartedActivity()).setup().get();
        // The edit screen shows its scroll view only after its fields are filled, so callers can
        // read and change them straight away.
        assertTrue(AppStart.runUntil(() -> edit.findViewById(R.id.member_edit_sv).getVisibility() == View.VISIBLE));
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        return edit;
    }

    /** Save from the edit screen's menu, answered yes on the confirmation it opens. */
    static void saveConfirmed(MemberProfileEditActivity edit) throws Exception {
        // Saving from a valid form starts the confirmation activity instead of saving at once; the
        // following assertion pins that target.
        shadowOf(edit).clickMenuItem(R.id.action_save_open);
        Intent confirmIntent = shadowOf(edit).getNextStartedActivity();
        assertEquals(SaveConfirmationActivity.class.getName(), confirmIntent.getComponent().getClassName());
        SaveConfirmationActivity confirm = Robolectric.buildActivity(SaveConfirmationActivity.class, confirmIntent).setup().get();
        // The confirmation opens its alert dialog during setup, so the latest dialog is the one to
        // answer.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Pressing yes finishes the confirmation; waiting for that ensures its result intent is
        // set before it is read.
        assertTrue(AppStart.runUntil(confirm::isFinishing));
        // Robolectric does not pass results between separately built activities, so the
        // confirmation's OK result is delivered by hand; passing the original intent lets the
        // shadow match it to the pending request.
        shadowOf(edit).receiveResult(confirmIntent, Activity.RESULT_OK, shadowOf(confirm).getResultIntent());
    }

    /**
     * Reads a TextView's current text as a plain String; the cast fails if the id names another
     * view type.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void anEditedEmailIsSavedAndTheProfileShowsIt() throws Exception {
        // A web page opened before (Settings, Privacy policy) leaves the edit's language as it is.
        Robolectric.buildActivity(WebViewActivity.class, WebViewActivity.createIntent(RuntimeEnvironment.getApplication(),
                R.string.privacy_policy_title, R.string.privacy_policy_link)).setup().pause();
        MemberProfileEditActivity edit = openEdit();
        // These two checks confirm the form was filled from the backend's member data before
        // anything is changed.
        assertEquals("jordan.lee@example.com", text(edit, R.id.email_text));
        assertEquals("V6B 1A1", text(edit, R.id.postalcode_text));
        ((EditText) edit.findViewById(R.id.email_text)).setText("jordan.new@example.com");
        saveConfirmed(edit);

        // After a confirmed save the edit screen starts the profile screen; the wait covers the
        // asynchronous save.
        assertTrue(AppStart.runUntil(() -> shadowOf(edit).peekNextStartedActivity() != null));
        Intent back = shadowOf(edit).getNextStartedActivity();
        assertEquals(MemberProfileActivity.class.getName(), back.getComponent().getClassName());
        MemberProfileActivity profile = openProfile(back);
        // The profile reloads from the backend, so seeing the new address proves the PUT was
        // stored, not just shown locally.
        assertTrue(AppStart.runUntil(() -> "jordan.new@example.com".equals(text(profile, R.id.email_tv))));
        // The lookups and the save are asked in the member's language.
        for (String request : new String[] {"GET /v1/mobile/group_retirement/ca/member/countries?language=en&",
                "GET /v1/mobile/group_retirement/ca/member/provinces?countryCode=CA&language=en",
                "PUT /v1/mobile/group_retirement/ca/member/profile?language=en"}) {
            // Matching is by prefix, so extra query parameters may follow; the countries entry
            // ends in '&', so it needs at least one parameter after language=en, while
            // "...profile?language=en" alone would match the PUT.
            assertTrue(request, backend.requests().stream().anyMatch(r -> r.startsWith(request)));
        }
    }

    @Test
    public void aBadPostalCodeShowsOnTheFormAndNothingIsSaved() throws Exception {
        MemberProfileEditActivity edit = openEdit();
        ((EditText) edit.findViewById(R.id.postalcode_text)).setText("V6B 1A");
        // With a six-character postal code ("V6B 1A" against the stored "V6B 1A1") the save must
        // stop at form validation.
        shadowOf(edit).clickMenuItem(R.id.action_save_open);

        // The error must sit on the postal code's TextInputLayout and equal that string resource.
        assertEquals(edit.getString(2131821546), String.valueOf(((TextInputLayout) edit.findViewById(R.id.postalcode_layout)).getError()));
        // No activity started means the confirmation never opened.
        assertNull(shadowOf(edit).getNextStartedActivity());
        // Reads the profile straight from the backend through the API client; the first address
        // still has the original code, so nothing reached the server.
        assertEquals("V6B 1A1", new GrsApiClient().service.getPersonalInfo(ApiConfig.getPersonalInfoPath(), "en", true)
                .blockingFirst().body().getMember().addresses.get(0).getPostalCode());
    }
}
