/*
 * Exercises the member's service screens after a retirement sign-in against the test backend:
 * banking info, statement delivery, contact us, the error log and logout. signIn builds the
 * session by calling the token and OAuth clients directly, then stores the results in a fresh
 * UserContext.MemberSession. chooser and openDashboard layer navigation on top of that: the launch
 * activity, then drawer items chosen by identifier. callWith sends raw HTTP calls with a given IAM
 * token. The tests use it to check that the backend accepts or rejects a session independently of
 * the app's screens.
 */
package app.core;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowSystemClock;

import ca.teldelor.MobileGBRS.R;
import com.teldelor.mobile.grs.domain.BankInfos;
import com.teldelor.mobile.grs.memberProfile.contactDetails.MemberProfileEditActivity;
import com.teldelor.mobile.grs.domain.BankingInfoResponse;
import com.teldelor.mobile.grs.domain.IAMRequest;
import com.teldelor.mobile.grs.domain.Keys;
import retrofit2.Response;

/**
 * The retirement member's service jobs from the drawer after the retirement sign-in, against the
 * backend replacement: banking info, statement delivery, contact us, the error log and logout.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GrsServicesJobsTest extends BackendJobs {
    @Test
    public void bankingInfoListsTheActiveAccountsPendingFirst() throws Exception {
        // openDashboard signs in and opens the dashboard from the drawer, so each click here
        // follows real navigation.
        Activity dashboard = openDashboard();
        dashboard.findViewById(R.id.dashboard_banking_info).performClick();
        Activity banking = Robolectric.buildActivity(BankingInfoActivity.class, shadowOf(dashboard).getNextStartedActivity()).setup().get();
        RecyclerView list = banking.findViewById(R.id.banking_info_rv);
        // The backend's data yields two active accounts; the count check also makes sure the
        // adapter has finished loading.
        assertTrue(AppStart.runUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2));
        // RecyclerView creates view holders only after measure and layout; without these calls
        // findViewHolderForAdapterPosition would return null.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        TextView firstTitle = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.bank_title_tv);
        // The first row carries the pending-withdrawal title, which shows that pending accounts
        // are sorted ahead of the others.
        assertEquals(banking.getString(R.string.pending_withdrawal_bank_info), firstTitle.getText().toString());
        assertEquals(View.VISIBLE, banking.findViewById(R.id.disclaimerConstraintLayout).getVisibility());
    }

    @Test
    public void bankingInfoWithNoActiveAccountShowsTheEmptyPanel() throws Exception {
        signIn();
        BankingInfoActivity banking = Robolectric.buildActivity(BankingInfoActivity.class).setup().get();
        // Waits for the activity's own load to show the list first, so the direct call below is
        // what switches the panels.
        assertTrue(AppStart.runUntil(() -> banking.findViewById(R.id.banking_info_rv).getVisibility() == View.VISIBLE));
        BankInfos closed = new BankInfos();
        closed.setActive(false);
        BankingInfoResponse none = new BankingInfoResponse();
        none.setBankInfos(new ArrayList<>(List.of(closed)));
        // Feeds the handler a successful response whose only account is inactive; the handler
        // treats that like no accounts and shows the empty panel.
        BankingInfoActivity.handleBankingInfoResult(banking, new BankingInfoResult(Response.success(none)));
        assertEquals(View.VISIBLE, banking.findViewById(R.id.banking_info_empty_state_constraint).getVisibility());
        assertEquals(View.GONE, banking.findViewById(R.id.banking_info_rv).getVisibility());
    }

    @Test
    public void bankingInfoWithoutAConnectionShowsTheUnknownPanel() throws Exception {
        signIn();
        // Stopping the backend before the screen is built means its load cannot connect at all.
        backend.stop();
        BankingInfoActivity banking = Robolectric.buildActivity(BankingInfoActivity.class).setup().get();
        assertTrue(AppStart.runUntil(() -> banking.findViewById(R.id.unknown_constraint).getVisibility() == View.VISIBLE));
    }

    @Test
    public void aFailedCallReachesTheErrorLogWithTheSessionsToken() throws Exception {
        signIn();
        // The server ends the member's IAM session (the gateway token stays valid).
        assertEquals(200, callWith(ApiConfig.getRevokePath(), UserContext.MemberSession.instance.lastName));
        BankingInfoActivity banking = Robolectric.buildActivity(BankingInfoActivity.class).setup().get();
        assertTrue(AppStart.runUntil(() -> banking.findViewById(R.id.unknown_constraint).getVisibility() == View.VISIBLE));
        // The rejected call must reach the backend's error log, whose entries are checked for the
        // UNAUTHORIZED status.
        assertTrue("the failure is logged", AppStart.runUntil(() -> backend.errorLog().stream().anyMatch(e -> e.contains("UNAUTHORIZED"))));
    }

    @Test
    public void statementDeliveryShowsAndSavesThePreferences() throws Exception {
        Activity dashboard = openDashboard();
        dashboard.findViewById(R.id.dashboard_statement_delivery).performClick();
        Intent open = shadowOf(dashboard).getNextStartedActivity();
        Activity delivery = Robolectric.buildActivity(StatementDeliveryActivity.class, open).setup().get();
        // The screen takes its title from the dashboard entry's string.
        assertEquals(delivery.getString(R.string.dashboard_statement_delivery), delivery.getTitle().toString());
        TextView email = delivery.findViewById(R.id.statement_delivery_email);
        assertTrue(AppStart.runUntil(() -> "jordan.lee@example.com".equals(email.getText().toString())));
        CompoundButton digitalOnly = delivery.findViewById(R.id.statement_delivery_digital_only);
        // The backend's initial preferences have digital-only delivery off, so checking it is a
        // real change to save.
        assertFalse(digitalOnly.isChecked());
        digitalOnly.setChecked(true);
        delivery.findViewById(R.id.statement_delivery_save).performClick();
        TextView message = delivery.findViewById(R.id.statement_delivery_message);
        // The saved message appears only after the backend answers the save.
        assertTrue(AppStart.runUntil(() -> delivery.getString(R.string.statement_delivery_saved).equals(message.getText().toString())));

        // A second instance built from the same intent loads the preferences again; seeing the box
        // checked proves the save was stored on the backend.
        Activity again = Robolectric.buildActivity(StatementDeliveryActivity.class, open).setup().get();
        CompoundButton digitalOnlyAgain = again.findViewById(R.id.statement_delivery_digital_only);
        assertTrue(AppStart.runUntil(digitalOnlyAgain::isChecked));
    }

    @Test
    public void theStatementEmailIsEditedThroughThePasscode() throws Exception {
        Activity dashboard = openDashboard();
        dashboard.findViewById(R.id.dashboard_statement_delivery).performClick();
        Activity delivery = Robolectric.buildActivity(StatementDeliveryActivity.class, shadowOf(dashboard).getNextStartedActivity()).setup().get();
        // Waits until the e-mail has loaded, so the edit control acts on known data.
        assertTrue(AppStart.runUntil(() -> ((TextView) delivery.findViewById(R.id.statement_delivery_email)).getText().length() > 0));
        delivery.findViewById(R.id.statement_delivery_edit_email).performClick();
        Intent asked = shadowOf(delivery).getNextStartedActivity();
        assertEquals(MfaOtpActivity.class.getName(), asked.getComponent().getClassName());
        MfaOtpActivity passcode = Robolectric.buildActivity(MfaOtpActivity.class, asked).setup().get();
        // The passcode screen is titled with the passcode field's string when opened from
        // statement delivery.
        assertEquals(passcode.getString(R.string.field_passcode), passcode.getTitle().toString());
        assertTrue(AppStart.runUntil(() -> ((android.widget.ListView) passcode.findViewById(R.id.lvMfaContacts)).getAdapter() != null));
        ((android.widget.EditText) passcode.findViewById(R.id.etMfaCode)).setText(stubs.backend.Backend.lastOtpCode());
        passcode.findViewById(R.id.btnMfaVerify).performClick();
        assertTrue(AppStart.runUntil(() -> shadowOf(passcode).peekNextStartedActivity() != null));
        Intent edit = shadowOf(passcode).getNextStartedActivity();
        assertEquals(MemberProfileEditActivity.class.getName(), edit.getComponent().getClassName());
        // SOURCE_ACTIVITY tells the editor it was opened for statement delivery.
        assertEquals(NotificationCategory.STATEMENT_DELIVERY, edit.getSerializableExtra("SOURCE_ACTIVITY"));
        // the edit screen's result goes back to statement delivery, which then fetches the e-mail again
        assertTrue((edit.getFlags() & Intent.FLAG_ACTIVITY_FORWARD_RESULT) != 0);
        // The editor is built from the forwarded intent exactly as the passcode screen would start
        // it.
        MemberProfileEditActivity editor = Robolectric.buildActivity(MemberProfileEditActivity.class, edit).setup().get();
        assertTrue(AppStart.runUntil(() -> editor.findViewById(R.id.member_edit_sv).getVisibility() == View.VISIBLE));
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        ((android.widget.EditText) editor.findViewById(R.id.email_text)).setText("jordan.new@example.com");
        // Reuses the edit test's confirmed save, which opens the confirmation, answers yes and
        // hands its result back to the editor.
        GrsProfileEditJobsTest.saveConfirmed(editor);
        assertTrue(AppStart.runUntil(editor::isFinishing));
        // Because of FORWARD_RESULT the editor's result belongs to statement delivery's original
        // request, so it is delivered there under the intent statement delivery started.
        shadowOf(delivery).receiveResult(asked, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        // Receiving that result makes statement delivery fetch the e-mail again, which now shows
        // the saved address.
        assertTrue(AppStart.runUntil(() -> "jordan.new@example.com".equals(((TextView) delivery.findViewById(R.id.statement_delivery_email)).getText().toString())));
    }

    @Test
    public void contactUsShowsTheRetirementContact() throws Exception {
        signIn();
        Activity list = Robolectric.buildActivity(com.teldelor.mobile.grs.contactUs.activity.ContactUsActivity.class).setup().get();
        // The list's region rows use the enum's ordinal as their view id.
        list.findViewById(ContactRegion.GR.ordinal()).performClick();
        Activity details = Robolectric.buildActivity(ContactUsActivity2.class, shadowOf(list).getNextStartedActivity()).setup().get();
        TextView email = details.findViewById(R.id.email_detail_small_one_gr);
        // Signed in, the details screen loads the retirement contact asynchronously, hence the
        // wait.
        assertTrue(AppStart.runUntil(() -> "retirement@example.com".equals(email.getText().toString())));
        assertEquals("1-800-555-0199 ext. 204", ((TextView) details.findViewById(R.id.phone_detail_small_one_gr)).getText().toString());
    }

    @Test
    public void signedOutContactUsDialsTheRegionsShownNumber() throws Exception {
        // No signIn here: this test and the next one run without a session.
        Activity list = Robolectric.buildActivity(com.teldelor.mobile.grs.contactUs.activity.ContactUsActivity.class).setup().get();
        list.findViewById(ContactRegion.GR.ordinal()).performClick();
        Activity details = Robolectric.buildActivity(ContactUsActivity2.class, shadowOf(list).getNextStartedActivity()).setup().get();
        assertEquals("mps@example.com", ((TextView) details.findViewById(R.id.email_detail_small_one_mps)).getText().toString());
        // The permission is granted before the click so the screen can go on to place the call.
        shadowOf(details.getApplication()).grantPermissions("android.permission.READ_PHONE_STATE");
        details.findViewById(R.id.phoneConstraintLayout_mps).performClick();
        // The dial intent's data is the shown number reduced to digits, as a tel: URI.
        assertEquals("tel:18005550150", shadowOf(details).getNextStartedActivity().getDataString());
    }

    @Test
    public void signedOutContactUsMailsTheRegionsShownAddress() throws Exception {
        Activity list = Robolectric.buildActivity(com.teldelor.mobile.grs.contactUs.activity.ContactUsActivity.class).setup().get();
        list.findViewById(ContactRegion.GR.ordinal()).performClick();
        Activity details = Robolectric.buildActivity(ContactUsActivity2.class, shadowOf(list).getNextStartedActivity()).setup().get();
        details.findViewById(R.id.emailConstraintLayout_mps).performClick();
        // The mail action starts a chooser; the mail intent itself is carried in its EXTRA_INTENT
        // extra.
        Intent mail = shadowOf(details).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("mailto:", mail.getDataString());
        // The address goes in EXTRA_EMAIL, while the URI itself stays a bare mailto: scheme.
        assertArrayEquals(new String[] {"mps@example.com"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
    }

    @Test
    public void logoutEndsTheRetirementSessionAndReturnsToTheChooser() throws Exception {
        LaunchActivity launch = chooser();
        String idToken = UserContext.MemberSession.instance.lastName;
        // Confirms the IAM token is accepted (200) before logout, so the 401 afterwards comes from
        // the logout itself.
        assertEquals(200, callWith(ApiConfig.getRolesPath(), idToken));
        // Selecting drawer item 8 starts the launch activity again.
        launch.navigation.controller.updateItem(8L);
        Intent back = shadowOf(launch).getNextStartedActivity();
        assertEquals(LaunchActivity.class.getName(), back.getComponent().getClassName());
        Robolectric.buildActivity(LaunchActivity.class, back).setup();
        // Setting up the restarted launch activity leaves the retirement flag cleared and the
        // session singleton null.
        assertFalse(AppTracker.isGrsLoggedIn());
        assertNull(UserContext.MemberSession.instance);
        // The backend may end the session asynchronously, so the check keeps calling until the
        // same token gets 401.
        assertTrue("the backend ends the session", AppStart.runUntil(() -> callWith(ApiConfig.getRolesPath(), idToken) == 401));
    }

    /**
     * The retirement session as the sign-in leaves it (LoginActivity.requestAccessToken, signIn,
     * loadRoles), through the same clients against the backend: the gateway token, the IAM token,
     * a correlation id, the client type and the signed-in flag.
     */
    private static void signIn() throws Exception {
        // The chained assignment installs a brand-new session as the singleton, so no field from
        // an earlier test carries over.
        UserContext.MemberSession session = UserContext.MemberSession.instance = new UserContext.MemberSession();
        // firstName receives the gateway access token fetched through TokenClient.
        session.firstName = new TokenClient(true).fetchToken().execute().body().getAccessToken();
        session.isVerified = true;
        // A fresh random UUID on each sign-in.
        session.middleName = UUID.randomUUID().toString();
        session.statusLabel = "SLX";
        IAMRequest request = new IAMRequest();
        Keys keys = new Keys();
        keys.setUsername("jordan.lee");
        keys.setPassword("Maple-Leaf-77");
        request.setType("identity");
        request.setKeys(keys);
        // lastName receives the IAM access token that OauthClient returns for the fixed test
        // member's identity keys; other tests read or replace this field to act on the IAM
        // session.
        session.lastName = new OauthClient().service.authenticate(ApiConfig.getOauthTokenPath(), request).execute().body().getAccessToken();
        // The signed-in flag is set last, after both tokens are in place.
        AppTracker.setGrsLoggedIn(true);
    }

    /** The chooser, whose side drawer the signed-in member opens. */
    private static LaunchActivity chooser() throws Exception {
        // Signs in before the launch activity is built, so it starts with the member's drawer.
        signIn();
        return Robolectric.buildActivity(LaunchActivity.class).setup().get();
    }

    /** The drawer's member item opens the member profile dashboard. */
    private static Activity openDashboard() throws Exception {
        LaunchActivity launch = chooser();
        // Drawer item 4 starts the member profile dashboard, whose intent is used to build it.
        launch.navigation.controller.updateItem(4L);
        Activity dashboard = Robolectric.buildActivity(com.teldelor.mobile.grs.memberProfile.dashboard.MemberProfileDashboardActivity.class,
                shadowOf(launch).getNextStartedActivity()).setup().get();
        // The dashboard's title must be the drawer item's string.
        assertEquals(dashboard.getString(R.string.drawer_item_profile), dashboard.getTitle().toString());
        return dashboard;
    }

    /** The answer of the backend to a call of this path made with this IAM token. */
    private int callWith(String path, String idToken) {
        // The IAM token goes in the x-Authorization header as a Bearer token against the backend's
        // base URL plus the path.
        okhttp3.Request call = new okhttp3.Request.Builder().url(backend.url() + path)
                .header("x-Authorization", "Bearer " + idToken).build();
        // try-with-resources closes the response; only its status code is returned, so a 401 is a
        // normal result, not an error.
        try (okhttp3.Response response = new okhttp3.OkHttpClient().newCall(call).execute()) {
            return response.code();
        } catch (java.io.IOException e) {
            // Wrapping in an unchecked exception lets callWith be used inside the runUntil
            // condition in the logout test.
            throw new java.io.UncheckedIOException(e);
        }
    }
}
