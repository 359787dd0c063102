/*
 * Most tests use the signed-in member to open a claim form from the landing screen, fill it
 * through the same screens a user would use, then read the result back from the backend
 * replacement and the app. The private helpers chain in that order: openForm or openOther, then
 * pickPatient, pickProvider or pickService, then the expense helpers, attach and
 * chooseReimbursement, and last submit or confirm, submitted, assertStored and
 * assertRecentClaimsShow. Screens are opened with BackendJobs.open so they are closed after the
 * test, and started() consumes Robolectric's queue of started intents to find the next screen.
 * Asynchronous answers are awaited with AppStart.runUntil, which idles the main looper for up to
 * five seconds. A claim's expenses live in the static ClaimSession, which every screen shares.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.Configuration;
import androidx.work.WorkManager;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.teldelor.mobile.gb.models.submitclaim.Provider;
import com.teldelor.mobile.gb.submitclaim.viewmodels.ProcessAttachmentSelection;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.Executors;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import ca.teldelor.MobileGBRS.R;

/**
 * Submitting a claim (J7-J11) of each type from the claim landing screen against the backend
 * replacement: the form, its patient, expenses, attachment and reimbursement, the confirmation
 * screen, the claim as the backend stored it and the confirmation number shown, then the claim in
 * the recent claims; and the form's rules and the server's error lines.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ClaimJobsTest extends BackendJobs {
    /** The seeded member's spouse, a covered person other than the member. */
    private static final String SPOUSE = "Sam Martin";

    /**
     * Runs before each test so the claim screens find the group-benefits member signed in; the
     * intent of the screen that sign-in opens is not needed here.
     */
    @Before
    public void signedIn() throws Exception {
        gbSignedIn();
    }

    @Test
    public void aDentalClaimIsSubmittedToAConfirmationNumberAndShowsInRecentClaims() throws Exception {
        // openForm returns a plain Activity, so the cast fails the test if the dental tile opens
        // any form other than DentalClaimActivity.
        DentalClaimActivity form = (DentalClaimActivity) openForm(R.id.item_dental);
        pickPatient(form, SPOUSE);
        pickProvider(form);
        addDentalExpense(form, "100");
        addDentalExpense(form, "60");
        attach(form);
        chooseReimbursement(form);

        // confirm sends the claim and yields the intent for the submitted screen; submitted opens
        // that screen and returns the confirmation number it shows.
        int number = submitted(confirm(form));
        assertStored(number, 100, 60);
        assertRecentClaimsShow(number);
    }

    @Test
    public void aParamedicalClaimIsSubmittedToAConfirmationNumberAndShowsInRecentClaims() throws Exception {
        ParamedicalClaimActivity form = (ParamedicalClaimActivity) openForm(R.id.item_paramedical);
        // A null service takes the first row of the service list.
        pickService(form, null);
        pickPatient(form, SPOUSE);
        pickProvider(form);
        addExpense(form, "80", "Treatment");
        addExpense(form, "45", "Assessment");
        assertEquals("the form lists its expenses", 2, form.recycle_view_expenses.getAdapter().getItemCount());
        attach(form);
        chooseReimbursement(form);

        int number = submitted(confirm(form));
        assertStored(number, 80, 45);
        assertRecentClaimsShow(number);
    }

    @Test
    public void aHealthClaimOfOneItemIsSubmitted() throws Exception {
        HealthClaimActivity form = (HealthClaimActivity) openForm(R.id.item_health);
        form.paramedical_service_select.performClick();
        // The health form's service field opens HealthClaimSelectionActivity rather than the plain
        // service list used by the paramedical form.
        Intent pick = started(HealthClaimSelectionActivity.class);
        HealthClaimSelectionActivity services = open(HealthClaimSelectionActivity.class, pick);
        RecyclerView list = services.findViewById(R.id.component_other_equipments).findViewById(R.id.list_expenses_types);
        // Row 1 of the equipment list is the service whose note the next assertions expect.
        tapRow(list, 1);
        // Robolectric does not hand a started screen's result back by itself, so the selection
        // screen's result intent is delivered to the form as the answer to the pick intent.
        shadowOf(form).receiveResult(pick, Activity.RESULT_OK, shadowOf(services).getResultIntent());
        // Custom orthotics shows the server's note under the service.
        TextView note = form.findViewById(R.id.extra_text);
        // The note comes with the server's data, so the test waits for it to be shown before
        // reading it.
        assertTrue(AppStart.runUntil(() -> note.isShown()));
        assertEquals("Custom orthotics need a prescription from a physician or podiatrist.", note.getText().toString());
        pickPatient(form, SPOUSE);
        // A health claim is for one item: the form takes no second expense.
        addExpense(form, "120", null);
        assertFalse(form.add_expns.isEnabled());
        chooseReimbursement(form);

        assertStored(submitted(confirm(form)), 120);
    }

    @Test
    public void aVisionClaimNeedsItsReceiptAndIsSubmitted() throws Exception {
        VisionClaimActivity form = (VisionClaimActivity) openForm(R.id.item_vision);
        pickPatient(form, SPOUSE);
        // The vision form takes the provider name as typed text, so it is set directly instead of
        // through pickProvider.
        form.provider_name_select.setText("Clear Sight Optical");
        addExpense(form, "150", null);
        addExpense(form, "90", null);
        chooseReimbursement(form);
        assertFalse("the receipt is required", form.btn_submit.isEnabled());
        // Attaching the receipt is the last missing part, after which the wait in submit finds the
        // submit button enabled.
        attach(form);

        assertStored(submitted(confirm(form)), 150, 90);
    }

    @Test
    public void aWellnessClaimTotalsItsExpensesAndIsSubmittedWithoutAReimbursementChoice() throws Exception {
        WellnessClaimActivity form = (WellnessClaimActivity) openForm(R.id.item_wellness);
        pickPatient(form, SPOUSE);
        addExpense(form, "40", null);
        addExpense(form, "25", null);
        // 40 + 25 = 65, compared through AmountFormatter so the test follows the app's currency
        // format rather than a fixed string.
        assertEquals(AmountFormatter.formatCurrency(65.0), form.lbl_total_amt_expense.getText().toString());

        // No chooseReimbursement call here: the wellness form's submit has to become enabled
        // without one, or the wait in submit fails.
        assertStored(submitted(confirm(form)), 40, 25);
    }

    @Test
    public void aClaimEstimateUploadsThePlanAndIsSubmitted() throws Exception {
        ClaimFormActivity form = openOther("ESTIMATE", ClaimEstimateActivity.class);
        pickPatient(form, SPOUSE);
        attach(form);
        chooseReimbursement(form);

        // The estimate has no expenses, so assertStored is given no amounts and expects zero lines
        // and a total of 0.
        assertStored(submitted(confirm(form)));
    }

    @Test
    public void anOutOfCountryClaimIsSubmitted() throws Exception {
        ClaimFormActivity form = openOther("OUTOFCOUNTRYPROVINCE", OutOfCountryActivity.class);
        pickPatient(form, SPOUSE);
        // One bill: the out-of-country form takes no second expense.
        addExpense(form, "300", null);
        assertFalse(form.add_expns.isEnabled());
        chooseReimbursement(form);

        assertStored(submitted(confirm(form)), 300);
    }

    @Test
    public void thePreviousClaimAuditSendsItsDocuments() throws Exception {
        ClaimFormActivity form = openOther("AUDITFORAPREVIOUSCLAIM", PreviousClaimAuditActivity.class);
        pickPatient(form, SPOUSE);
        attach(form);
        // A tapped document is fetched back from the server and opens.
        tapRow(form.findViewById(R.id.recycle_view_attachments), 0);
        // A one-slot array lets the lambda hand the matching intent out. The loop drains every
        // started intent until a view intent turns up, discarding the others.
        Intent[] opened = new Intent[1];
        assertTrue("the document opens", AppStart.runUntil(() -> {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            return next != null && Intent.ACTION_VIEW.equals((opened[0] = next).getAction());
        }));
        // The document goes to the viewer as a content URI with read permission granted, not as a
        // file path.
        assertEquals("the viewer reads it through the app's provider", "content", opened[0].getData().getScheme());
        assertTrue((opened[0].getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);

        assertStored(submitted(confirm(form)));
    }

    @Test
    public void withoutAReimbursementTheClaimCannotBeSent() throws Exception {
        // No patient is picked and no reimbursement is chosen; the provider and one expense alone
        // must leave submit disabled.
        DentalClaimActivity form = (DentalClaimActivity) openForm(R.id.item_dental);
        pickProvider(form);
        addDentalExpense(form, "100");

        assertFalse(form.btn_submit.isEnabled());
        // The disabled button is clicked anyway. Every started intent is then drained and none may
        // name ConfirmationActivity, showing that nothing opened the confirmation.
        form.btn_submit.performClick();
        for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            assertFalse(ConfirmationActivity.class.getName().equals(next.getComponent().getClassName()));
        }
    }

    @Test
    public void aRefusedParamedicalClaimShowsTheServersErrorLineOnItsExpense() throws Exception {
        ParamedicalClaimActivity form = (ParamedicalClaimActivity) openForm(R.id.item_paramedical);
        pickService(form, null);
        pickProvider(form);
        addExpense(form, "600", "Treatment");
        addExpense(form, "100", "Treatment");
        chooseReimbursement(form);

        ConfirmationActivity confirmation = submit(form);
        // After the refusal the confirmation screen finishes itself, which brings the form back.
        assertTrue("the form is shown again", AppStart.runUntil(confirmation::isFinishing));
        // The backend replacement's answer puts an error line on the first expense's fee and none
        // on the second, as read from the static ClaimSession.
        assertEquals("feeCharged", ClaimSession.expenses.get(0).getInError().get(0).getFieldInError());
        assertTrue(ClaimSession.expenses.get(1).getInError().isEmpty());
        // The form's controller is found among the opened screens, then paused and resumed, as it
        // would be when the confirmation closes over it, before its rows are inspected.
        for (ActivityController<?> screen : screens) {
            if (screen.get() == form) {
                screen.pause().resume();
            }
        }
        RecyclerView rows = form.recycle_view_expenses;
        // Measuring, then laying out in a tall box, makes the RecyclerView create and bind holders
        // for both rows; without it findViewHolderForAdapterPosition returns null.
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 3000);
        assertEquals(View.VISIBLE, rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.err_spacer).getVisibility());
        assertEquals(View.GONE, rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.err_spacer).getVisibility());
    }

    @Test
    public void anExpenseOverTheLimitShowsTheLimitMessageAndTheServersErrorLineComesBackToIt() throws Exception {
        DentalClaimActivity form = (DentalClaimActivity) openForm(R.id.item_dental);
        pickProvider(form);
        addDentalExpense(form, "1500");
        // A 1500 fee shows the form's limit message at once, before anything is sent.
        assertEquals(View.VISIBLE, form.expense_daily_limit_err.getVisibility());
        assertTrue(form.expense_daily_limit_err.getText().length() > 0);
        chooseReimbursement(form);

        ConfirmationActivity confirmation = submit(form);
        assertTrue("the form is shown again", AppStart.runUntil(confirmation::isFinishing));
        // The form still lets the claim reach the backend, whose refusal puts feeCharged on that
        // same expense.
        assertEquals("feeCharged", ClaimSession.expenses.get(0).getInError().get(0).getFieldInError());
    }

    @Test
    public void aLengthListLeftOpenWhileItsScreenIsRecreatedStillPicks() throws Exception {
        ParamedicalClaimActivity form = (ParamedicalClaimActivity) openForm(R.id.item_paramedical);
        pickService(form, "Psychology");
        pickProvider(form);
        // Tapping the length field shows a dialog fragment; idling lets its transaction run before
        // the screen is recreated.
        openExpense(form).findViewById(R.id.ac_select_length_input).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The expense screen is the last one opened. recreate tears it down and builds a new
        // instance, and the restored dialog must still write its pick into the new screen's field.
        AddExpenseActivity visit = (AddExpenseActivity) screens.get(screens.size() - 1).recreate().get();
        tapRow(shownDialog(visit).findViewById(R.id.radio_list), 1);
        assertEquals(visit.getResources().getStringArray(R.array.expenseDuration)[1],
                ((EditText) visit.findViewById(R.id.ac_select_length_input)).getText().toString());
    }

    @Test
    public void aVisitsLengthAndARentalsDateRangeReachTheBackendWithTheClaims() throws Exception {
        ParamedicalClaimActivity visitForm = (ParamedicalClaimActivity) openForm(R.id.item_paramedical);
        pickService(visitForm, "Psychology");
        pickProvider(visitForm);
        AddExpenseActivity visit = openExpense(visitForm);
        // For Psychology the length field is shown and the rent-or-buy field hidden; for
        // Wheelchair below it is the other way round.
        assertEquals(View.VISIBLE, visit.findViewById(R.id.layout_length_parent).getVisibility());
        assertEquals(View.GONE, visit.findViewById(R.id.select_health_rent_buy_layout).getVisibility());
        visit.findViewById(R.id.ac_select_length_input).performClick();
        RecyclerView lengths = shownDialog(visit).findViewById(R.id.radio_list);
        lengths.measure(0, 0);
        lengths.layout(0, 0, 1000, 3000);
        // Row 0 of the dialog's list is the first entry of the expenseDuration array, which
        // becomes the field's text and later the lengthOfVisit sent.
        lengths.findViewHolderForAdapterPosition(0).itemView.performClick();
        String length = visit.getResources().getStringArray(R.array.expenseDuration)[0];
        assertEquals(length, ((EditText) visit.findViewById(R.id.ac_select_length_input)).getText().toString());
        ((EditText) visit.findViewById(R.id.date_view).findViewById(R.id.date_input)).setText("Dec 1, 2026");
        // enterAmountAndAdd waits for exactly one expense in the session, so it only fits a form's
        // first expense; for the rental form below, the session must be empty again after the
        // visit claim was sent.
        enterAmountAndAdd(visit, "90");
        chooseReimbursement(visitForm);
        // The confirmation number is kept so each claim can be found later among the member's
        // claims at the backend.
        int visitNumber = confirm(visitForm).getIntExtra("ConfirmationNumber", 0);

        ParamedicalClaimActivity rentalForm = (ParamedicalClaimActivity) openForm(R.id.item_paramedical);
        pickService(rentalForm, "Wheelchair");
        pickProvider(rentalForm);
        AddExpenseActivity rental = openExpense(rentalForm);
        assertEquals(View.GONE, rental.findViewById(R.id.layout_length_parent).getVisibility());
        rental.findViewById(R.id.select_health_rent_buy_input).performClick();
        // Choosing rent swaps the single date for a start date and an end date.
        shownDialog(rental).findViewById(R.id.rent).performClick();
        assertEquals(View.VISIBLE, rental.findViewById(R.id.rangedate_view).getVisibility());
        assertEquals(View.GONE, rental.findViewById(R.id.date_view).getVisibility());
        ((EditText) rental.findViewById(R.id.start_date_input)).setText("Nov 2, 2026");
        ((EditText) rental.findViewById(R.id.end_date_input)).setText("Nov 20, 2026");
        enterAmountAndAdd(rental, "120");
        chooseReimbursement(rentalForm);
        int rentalNumber = confirm(rentalForm).getIntExtra("ConfirmationNumber", 0);

        JsonObject visitLine = submittedLine(visitNumber);
        assertEquals(length, visitLine.get("lengthOfVisit").getAsString());
        assertFalse(visitLine.has("purchaseOption"));
        JsonObject rentalLine = submittedLine(rentalNumber);
        // The rental line carries purchase option R, its two dates in year-month-day form and no
        // length. The visit line above carries the length label and no purchase option.
        assertEquals("R", rentalLine.get("purchaseOption").getAsString());
        assertEquals("2026-11-02", rentalLine.get("fromDate").getAsString());
        assertEquals("2026-11-20", rentalLine.get("toDate").getAsString());
        assertFalse(rentalLine.has("lengthOfVisit"));
    }

    @Test
    public void otherCoverageShowsItsQuestionsAndAnotherPatientClearsThemWithTheExpenses() throws Exception {
        ParamedicalClaimActivity form = (ParamedicalClaimActivity) openForm(R.id.item_paramedical);
        pickService(form, null);
        pickProvider(form);
        addExpense(form, "80", "Treatment");
        // The current member name is kept to check later that the patient really changed.
        String member = form.ac_select_member.getText().toString();

        form.other_coverage_question.performClick();
        assertEquals(View.VISIBLE, form.other_coverage_third_question.getVisibility());
        assertEquals(View.VISIBLE, form.other_coverage_fourth_question.getVisibility());
        assertEquals(View.VISIBLE, form.add_other_cvrg.getVisibility());

        form.ac_select_member.performClick();
        AlertDialog patients = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView names = patients.getListView();
        // Item 1 is picked; the later check that the name changed relies on it differing from the
        // shown member.
        names.performItemClick(null, 1, 1);
        patients.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The latest dialog must be a different one from the picker, showing that a change of
        // patient is asked about before it takes effect.
        AlertDialog confirmation = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue("changing the patient asks first", confirmation != patients);
        confirmation.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(member.equals(form.ac_select_member.getText().toString()));
        // The new name must agree between the field and the shared view model's covered person.
        assertEquals(form.ac_select_member.getText().toString(), form.sharedViewModel.getValue().getCoveredPersonsLiveData().getValue().getName());
        assertFalse(form.other_coverage_question.isChecked());
        assertEquals(View.GONE, form.other_coverage_third_question.getVisibility());
        assertEquals(View.GONE, form.other_coverage_fourth_question.getVisibility());
        assertEquals(View.GONE, form.add_other_cvrg.getVisibility());
        // Confirming the change also cleared the coverage answers and the expenses held in the
        // static ClaimSession.
        assertTrue(ClaimSession.expenses.isEmpty());
    }

    @Test
    public void aPatientPickedButNotConfirmedIsNotShown() throws Exception {
        DentalClaimActivity form = (DentalClaimActivity) openForm(R.id.item_dental);
        String member = form.ac_select_member.getText().toString();
        form.ac_select_member.performClick();
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        // A name is chosen in the list but the dialog is cancelled instead of confirmed, so
        // neither the field nor the view model may take it.
        pickItem(picker, SPOUSE);
        picker.cancel();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(member, form.ac_select_member.getText().toString());
        assertEquals(member, form.sharedViewModel.getValue().getCoveredPersonsLiveData().getValue().getName());
    }

    @Test
    public void theCameraWorkerRemovesTheCapturedPhotoThroughWorkManager() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // WorkManager must be initialised before getInstance is called; initWorkManager does it
        // once for the run.
        initWorkManager(context);
        File photo = new File(context.getCacheDir(), "capture.jpg");
        assertTrue(photo.createNewFile());
        androidx.work.OneTimeWorkRequest request = new androidx.work.OneTimeWorkRequest.Builder(
                com.teldelor.mobile.gb.submitclaim.workers.CameraCaptureWorker.class)
                .setInputData(new androidx.work.Data.Builder().putString("FilePath", photo.getPath()).build())
                .build();
        // getResult().get() waits only until the request is enqueued; the runUntil below waits for
        // the work itself to finish.
        WorkManager.getInstance(context).enqueue(request).getResult().get();
        assertTrue(AppStart.runUntil(() -> workState(context, request).isFinished()));
        assertEquals(androidx.work.WorkInfo.State.SUCCEEDED, workState(context, request));
        // The worker's success shows in the captured file having been deleted.
        assertFalse(photo.exists());
    }

    /**
     * Future.get throws checked exceptions, which a BooleanSupplier lambda cannot throw; they are
     * rethrown as AssertionError so a failed lookup fails the test.
     */
    private static androidx.work.WorkInfo.State workState(Context context, androidx.work.WorkRequest request) {
        try {
            return WorkManager.getInstance(context).getWorkInfoById(request.getId()).get().getState();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Opens the landing screen and taps the tile; returns the claim form it opens, its members loaded. */
    private Activity openForm(int tile) throws Exception {
        // started(null) accepts any intent whose class name ends with ClaimActivity, so each
        // tile's own form type is found without naming it.
        tapTile(tile);
        return form(started(null));
    }

    /** The landing screen's "other" tile, then the claim type of that code in its list. */
    private ClaimFormActivity openOther(String code, Class<? extends ClaimFormActivity> type) throws Exception {
        tapTile(R.id.item_other_native);
        OtherClaimPickerActivity picker = open(OtherClaimPickerActivity.class, started(OtherClaimPickerActivity.class));
        // The row tapped is the index of the matching type in ClaimSession's list, which relies on
        // the picker listing the types in that order. A code that is absent taps nothing, and the
        // started call below then fails after its wait.
        List<com.teldelor.mobile.gb.models.submitclaim.ClaimType> types = ClaimSession.getClaimTypesB();
        for (int i = 0; i < types.size(); i++) {
            if (code.equals(types.get(i).getServiceCode())) {
                tapRow(picker.findViewById(R.id.list_other_claim_types), i);
            }
        }
        return form(started(type));
    }

    private static void tapTile(int tile) throws Exception {
        // Each call opens a fresh landing screen; the wait covers a tile that is not yet visible
        // when the screen first appears.
        SubmitClaimLandingActivity landing = open(SubmitClaimLandingActivity.class, null);
        View item = landing.findViewById(tile);
        assertTrue(AppStart.runUntil(() -> item.getVisibility() == View.VISIBLE));
        item.performClick();
    }

    private static ClaimFormActivity form(Intent intent) throws Exception {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        ClaimFormActivity form = (ClaimFormActivity) open(type, intent);
        // The member field is filled in asynchronously, and later helpers read and change it, so
        // it must be set first.
        assertTrue("the member is filled in", AppStart.runUntil(() -> form.ac_select_member.getText().length() > 0));
        return form;
    }

    private static void tapRow(RecyclerView list, int position) throws Exception {
        // Waits until the list has an adapter with a row at that position, since rows come from
        // asynchronous loads.
        assertTrue(AppStart.runUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > position));
        list.scrollToPosition(position);
        // measure(0, 0) passes an unspecified spec. The fixed 1000 by 3000 layout then gives the
        // RecyclerView room to create and bind the holder that findViewHolderForAdapterPosition
        // must return.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 3000);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** The member field's picker: the covered person of that name is chosen and confirmed. */
    private static void pickPatient(ClaimFormActivity form, String name) {
        form.ac_select_member.performClick();
        // The member field's click shows an AlertDialog with a list, and ShadowDialog gives the
        // latest one shown.
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        pickItem(picker, name);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(name, form.ac_select_member.getText().toString());
    }

    /** Taps the dialog's list item of that text. */
    private static void pickItem(AlertDialog dialog, String text) {
        ListView items = dialog.getListView();
        // position stays -1 when no item matches; with several matches the last one wins, because
        // each match overwrites it.
        int position = -1;
        for (int i = 0; i < items.getCount(); i++) {
            position = text.equals(String.valueOf(items.getItemAtPosition(i))) ? i : position;
        }
        assertTrue("offers " + text, position >= 0);
        // Passes a null view, with the position as both position and id, to the list's item click
        // handling.
        items.performItemClick(null, position, position);
    }

    /** The member's previous provider, as the provider list hands it to the form. */
    private static void pickProvider(ClaimFormActivity form) throws Exception {
        assertTrue(AppStart.runUntil(() -> ClaimSession.getProvidersLiveData().getValue() != null));
        List<Provider> previous = ClaimSession.getProvidersLiveData().getValue();
        // The provider is set on the shared view model directly instead of through the provider
        // screen; the first of the previous providers is used.
        form.sharedViewModel.getValue().setSelectedProvider(previous.get(0));
        // Both the enabled add button and the provider name in the field show that the form took
        // the new provider.
        assertTrue(AppStart.runUntil(() -> form.add_expns.isEnabled() && form.provider_name_select.getText().length() > 0));
    }

    /** The service field opens the service list; the service named (else the first) is picked and comes back to the form. */
    private static void pickService(ClaimFormActivity form, String service) throws Exception {
        form.paramedical_service_select.performClick();
        Intent pick = started(ServiceListActivity2.class);
        ServiceListActivity2 services = open(ServiceListActivity2.class, pick);
        RecyclerView list = services.findViewById(R.id.search_recycle);
        assertTrue(AppStart.runUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0));
        list.measure(0, 0);
        list.layout(0, 0, 1000, 3000);
        int row = 0;
        // When a service name is given, every laid-out row is searched and the last row showing
        // that text wins; with a null name, row 0 is used.
        for (int i = 0; service != null && i < list.getAdapter().getItemCount(); i++) {
            row = shows(list.findViewHolderForAdapterPosition(i).itemView, service) ? i : row;
        }
        // Fails when the named service was not found, since row would otherwise stay 0 and pick a
        // different service.
        assertTrue("lists " + service, service == null || shows(list.findViewHolderForAdapterPosition(row).itemView, service));
        list.findViewHolderForAdapterPosition(row).itemView.performClick();
        // The service list's result is delivered to the form by hand, as in the health test.
        shadowOf(form).receiveResult(pick, Activity.RESULT_OK, shadowOf(services).getResultIntent());
        assertTrue(form.paramedical_service_select.getText().length() > 0);
    }

    /** The plain expense screen: its expense type (when given, picked from the types offered), a date and an amount. */
    private static void addExpense(ClaimFormActivity form, String amount, String type) throws Exception {
        // The count taken before the add lets the final wait detect exactly one new expense in the
        // session.
        int count = ClaimSession.expenses.size();
        assertTrue(AppStart.runUntil(() -> form.add_expns.isEnabled()));
        form.add_expns.performClick();
        Intent intent = started(AddExpenseActivity.class);
        AddExpenseActivity expense = open(AddExpenseActivity.class, intent);
        // With a type, the expense-type field's dialog is opened and the item of that text picked;
        // without one, the field is left as it is.
        if (type != null) {
            expense.findViewById(R.id.ac_select_expense_input).performClick();
            pickItem((AlertDialog) ShadowDialog.getLatestDialog(), type);
        }
        ((EditText) expense.findViewById(R.id.date_view).findViewById(R.id.date_input)).setText("Dec 1, 2026");
        ((EditText) expense.findViewById(R.id.lbl_amt_edit)).setText(amount);
        // The next button must already be enabled once type, date and amount are filled. The added
        // expense reaches ClaimSession asynchronously, hence the wait after the click.
        assertTrue(expense.findViewById(R.id.ac_next).isEnabled());
        expense.findViewById(R.id.ac_next).performClick();
        assertTrue(AppStart.runUntil(() -> ClaimSession.expenses.size() == count + 1));
    }

    /** The view is, or holds, a text view showing the text. */
    private static boolean shows(View view, String text) {
        // True if this view is a text view with exactly that text, or if any descendant is; the
        // loop only runs for view groups.
        boolean found = view instanceof TextView && text.equals(String.valueOf(((TextView) view).getText()));
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            found |= shows(((android.view.ViewGroup) view).getChildAt(i), text);
        }
        return found;
    }

    private static AddExpenseActivity openExpense(ClaimFormActivity form) throws Exception {
        // No wait for the add button here: each caller has already waited for it in pickProvider.
        form.add_expns.performClick();
        return open(AddExpenseActivity.class, started(AddExpenseActivity.class));
    }

    private static void enterAmountAndAdd(AddExpenseActivity expense, String amount) throws Exception {
        ((EditText) expense.findViewById(R.id.lbl_amt_edit)).setText(amount);
        expense.findViewById(R.id.ac_next).performClick();
        assertTrue(AppStart.runUntil(() -> ClaimSession.expenses.size() == 1));
    }

    /** The dialog fragment the screen shows last, once its transaction ran. */
    private static View shownDialog(AppCompatActivity screen) {
        // Idling runs the pending fragment transaction, so the dialog fragment is in the manager's
        // list and its view exists when requireView is called.
        shadowOf(Looper.getMainLooper()).idle();
        List<Fragment> shown = screen.getSupportFragmentManager().getFragments();
        return shown.get(shown.size() - 1).requireView();
    }

    /** The first expense line of the claim as the backend received it, read from the member's claims. */
    private JsonObject submittedLine(int number) throws Exception {
        // The claims list is read straight from the backend with a fresh access token from its
        // token service, apart from the app's own session.
        HttpURLConnection connection = (HttpURLConnection) new URL(backend.url() + "/v1/mobile/group_benefits/ca/benefits/claims").openConnection();
        connection.setRequestProperty("Authorization", "Bearer " + gbAccessToken(backend));
        JsonArray claims = JsonParser.parseReader(new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8))
                .getAsJsonObject().getAsJsonArray("claims");
        for (JsonElement claim : claims) {
            // Claims are matched by id, as a string, against the confirmation number. Only the
            // first paramedical line is returned, which is enough since each claim checked this
            // way has one expense.
            if (String.valueOf(number).equals(claim.getAsJsonObject().get("id").getAsString())) {
                return claim.getAsJsonObject().getAsJsonObject("submission").getAsJsonArray("paramedicalClaimLines").get(0).getAsJsonObject();
            }
        }
        throw new AssertionError("claim " + number + " is not at the backend");
    }

    private static void addDentalExpense(ClaimFormActivity form, String fee) throws Exception {
        // Like addExpense, but through the dental expense screen with its own date and fee fields,
        // and without waiting for the add button first.
        int count = ClaimSession.expenses.size();
        form.add_expns.performClick();
        Intent intent = started(DentalExpenseActivity.class);
        DentalExpenseActivity expense = open(DentalExpenseActivity.class, intent);
        ((EditText) expense.findViewById(R.id.dental_exp_service_date_view).findViewById(R.id.date_input)).setText("Dec 1, 2026");
        ((EditText) expense.findViewById(R.id.dental_exp_dentist_fee_text)).setText(fee);
        expense.findViewById(R.id.ac_next).performClick();
        assertTrue(AppStart.runUntil(() -> ClaimSession.expenses.size() == count + 1));
    }

    /** A receipt photo goes through WorkManager (EncodeImageWorker) and is uploaded to the server. */
    private static void attach(ClaimFormActivity form) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        initWorkManager(context);
        // A small 20 by 20 PNG is written to the cache folder as the receipt file.
        File photo = new File(context.getCacheDir(), "receipt.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The file is handed to ProcessAttachmentSelection; the wait below passes once the form's
        // attachment list holds exactly one row.
        ProcessAttachmentSelection.INSTANCE.addAttachment("receipt.png", photo.getPath(), false, true, false, false, "image/png");
        RecyclerView attachments = form.findViewById(R.id.recycle_view_attachments);
        assertTrue("the uploaded attachment is listed", AppStart.runUntil(() -> attachments.getAdapter() != null && attachments.getAdapter().getItemCount() == 1));
    }

    /**
     * The next screen started of the type (any claim form when null), skipping others started
     * meanwhile (the sign-in's home menu opens from its server calls' answers).
     */
    private static Intent started(Class<?> type) throws InterruptedException {
        Intent[] found = new Intent[1];
        assertTrue("opens " + type, AppStart.runUntil(() -> {
            // Each getNextStartedActivity call removes an intent from Robolectric's queue, so
            // non-matching screens are dropped for good. An intent without a component counts as
            // the empty name and matches nothing.
            for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                String name = next.getComponent() == null ? "" : next.getComponent().getClassName();
                // A null type matches any class name ending in ClaimActivity; otherwise the full
                // class name must equal the type's.
                if (type == null ? name.endsWith("ClaimActivity") : type.getName().equals(name)) {
                    found[0] = next;
                    return true;
                }
            }
            return false;
        }));
        return found[0];
    }

    /**
     * WorkManager on threads of its own (its database refuses the main thread), as
     * WorkRequestBuilderTest sets it up; once per process, as WorkManager allows.
     */
    private static void initWorkManager(Context context) {
        try {
            // Single-thread executors on daemon threads keep WorkManager's database work off the
            // main thread.
            WorkManager.initialize(context, new Configuration.Builder()
                    .setExecutor(Executors.newSingleThreadExecutor(daemon()))
                    .setTaskExecutor(Executors.newSingleThreadExecutor(daemon()))
                    .build());
        } catch (IllegalStateException alreadyInitialized) {
            // set up by an earlier test of this run
        }
    }

    private static java.util.concurrent.ThreadFactory daemon() {
        // Daemon threads do not keep the test JVM from exiting.
        return runnable -> {
            Thread thread = new Thread(runnable);
            thread.setDaemon(true);
            return thread;
        };
    }

    /** The reimbursement field opens its screen; the health plan is picked and saved. */
    private static void chooseReimbursement(ClaimFormActivity form) throws Exception {
        form.ac_select_reimburse.performClick();
        Intent intent = started(ReimbursementActivity.class);
        ReimbursementActivity reimbursement = open(ReimbursementActivity.class, intent);
        View healthPlan = reimbursement.findViewById(R.id.radio_health_plan);
        // The choices take taps once the options have come (the single-plan box then gone).
        View singlePlan = reimbursement.findViewById(R.id.single_choice);
        assertTrue(AppStart.runUntil(() -> healthPlan.isShown() && singlePlan.getVisibility() == View.GONE));
        healthPlan.performClick();
        // Saving returns the choice to the form, whose reimbursement field then shows it; the wait
        // covers that hand-off.
        reimbursement.findViewById(R.id.ac_save).performClick();
        assertTrue("the choice is back in the form", AppStart.runUntil(() -> form.ac_select_reimburse.getText().length() > 0));
    }

    /** Submit opens the confirmation; agreeing and submitting sends the claim; returns the screen that follows. */
    private static Intent confirm(ClaimFormActivity form) throws Exception {
        submit(form);
        // The ConfirmationActivity from submit is not kept here; it stays in screens and is closed
        // after the test.
        return started(ClaimSubmittedActivity.class);
    }

    /** Submit opens the confirmation; agreeing, its submit sends the claim; returns the confirmation. */
    private static ConfirmationActivity submit(ClaimFormActivity form) throws Exception {
        // Submit becomes enabled once the form is complete; the wait covers parts that arrive
        // asynchronously.
        assertTrue(AppStart.runUntil(() -> form.btn_submit.isEnabled()));
        form.btn_submit.performClick();
        Intent intent = started(ConfirmationActivity.class);
        ConfirmationActivity confirmation = open(ConfirmationActivity.class, intent);
        TextView terms = confirmation.findViewById(R.id.terms_and_conditions_button);
        // The terms button has a click listener only once the consent texts are loaded; the box is
        // checked and submit pressed after that.
        assertTrue("the consent texts load", AppStart.runUntil(() -> terms.hasOnClickListeners()));
        ((CompoundButton) confirmation.findViewById(R.id.ac_confirm)).setChecked(true);
        confirmation.findViewById(R.id.btn_submit).performClick();
        // Returned so callers can wait for it to finish when the backend refuses the claim.
        return confirmation;
    }

    /** The claim-submitted screen opened with the answer; returns the confirmation number it shows. */
    private static int submitted(Intent intent) {
        assertEquals(ClaimSubmittedActivity.class.getName(), intent.getComponent().getClassName());
        // A missing extra yields the default 0, so the positive check also proves the number was
        // passed.
        int number = intent.getIntExtra("ConfirmationNumber", 0);
        assertTrue(number > 0);
        ClaimSubmittedActivity screen = open(ClaimSubmittedActivity.class, intent);
        TextView shown = screen.findViewById(R.id.lbl_succes_cnfrmtn_num);
        // The label only has to contain the number, since it may show it within other text.
        assertTrue(shown.getText().toString().contains(String.valueOf(number)));
        return number;
    }

    /** The claim as the backend stored it: for the patient picked, with one line per amount and their total. */
    private void assertStored(int number, double... amounts) {
        // Reads the claim the backend replacement stored under the confirmation number.
        JsonObject claim = JsonParser.parseString(backend.storedClaim(String.valueOf(number))).getAsJsonObject();
        JsonObject detail = claim.getAsJsonObject("detail");
        // Every caller must have picked SPOUSE as the patient, since the stored member name is
        // compared with it.
        assertEquals(SPOUSE, detail.get("memberName").getAsString());
        JsonArray lines = detail.getAsJsonArray("lineItems");
        assertEquals(amounts.length, lines.size());
        // Each line's procedureCharge must equal its amount, in order, and submittedAmount their
        // sum, within 0.001; for amounts 100 and 60 the lines hold 100 and 60 and the total is
        // 160.
        double total = 0;
        for (int i = 0; i < amounts.length; i++) {
            assertEquals(amounts[i], lines.get(i).getAsJsonObject().get("procedureCharge").getAsDouble(), 0.001);
            total += amounts[i];
        }
        assertEquals(total, claim.get("submittedAmount").getAsDouble(), 0.001);
    }

    private static void assertRecentClaimsShow(int number) throws Exception {
        // Opens the recent claims list, waits for its rows and taps each one. Each tap's detail
        // intent is consumed by started, and its serialized claim is compared with the number.
        RecentClaimsActivity claims = open(RecentClaimsActivity.class, null);
        RecyclerView list = claims.findViewById(R.id.recentClaimslistView);
        assertTrue(AppStart.runUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0));
        list.measure(0, 0);
        list.layout(0, 0, 1000, 3000);
        boolean listed = false;
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.findViewHolderForAdapterPosition(i).itemView.performClick();
            Intent detail = started(RecentClaimDetailsActivity.class);
            Object claim = detail.getSerializableExtra("ClaimDetails");
            // listed only accumulates, so one matching row among all the recent claims is enough.
            listed |= claim != null && String.valueOf(number).equals(((com.teldelor.mobile.gb.models.RecentClaims.Claim) claim).getId());
        }
        assertTrue("the submitted claim is listed", listed);
    }
}
