package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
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
 * Submitting a claim (J7-J11) from the claim landing screen against the backend replacement: the
 * form, its expense, attachment and reimbursement, the confirmation screen and the confirmation
 * number, then the claim in the recent claims; and the form's rules and the server's error lines.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ClaimJobsTest extends BackendJobs {
    private static final List<ActivityController<?>> screens = new java.util.ArrayList<>();

    /** Opens a screen (created, started, resumed), to be closed after the test. */
    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        screens.add(controller);
        return controller.get();
    }

    @Before
    public void signedIn() throws Exception {
        gbSignedIn();
    }

    @After
    public void closeScreens() {
        // The screens opened go away, so none keeps observing the claim session's shared data.
        for (ActivityController<?> screen : screens) {
            screen.pause().stop().destroy();
        }
        screens.clear();
    }

    @Test
    public void aDentalClaimIsSubmittedToAConfirmationNumberAndShowsInRecentClaims() throws Exception {
        DentalClaimActivity form = (DentalClaimActivity) openForm(R.id.item_dental);
        pickProvider(form);
        addDentalExpense(form, "100");
        attach(form);
        chooseReimbursement(form);

        Intent submitted = confirm(form);
        assertEquals(ClaimSubmittedActivity.class.getName(), submitted.getComponent().getClassName());
        int number = submitted.getIntExtra("ConfirmationNumber", 0);
        assertTrue(number > 0);
        ClaimSubmittedActivity done = open(ClaimSubmittedActivity.class, submitted);
        assertEquals("Confirmation number: " + number, ((TextView) done.findViewById(R.id.lbl_succes_cnfrmtn_num)).getText().toString());
        assertRecentClaimsShow(number);
    }

    @Test
    public void aHealthClaimIsSubmittedToAConfirmationNumberAndShowsInRecentClaims() throws Exception {
        ParamedicalClaimActivity form = (ParamedicalClaimActivity) openForm(R.id.item_paramedical);
        pickService(form, null);
        pickProvider(form);
        addExpense(form, "80");
        attach(form);
        chooseReimbursement(form);

        Intent submitted = confirm(form);
        int number = submitted.getIntExtra("ConfirmationNumber", 0);
        assertTrue(number > 0);
        assertRecentClaimsShow(number);
    }

    @Test
    public void withoutAReimbursementTheClaimCannotBeSent() throws Exception {
        DentalClaimActivity form = (DentalClaimActivity) openForm(R.id.item_dental);
        pickProvider(form);
        addDentalExpense(form, "100");

        assertFalse(form.btn_submit.isEnabled());
        form.btn_submit.performClick();
        for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            assertFalse(ConfirmationActivity.class.getName().equals(next.getComponent().getClassName()));
        }
    }

    @Test
    public void anExpenseOverTheLimitShowsTheLimitMessageAndTheServersErrorLineComesBackToIt() throws Exception {
        DentalClaimActivity form = (DentalClaimActivity) openForm(R.id.item_dental);
        pickProvider(form);
        addDentalExpense(form, "1500");
        assertEquals(View.VISIBLE, form.expense_daily_limit_err.getVisibility());
        assertTrue(form.expense_daily_limit_err.getText().length() > 0);
        chooseReimbursement(form);

        ConfirmationActivity confirmation = submit(form);
        assertTrue("the form is shown again", AppStart.runUntil(confirmation::isFinishing));
        assertEquals("feeCharged", ClaimSession.expenses.get(0).getInError().get(0).getFieldInError());
    }

    @Test
    public void aVisitsLengthAndARentalsDateRangeReachTheBackendWithTheClaims() throws Exception {
        ParamedicalClaimActivity visitForm = (ParamedicalClaimActivity) openForm(R.id.item_paramedical);
        pickService(visitForm, "Psychology");
        pickProvider(visitForm);
        AddExpenseActivity visit = openExpense(visitForm);
        assertEquals(View.VISIBLE, visit.findViewById(R.id.layout_length_parent).getVisibility());
        assertEquals(View.GONE, visit.findViewById(R.id.select_health_rent_buy_layout).getVisibility());
        visit.findViewById(R.id.ac_select_length_input).performClick();
        RecyclerView lengths = shownDialog(visit).findViewById(R.id.radio_list);
        lengths.measure(0, 0);
        lengths.layout(0, 0, 1000, 3000);
        lengths.findViewHolderForAdapterPosition(0).itemView.performClick();
        String length = visit.getResources().getStringArray(R.array.expenseDuration)[0];
        assertEquals(length, ((EditText) visit.findViewById(R.id.ac_select_length_input)).getText().toString());
        ((EditText) visit.findViewById(R.id.date_view).findViewById(R.id.date_input)).setText("Dec 1, 2026");
        enterAmountAndAdd(visit, "90");
        chooseReimbursement(visitForm);
        int visitNumber = confirm(visitForm).getIntExtra("ConfirmationNumber", 0);

        ParamedicalClaimActivity rentalForm = (ParamedicalClaimActivity) openForm(R.id.item_paramedical);
        pickService(rentalForm, "Wheelchair");
        pickProvider(rentalForm);
        AddExpenseActivity rental = openExpense(rentalForm);
        assertEquals(View.GONE, rental.findViewById(R.id.layout_length_parent).getVisibility());
        rental.findViewById(R.id.select_health_rent_buy_input).performClick();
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
        addExpense(form, "80");
        String member = form.ac_select_member.getText().toString();

        form.other_coverage_question.performClick();
        assertEquals(View.VISIBLE, form.other_coverage_third_question.getVisibility());
        assertEquals(View.VISIBLE, form.other_coverage_fourth_question.getVisibility());
        assertEquals(View.VISIBLE, form.add_other_cvrg.getVisibility());

        form.ac_select_member.performClick();
        AlertDialog patients = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView names = patients.getListView();
        names.performItemClick(null, 1, 1);
        patients.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog confirmation = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue("changing the patient asks first", confirmation != patients);
        confirmation.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(member.equals(form.ac_select_member.getText().toString()));
        assertEquals(form.ac_select_member.getText().toString(), form.sharedViewModel.getValue().getCoveredPersonsLiveData().getValue().getName());
        assertFalse(form.other_coverage_question.isChecked());
        assertEquals(View.GONE, form.other_coverage_third_question.getVisibility());
        assertEquals(View.GONE, form.other_coverage_fourth_question.getVisibility());
        assertEquals(View.GONE, form.add_other_cvrg.getVisibility());
        assertTrue(ClaimSession.expenses.isEmpty());
    }

    @Test
    public void theCameraWorkerRemovesTheCapturedPhotoThroughWorkManager() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        initWorkManager(context);
        File photo = new File(context.getCacheDir(), "capture.jpg");
        assertTrue(photo.createNewFile());
        androidx.work.OneTimeWorkRequest request = new androidx.work.OneTimeWorkRequest.Builder(
                com.teldelor.mobile.gb.submitclaim.workers.CameraCaptureWorker.class)
                .setInputData(new androidx.work.Data.Builder().putString("FilePath", photo.getPath()).build())
                .build();
        WorkManager.getInstance(context).enqueue(request).getResult().get();
        assertTrue(AppStart.runUntil(() -> workState(context, request).isFinished()));
        assertEquals(androidx.work.WorkInfo.State.SUCCEEDED, workState(context, request));
        assertFalse(photo.exists());
    }

    private static androidx.work.WorkInfo.State workState(Context context, androidx.work.WorkRequest request) {
        try {
            return WorkManager.getInstance(context).getWorkInfoById(request.getId()).get().getState();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Opens the landing screen and taps the tile; returns the claim form it opens, its members loaded. */
    private Activity openForm(int tile) throws Exception {
        SubmitClaimLandingActivity landing = open(SubmitClaimLandingActivity.class, null);
        View item = landing.findViewById(tile);
        assertTrue(AppStart.runUntil(() -> item.getVisibility() == View.VISIBLE));
        item.performClick();
        Intent intent = started(null);
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        ClaimFormActivity form = (ClaimFormActivity) open(type, intent);
        assertTrue("the member is filled in", AppStart.runUntil(() -> form.ac_select_member.getText().length() > 0));
        return form;
    }

    /** The member's previous provider, as the provider list hands it to the form. */
    private static void pickProvider(ClaimFormActivity form) throws Exception {
        assertTrue(AppStart.runUntil(() -> ClaimSession.getProvidersLiveData().getValue() != null));
        List<Provider> previous = ClaimSession.getProvidersLiveData().getValue();
        form.sharedViewModel.getValue().setSelectedProvider(previous.get(0));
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
        for (int i = 0; service != null && i < list.getAdapter().getItemCount(); i++) {
            row = shows(list.findViewHolderForAdapterPosition(i).itemView, service) ? i : row;
        }
        assertTrue("lists " + service, service == null || shows(list.findViewHolderForAdapterPosition(row).itemView, service));
        list.findViewHolderForAdapterPosition(row).itemView.performClick();
        shadowOf(form).receiveResult(pick, Activity.RESULT_OK, shadowOf(services).getResultIntent());
        assertTrue(form.paramedical_service_select.getText().length() > 0);
    }

    /** The plain expense screen: a date and an amount. */
    private static void addExpense(ClaimFormActivity form, String amount) throws Exception {
        form.add_expns.performClick();
        Intent intent = started(AddExpenseActivity.class);
        AddExpenseActivity expense = open(AddExpenseActivity.class, intent);
        ((EditText) expense.findViewById(R.id.date_view).findViewById(R.id.date_input)).setText("Dec 1, 2026");
        ((EditText) expense.findViewById(R.id.lbl_amt_edit)).setText(amount);
        expense.findViewById(R.id.ac_next).performClick();
        assertTrue(AppStart.runUntil(() -> ClaimSession.expenses.size() == 1));
    }

    /** The view is, or holds, a text view showing the text. */
    private static boolean shows(View view, String text) {
        boolean found = view instanceof TextView && text.equals(String.valueOf(((TextView) view).getText()));
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            found |= shows(((android.view.ViewGroup) view).getChildAt(i), text);
        }
        return found;
    }

    private static AddExpenseActivity openExpense(ClaimFormActivity form) throws Exception {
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
        shadowOf(Looper.getMainLooper()).idle();
        List<Fragment> shown = screen.getSupportFragmentManager().getFragments();
        return shown.get(shown.size() - 1).requireView();
    }

    /** The first expense line of the claim as the backend received it, read from the member's claims. */
    private JsonObject submittedLine(int number) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(backend.url() + "/v1/mobile/group_benefits/ca/benefits/claims").openConnection();
        connection.setRequestProperty("Authorization", "Bearer " + gbAccessToken(backend));
        JsonArray claims = JsonParser.parseReader(new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8))
                .getAsJsonObject().getAsJsonArray("claims");
        for (JsonElement claim : claims) {
            if (String.valueOf(number).equals(claim.getAsJsonObject().get("id").getAsString())) {
                return claim.getAsJsonObject().getAsJsonObject("submission").getAsJsonArray("paramedicalClaimLines").get(0).getAsJsonObject();
            }
        }
        throw new AssertionError("claim " + number + " is not at the backend");
    }

    private static void addDentalExpense(ClaimFormActivity form, String fee) throws Exception {
        form.add_expns.performClick();
        Intent intent = started(DentalExpenseActivity.class);
        DentalExpenseActivity expense = open(DentalExpenseActivity.class, intent);
        ((EditText) expense.findViewById(R.id.dental_exp_service_date_view).findViewById(R.id.date_input)).setText("Dec 1, 2026");
        ((EditText) expense.findViewById(R.id.dental_exp_dentist_fee_text)).setText(fee);
        expense.findViewById(R.id.ac_next).performClick();
        assertTrue(AppStart.runUntil(() -> ClaimSession.expenses.size() == 1));
    }

    /** A receipt photo goes through WorkManager (EncodeImageWorker) and is uploaded to the server. */
    private static void attach(ClaimFormActivity form) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        initWorkManager(context);
        File photo = new File(context.getCacheDir(), "receipt.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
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
            for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                String name = next.getComponent() == null ? "" : next.getComponent().getClassName();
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
            WorkManager.initialize(context, new Configuration.Builder()
                    .setExecutor(Executors.newSingleThreadExecutor(daemon()))
                    .setTaskExecutor(Executors.newSingleThreadExecutor(daemon()))
                    .build());
        } catch (IllegalStateException alreadyInitialized) {
            // set up by an earlier test of this run
        }
    }

    private static java.util.concurrent.ThreadFactory daemon() {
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
        assertTrue(AppStart.runUntil(() -> healthPlan.isShown()));
        healthPlan.performClick();
        reimbursement.findViewById(R.id.ac_save).performClick();
        assertTrue("the choice is back in the form", AppStart.runUntil(() -> form.ac_select_reimburse.getText().length() > 0));
    }

    /** Submit opens the confirmation; agreeing and submitting sends the claim; returns the screen that follows. */
    private static Intent confirm(ClaimFormActivity form) throws Exception {
        submit(form);
        return started(ClaimSubmittedActivity.class);
    }

    /** Submit opens the confirmation; agreeing, its submit sends the claim; returns the confirmation. */
    private static ConfirmationActivity submit(ClaimFormActivity form) throws Exception {
        assertTrue(AppStart.runUntil(() -> form.btn_submit.isEnabled()));
        form.btn_submit.performClick();
        Intent intent = started(ConfirmationActivity.class);
        ConfirmationActivity confirmation = open(ConfirmationActivity.class, intent);
        TextView terms = confirmation.findViewById(R.id.terms_and_conditions_button);
        assertTrue("the consent texts load", AppStart.runUntil(() -> terms.hasOnClickListeners()));
        ((CompoundButton) confirmation.findViewById(R.id.ac_confirm)).setChecked(true);
        confirmation.findViewById(R.id.btn_submit).performClick();
        return confirmation;
    }

    private static void assertRecentClaimsShow(int number) throws Exception {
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
            listed |= claim != null && String.valueOf(number).equals(((com.teldelor.mobile.gb.models.RecentClaims.Claim) claim).getId());
        }
        assertTrue("the submitted claim is listed", listed);
    }
}
