package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.work.Configuration;
import androidx.work.WorkManager;

import com.teldelor.mobile.gb.models.submitclaim.Provider;
import com.teldelor.mobile.gb.submitclaim.viewmodels.ProcessAttachmentSelection;

import java.io.File;
import java.io.FileOutputStream;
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
        pickService(form);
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

    /** The service field opens the service list; the first service is picked and comes back to the form. */
    private static void pickService(ClaimFormActivity form) throws Exception {
        form.paramedical_service_select.performClick();
        Intent pick = started(ServiceListActivity2.class);
        ServiceListActivity2 services = open(ServiceListActivity2.class, pick);
        RecyclerView list = services.findViewById(R.id.search_recycle);
        assertTrue(AppStart.runUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0));
        list.measure(0, 0);
        list.layout(0, 0, 1000, 3000);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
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
