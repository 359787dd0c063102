/*
 * Each test runs a claim form against a freshly started backend replacement, reached through the
 * redirect property, and inspects the form's views and its static claim state. The dental test
 * checks which parts of the shared layout show and that submit starts disabled. The coverage test
 * drives isCoverageRequired through the static flags and the selected code.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import ca.teldelor.MobileGBRS.R;
import stubs.backend.Backend;

/**
 * The claim forms: each opens the one claim layout with its own parts, and the form may go on only
 * when the other coverage it declares is given.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = SurveyApplication.class)
public class ClaimFormActivityTest {
    private Backend backend;

    @Before
    public void startBackend() throws Exception {
        backend = Backend.start(0);
        System.setProperty(BackendRedirect.PROPERTY, backend.url());
    }

    @After
    public void stopBackend() {
        // Cleared before the backend stops, since the system property would otherwise point later
        // tests at a closed port.
        System.clearProperty(BackendRedirect.PROPERTY);
        backend.stop();
    }

    @Test
    public void dentalFormShowsTheDentalPartsAndCannotGoOnEmpty() {
        DentalClaimActivity form = Robolectric.buildActivity(DentalClaimActivity.class).setup().get();

        assertEquals("DENTAL", ClaimFormActivity.claimTypeCode);
        assertEquals(View.VISIBLE, form.findViewById(R.id.provider_name_layout).getVisibility());
        assertEquals(View.VISIBLE, form.findViewById(R.id.sbmt_claim__dental_alert).getVisibility());
        assertEquals(View.GONE, form.findViewById(R.id.paramedical_service_layout).getVisibility());
        assertFalse(form.findViewById(R.id.btn_submit).isEnabled());
    }

    @Test
    public void declaredOtherCoverageMustBeGiven() {
        WellnessClaimActivity form = Robolectric.buildActivity(WellnessClaimActivity.class).setup().get();

        // These fields are static on ClaimFormActivity, shared by every form instance, so the
        // values set here stay in place for later tests in this JVM unless something resets them.
        ClaimFormActivity.coverageFlag = true;
        ClaimFormActivity.otherCoverageSelected = false;
        assertFalse(form.isCoverageRequired());
        form.selectedCode = "OTHERPLAN";
        assertTrue(form.isCoverageRequired());
    }
}
