/*
 * Opens the dental expense form with providerType D and a typed service date, fills the fee
 * fields, and checks the Next button and the expense that Next adds to the static ClaimSession
 * list.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.teldelor.mobile.gb.models.submitclaim.Expense;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import ca.teldelor.MobileGBRS.R;

/**
 * The dental expense form (job J8): Next adds the fees as one expense of the claim session, and a
 * total over the limit keeps Next off even though each fee passes on its own.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = SurveyApplication.class)
public class DentalExpenseActivityTest {

    private DentalExpenseActivity activity;

    @Before
    public void openForm() {
        // ClaimSession.expenses is static, so it is emptied before each form opens; otherwise the
        // size check would count expenses left by earlier tests.
        ClaimSession.clearExpenses();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DentalExpenseActivity.class)
                .putExtra("providerType", "D");
        activity = Robolectric.buildActivity(DentalExpenseActivity.class, intent).setup().get();
        ((EditText) activity.findViewById(R.id.dental_exp_service_date_view).findViewById(R.id.date_input)).setText("Dec 1, 2025");
    }

    @Test
    public void nextAddsTheFeesAsOneExpense() {
        ((EditText) activity.findViewById(R.id.dental_exp_dentist_fee_text)).setText("100");
        ((EditText) activity.findViewById(R.id.dental_exp_lab_fee_text)).setText("25.5");

        assertTrue(activity.findViewById(R.id.ac_next).isEnabled());
        activity.findViewById(R.id.ac_next).performClick();

        // The two fees become a single expense: 100 plus 25.5 gives a fee total of 125.5, and the
        // service date typed in month-name form is stored as year-month-day.
        assertEquals(1, ClaimSession.expenses.size());
        Expense expense = ClaimSession.expenses.get(0);
        assertEquals(125.5, expense.getFeeTotal(), 0.001);
        assertEquals("2025-12-01", expense.getServiceDate());
        assertEquals("89999", expense.getProcedureCode());
    }

    @Test
    public void aTotalOverTheLimitKeepsNextOff() {
        ((EditText) activity.findViewById(R.id.dental_exp_dentist_fee_text)).setText("6000");
        ((EditText) activity.findViewById(R.id.dental_exp_lab_fee_text)).setText("5000");

        // Each fee passes on its own, but their sum of 11000 keeps Next disabled.
        assertFalse(activity.findViewById(R.id.ac_next).isEnabled());
    }
}
