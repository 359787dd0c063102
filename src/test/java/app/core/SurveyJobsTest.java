package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.Button;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import ca.teldelor.MobileGBRS.R;

/**
 * The survey the app sends (BaseSurveyActivity.sendSurvey, as the promo dialog's close does) is
 * downloaded from the backend replacement and run in the app's survey dialog; once answered it is
 * not asked again.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SurveyJobsTest extends BackendJobs {
    private static final String SURVEY = "p1879549869";

    @Test
    public void theSentSurveyIsDownloadedAnsweredAndNotAskedAgain() throws Exception {
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        launch.sendSurvey(SURVEY);
        assertTrue("the survey dialog shows", AppStart.runUntil(() -> dialog(launch) != null && dialog(launch).getView() != null));
        SurveyMainBottomSheetDialog dialog = (SurveyMainBottomSheetDialog) dialog(launch);
        Button next = dialog.getView().findViewById(R.id.surveyNextButton);

        ((RadioGroup) dialog.getChildFragmentManager().getFragments().get(0).requireView().findViewById(R.id.surveyRadioGroupID)).check(1);
        next.performClick();
        AppStart.runUntil(() -> dialog.getChildFragmentManager().getFragments().size() > 1);
        for (Fragment page : dialog.getChildFragmentManager().getFragments()) {
            if (page instanceof SurveyTextQuestionFragment) {
                ((CompoundTextView) page.requireView().findViewById(R.id.surveyTextEdit)).setText("Faster claims");
            }
        }
        next.performClick();

        assertTrue("the answered survey closes", AppStart.runUntil(() -> dialog(launch) == null));
        launch.sendSurvey(SURVEY);
        AppStart.runUntil(() -> false);
        assertNull(dialog(launch));
        assertEquals(1, launch.getSharedPreferences("surveyNotifPref", 0).getStringSet("submittedSurveys", null).size());
    }

    private static Fragment dialog(LaunchActivity launch) {
        return launch.getSupportFragmentManager().findFragmentByTag("SURVEY_MAIN_DIALOG_FRAGMENT");
    }
}
