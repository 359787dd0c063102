package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.Button;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import ca.teldelor.MobileGBRS.R;

/**
 * The survey the app sends (BaseSurveyActivity.sendSurvey, as the promo dialog's close does) is
 * downloaded from the backend replacement and run in the app's survey dialog; once answered it is
 * not asked again; "Provide feedback" in the settings gives the member the feedback survey the same way,
 * and the answer is uploaded to the backend.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SurveyJobsTest extends BackendJobs {
    private static final String SURVEY = "p1879549869";

    @Test
    public void theSentSurveyIsDownloadedAnsweredAndNotAskedAgain() throws Exception {
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        launch.sendSurvey(SURVEY);
        answer(launch);

        assertTrue("the answered survey closes", AppStart.runUntil(() -> dialog(launch) == null));
        launch.sendSurvey(SURVEY);
        AppStart.runUntil(() -> false);
        assertNull(dialog(launch));
        assertEquals(1, launch.getSharedPreferences("surveyNotifPref", 0).getStringSet("submittedSurveys", null).size());
    }

    @Test
    public void provideFeedbackGivesTheSurveyWhoseAnswerReachesTheServer() throws Exception {
        gbSignedIn();
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        settings.findViewById(R.id.provideFeedbackLayout).performClick();
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class, shadowOf(settings).getNextStartedActivity()).setup().get();
        answer(feedback);

        assertTrue("the screen closes with the answered survey", AppStart.runUntil(feedback::isFinishing));
        assertTrue("the answer is uploaded", AppStart.runUntil(() -> backend.respondents(FeedbackActivity.SURVEY_ID).stream()
                .anyMatch(respondent -> respondent.contains("Faster claims"))));
    }

    /** Waits for the survey dialog over the screen and answers its two questions. */
    private static void answer(FragmentActivity screen) throws Exception {
        assertTrue("the survey dialog shows", AppStart.runUntil(() -> dialog(screen) != null && dialog(screen).getView() != null));
        SurveyMainBottomSheetDialog dialog = (SurveyMainBottomSheetDialog) dialog(screen);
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
    }

    private static Fragment dialog(FragmentActivity screen) {
        return screen.getSupportFragmentManager().findFragmentByTag("SURVEY_MAIN_DIALOG_FRAGMENT");
    }
}
