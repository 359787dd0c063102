/*
 * Drives the group-benefits screens as a signed-in member would. Each test builds an activity with
 * Robolectric, waits through AppStart.runUntil for the backend's data, taps a row or button, and
 * then checks the activity that starts or the text that shows. Two helpers carry state between
 * steps. tap lays a list out and returns the intent its row started, taking it off the shadow's
 * queue. installViewerOf registers a viewer app so that an intent to view a file type can resolve.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.teldelor.mobile.gbrs.SplashActivity;
import com.teldelor.mobile.grs.contactUs.activity.ContactUsActivity;

import java.net.HttpURLConnection;
import java.net.URL;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import ca.teldelor.MobileGBRS.R;

/**
 * The group-benefits home's jobs for the signed-in seeded member, against the backend replacement:
 * a claim's statement, the balances per person and service, the plan's contact details, the card's
 * wallet pass, and the card when the session has expired.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GbHomeJobsTest extends BackendJobs {
    @Before
    public void signedIn() throws Exception {
        // Runs before each test, so every screen opens with a group-benefits session already in
        // place.
        gbSignedIn();
    }

    /** The online claim's statement is its claim summary, the other claim's its explanation of benefits. */
    @Test
    public void aClaimsDetailOpensItsStatement() throws Exception {
        RecentClaimsActivity claims = Robolectric.buildActivity(RecentClaimsActivity.class).setup().get();
        RecyclerView list = claims.findViewById(R.id.recentClaimslistView);
        // The adapter is filled asynchronously. More than one row must exist because the loop
        // below taps rows 0 and 1.
        assertTrue(AppStart.runUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 1));
        // Without a registered PDF viewer, the statement's ACTION_VIEW intent for application/pdf
        // would have no app to resolve to.
        installViewerOf("application/pdf");
        // Paired by index: row 0 is expected to be claim 700102, whose PDF must contain the first
        // title, and row 1 claim 700101 with the second.
        String[] claimIds = {"700102", "700101"};
        String[] titles = {"(Online claim summary)", "(Explanation of benefits)"};
        for (int row = 0; row < claimIds.length; row++) {
            // tap takes the started intent off the queue, and the detail activity is built from
            // it, so it receives the tapped claim's extras.
            Activity detail = Robolectric.buildActivity(RecentClaimDetailsActivity.class, tap(claims, list, row)).setup().get();
            View statement = detail.findViewById(R.id.claimStatement);
            assertEquals(View.VISIBLE, statement.getVisibility());
            statement.performClick();
            // The statement is fetched before it is opened, so the view intent is waited for
            // rather than read at once.
            assertTrue(AppStart.runUntil(() -> shadowOf(detail).peekNextStartedActivity() != null));
            Intent open = shadowOf(detail).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, open.getAction());
            assertEquals("application/pdf", open.getType());
            String name = "000111222_12345_" + claimIds[row] + "_en.pdf";
            // The file name ends in the row's claim id, for example 000111222_12345_700102_en.pdf
            // for row 0. It must be absent from shared external storage and present in the app's
            // private files directory.
            assertFalse("no other app can read it", new java.io.File(android.os.Environment.getExternalStorageDirectory(), name).exists());
            java.io.File saved = new java.io.File(detail.getFilesDir(), name);
            String pdf = new String(java.nio.file.Files.readAllBytes(saved.toPath()));
            // Reading the bytes as text is enough to check the PDF header and the title that marks
            // the statement's kind for that row.
            assertTrue(pdf.startsWith("%PDF") && pdf.contains(titles[row]));
        }
    }

    @Test
    public void theCoverageTabShowsAServicesBalanceForTheMember() throws Exception {
        SpendingAccountTabActivity balances = open(SpendingAccountTabActivity.class, null);
        TabLayout tabs = balances.findViewById(R.id.simpleTabLayout);
        // The tabs are built once the data arrives. The test waits for both before selecting index
        // 1.
        assertTrue(AppStart.runUntil(() -> tabs.getTabCount() == 2));
        tabs.getTabAt(1).select();
        // The services list belongs to the selected tab's layout, so it is looked up inside the
        // wait until it exists and has rows.
        assertTrue(AppStart.runUntil(() -> {
            RecyclerView services = balances.findViewById(R.id.recycle_view_roles);
            return services != null && services.getAdapter() != null && services.getAdapter().getItemCount() > 0;
        }));
        RadioGroup persons = balances.findViewById(R.id.rg_member_list);
        // One radio button per covered person; the second child is checked against the expected
        // person's name.
        assertEquals(2, persons.getChildCount());
        assertEquals("Sam Martin", ((TextView) persons.getChildAt(1)).getText().toString());
        RecyclerView services = balances.findViewById(R.id.recycle_view_roles);
        int paramedical = -1;
        for (int i = 0; i < services.getAdapter().getItemCount(); i++) {
            // Each adapter position is matched against the presenter's static list of service
            // types. The loop keeps the last position whose type is PARAMEDICAL, and the value
            // stays -1 if none matches.
            paramedical = CoveredPersonsPresenter.getServiceTypes().get(i).equals("PARAMEDICAL") ? i : paramedical;
        }
        Intent serviceList = tap(balances, services, paramedical);
        assertEquals(ServiceListActivity2.class.getName(), serviceList.getComponent().getClassName());
        ServiceListActivity2 list = Robolectric.buildActivity(ServiceListActivity2.class, serviceList).setup().get();
        RecyclerView types = list.findViewById(R.id.search_recycle);
        assertTrue(AppStart.runUntil(() -> types.getAdapter() != null && types.getAdapter().getItemCount() > 0));
        Intent detail = tap(list, types, 0);
        ServiceDetailActivity service = Robolectric.buildActivity(ServiceDetailActivity.class, detail).setup().get();
        RecyclerView lines = service.findViewById(R.id.list_sub_service_detail);
        // measure(0, 0) passes UNSPECIFIED specs. With the layout call it creates view holders,
        // since findViewHolderForAdapterPosition returns null for rows never laid out.
        lines.measure(0, 0);
        lines.layout(0, 0, 1000, 1000);
        assertTrue(lines.getAdapter().getItemCount() > 0);
        String balance = ((TextView) lines.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_balance_value)).getText().toString();
        // The first line's balance must contain either amount. The actual text is the failure
        // message.
        assertTrue(balance, balance.contains("420") || balance.contains("750"));
    }

    @Test
    public void contactUsShowsThePlansContactDetails() throws Exception {
        ContactUsActivity contacts = Robolectric.buildActivity(ContactUsActivity.class).setup().get();
        // The region buttons use the ContactRegion ordinal as their view id, so the group-benefits
        // button is found by GB.ordinal().
        contacts.findViewById(ContactRegion.GB.ordinal()).performClick();
        // The click starts the details screen directly, so the intent is read without waiting.
        Intent details = shadowOf(contacts).getNextStartedActivity();
        assertEquals(ContactUsActivity2.class.getName(), details.getComponent().getClassName());
        Activity contact = Robolectric.buildActivity(ContactUsActivity2.class, details).setup().get();
        assertEquals("1-800-555-0100", ((TextView) contact.findViewById(R.id.phone_detail_phone)).getText().toString());
        assertEquals("Monday to Friday, 8 a.m. to 8 p.m. ET", ((TextView) contact.findViewById(R.id.phone_detail_hours)).getText().toString());
    }

    @Test
    public void theCardsWalletButtonOpensThePass() throws Exception {
        BenefitCardActivity card = Robolectric.buildActivity(BenefitCardActivity.class).setup().get();
        ImageView image = card.findViewById(R.id.benCard);
        // The card image is downloaded; the test waits until it is drawn before going on.
        assertTrue(AppStart.runUntil(() -> image.getDrawable() != null));
        installViewerOf("application/pkpass");
        // the card's download thread polls once a second: it has ended when a member taps the wallet
        Thread.sleep(1500);
        card.findViewById(R.id.appleWallet).performClick();
        assertTrue(AppStart.runUntil(() -> shadowOf(card).peekNextStartedActivity() != null));
        assertEquals("application/pkpass", shadowOf(card).getNextStartedActivity().getType());
        // The pass file must hold data, and its parent must be the app's files directory.
        assertTrue(BenefitCardActivity.getExternalPkpassFile(card).length() > 0);
        assertEquals("kept in the app's own storage", card.getFilesDir(), BenefitCardActivity.getExternalPkpassFile(card).getParentFile());
    }

    @Test
    public void anExpiredSessionOnTheCardLeadsBackToTheStart() throws Exception {
        // Revokes the current access token directly on the backend with a bodiless POST, so the
        // card's next request is refused as an expired session.
        HttpURLConnection revoke = (HttpURLConnection) new URL(backend.url() + "/v2/mobile/oauth/ca/revoke").openConnection();
        revoke.setRequestMethod("POST");
        revoke.setDoOutput(true);
        revoke.setRequestProperty("Authorization", "Bearer " + UserContext.instance.accessToken);
        revoke.getOutputStream().close();
        assertEquals(200, revoke.getResponseCode());
        BenefitCardActivity card = Robolectric.buildActivity(BenefitCardActivity.class).setup().get();
        // The refusal arrives asynchronously and shows as an alert dialog.
        assertTrue(AppStart.runUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null));
        AlertDialog expired = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(card.getString(R.string.SessionExpired_Web_Msg), shadowOf(expired).getMessage().toString());
        // The group-benefits sign-in is already cleared while the dialog is still showing, before
        // the member acknowledges it.
        assertFalse(AppTracker.isGbLoggedIn());
        expired.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Acknowledging the dialog must start SplashActivity, leading back to the start.
        assertTrue(AppStart.runUntil(() -> shadowOf(card).peekNextStartedActivity() != null));
        assertEquals(SplashActivity.class.getName(), shadowOf(card).getNextStartedActivity().getComponent().getClassName());
    }

    /** An app on the device that views files of the type. */
    private static void installViewerOf(String type) throws Exception {
        // Granting the storage permission means the later check that nothing lands in shared
        // storage cannot pass merely because writing there was denied.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ComponentName viewer = new ComponentName("file.viewer", "file.viewer.ViewerActivity");
        // Registers an activity under its own package, then gives it an ACTION_VIEW filter with
        // the DEFAULT category and the MIME type, which an implicit view intent for that type
        // needs to match.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(viewer);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataType(type);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(viewer, filter);
    }

    /** Lays the list out, taps the row at the position and returns the screen it starts. */
    private static Intent tap(Activity activity, RecyclerView list, int position) throws Exception {
        list.measure(0, 0);
        // Rows exist as views only after measure and layout. A 2000-pixel height leaves room for
        // the low positions the tests tap.
        list.layout(0, 0, 1000, 2000);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        // The click may start the screen only after async work, so the next intent is peeked until
        // present.
        assertTrue("row " + position + " opens a screen", AppStart.runUntil(() -> shadowOf(activity).peekNextStartedActivity() != null));
        // getNextStartedActivity removes the intent, so a later peek on the same activity sees
        // only screens started afterwards.
        return shadowOf(activity).getNextStartedActivity();
    }
}
