/*
 * Checks the member's contact details as the profile screen loads them from the test backend, and
 * the one-time passcode that guards editing them. openContactDetails starts from the profile
 * dashboard and waits until the details are shown. openPasscode continues through the edit menu
 * item to the passcode screen and waits until a code has been issued. Each test changes the
 * singleton UserContext.MemberSession first: it clears the roles or swaps the IAM token in
 * lastName. It then checks the visible panels, the toolbar menu and the session's passcode token.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.teldelor.mobile.grs.memberProfile.contactDetails.MemberProfileActivity;
import com.teldelor.mobile.grs.memberProfile.contactDetails.MemberProfileEditActivity;
import com.teldelor.mobile.grs.memberProfile.dashboard.MemberProfileDashboardActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.ArrayList;

import ca.teldelor.MobileGBRS.R;
import stubs.backend.Backend;

/**
 * The retirement member's profile jobs against the backend replacement: contact details from the
 * profile dashboard, and the one-time passcode asked before they can be edited.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GrsProfileJobsTest extends BackendJobs {
    /**
     * Follows the real navigation: a click on the dashboard's contact-details entry must start
     * MemberProfileActivity, and that intent is used to build the profile screen. The method
     * returns only after the details' scroll view is visible.
     */
    private MemberProfileActivity openContactDetails() throws Exception {
        MemberProfileDashboardActivity dashboard = Robolectric.buildActivity(MemberProfileDashboardActivity.class).setup().get();
        dashboard.findViewById(R.id.dashboard_contact_details).performClick();
        Intent next = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(MemberProfileActivity.class.getName(), next.getComponent().getClassName());
        MemberProfileActivity profile = Robolectric.buildActivity(MemberProfileActivity.class, next).setup().get();
        assertTrue(AppStart.runUntil(() -> profile.findViewById(R.id.member_sv).getVisibility() == View.VISIBLE));
        return profile;
    }

    /**
     * Returns a TextView's text as a String so assertions can compare it with literals.
     */
    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void contactDetailsShowTheMembersAddressEmailAndPhone() throws Exception {
        grsSignedIn();
        MemberProfileActivity profile = openContactDetails();
        // The mailing address is one text joined with newlines; startsWith lets further lines
        // follow the country.
        assertTrue(text(profile, R.id.mailing_tv).startsWith("200 Harbour Street\nVancouver, BC V6B 1A1\nCanada"));
        assertEquals("jordan.lee@example.com", text(profile, R.id.email_tv));
        assertEquals("+1 (604) 555-0142", text(profile, R.id.home_phone_detail_tv));
        // Both layouts stay hidden for the member that grsSignedIn sets up; the disclaimer check
        // contrasts with the role test below.
        assertEquals(View.GONE, profile.findViewById(R.id.workPhoneConstraintLayout).getVisibility());
        assertEquals(View.GONE, profile.findViewById(R.id.disclaimerConstraintLayout).getVisibility());
    }

    @Test
    public void withoutTheUpdateRoleTheDetailsCarryTheDisclaimerAndNoEdit() throws Exception {
        grsSignedIn();
        // An empty roles list removes any update permission before the profile is built, so the
        // screen sets itself up as read-only.
        UserContext.MemberSession.instance.roles = new ArrayList<>();
        MemberProfileActivity profile = openContactDetails();
        assertEquals(View.VISIBLE, profile.findViewById(R.id.disclaimerConstraintLayout).getVisibility());
        assertEquals(profile.getString(R.string.update_contact_details_info), text(profile, R.id.disclaimer_tv));
        // findItem returns null here: without the role the edit item is not in the menu at all,
        // unlike the failed-load case, where it exists but is hidden.
        assertNull(((Toolbar) profile.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_edit_open));
    }

    @Test
    public void aFailedLoadShowsTheRetryPanelInsteadOfTheDetails() throws Exception {
        grsSignedIn();
        // lastName holds the IAM access token (see GrsServicesJobsTest.signIn); swapping in a
        // value the backend does not accept makes the details load fail.
        UserContext.MemberSession.instance.lastName = "expired-token";
        // Built directly, without the dashboard, since only the failure panel matters here.
        MemberProfileActivity profile = Robolectric.buildActivity(MemberProfileActivity.class).setup().get();
        assertTrue(AppStart.runUntil(() -> profile.findViewById(R.id.unknown_constraint).getVisibility() == View.VISIBLE));
        // The retry panel replaces the details rather than sitting beside them.
        assertEquals(View.GONE, profile.findViewById(R.id.member_sv).getVisibility());
        // The item exists in the menu but is hidden, so no edit can start from a failed load.
        assertFalse(((Toolbar) profile.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_edit_open).isVisible());
    }

    /** Edit without a passcode token: the passcode screen first, with the details to edit. */
    private MfaOtpActivity openPasscode() throws Exception {
        grsSignedIn();
        MemberProfileActivity profile = openContactDetails();
        // The clock is moved forward two seconds before the edit click, as in the edit tests.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        shadowOf(profile).clickMenuItem(R.id.action_edit_open);
        Intent next = shadowOf(profile).getNextStartedActivity();
        assertEquals(MfaOtpActivity.class.getName(), next.getComponent().getClassName());
        // The passcode screen receives both the contact details and the profile info, which it
        // hands on to the editor once the code is accepted.
        assertTrue(next.hasExtra("GR_CONTACT_DETAILS") && next.hasExtra("GR_MEMBER_PROFILE_INFO"));
        MfaOtpActivity passcode = Robolectric.buildActivity(MfaOtpActivity.class, next).setup().get();
        ListView contacts = passcode.findViewById(R.id.lvMfaContacts);
        // Waits for both the contact list and an issued code, so the tests can type
        // Backend.lastOtpCode() without racing the send.
        assertTrue(AppStart.runUntil(() -> contacts.getAdapter() != null && Backend.lastOtpCode() != null));
        return passcode;
    }

    @Test
    public void theRightPasscodeOpensTheEditScreen() throws Exception {
        MfaOtpActivity passcode = openPasscode();
        ListView contacts = passcode.findViewById(R.id.lvMfaContacts);
        // getView with a null convertView builds the first row directly from the adapter, without
        // needing a layout pass.
        View row = contacts.getAdapter().getView(0, null, contacts);
        // The contact shown for the code is the masked e-mail: first letter, asterisks, then the
        // domain.
        assertEquals("j***@example.com", ((TextView) row.findViewById(R.id.description_textview)).getText().toString());
        ((EditText) passcode.findViewById(R.id.etMfaCode)).setText(Backend.lastOtpCode());
        passcode.findViewById(R.id.btnMfaVerify).performClick();
        assertTrue(AppStart.runUntil(() -> shadowOf(passcode).peekNextStartedActivity() != null));
        Intent edit = shadowOf(passcode).getNextStartedActivity();
        assertEquals(MemberProfileEditActivity.class.getName(), edit.getComponent().getClassName());
        // The editor gets the contact details forwarded from the passcode screen.
        assertTrue(edit.hasExtra("GR_CONTACT_DETAILS"));
        // A correct code leaves a valid passcode token on the session.
        assertTrue(UserContext.MemberSession.instance.hasValidMfaOtpToken());
    }

    @Test
    public void aWrongPasscodeShowsTheErrorAndKeepsTheEditClosed() throws Exception {
        MfaOtpActivity passcode = openPasscode();
        ((EditText) passcode.findViewById(R.id.etMfaCode)).setText("000000".equals(Backend.lastOtpCode()) ? "111111" : "000000");
        passcode.findViewById(R.id.btnMfaVerify).performClick();
        TextView error = passcode.findViewById(R.id.tvMfaError);
        assertTrue(AppStart.runUntil(() -> error.getVisibility() == View.VISIBLE));
        assertEquals(passcode.getString(R.string.mfa_otp_wrong_code), error.getText().toString());
        // No editor is started and, below, no token is stored, so the edit stays closed.
        assertNull(shadowOf(passcode).getNextStartedActivity());
        assertFalse(UserContext.MemberSession.instance.hasValidMfaOtpToken());
    }
}
