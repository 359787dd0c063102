package app.core

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/**
 * "Provide Feedback" from settings: sends the app feedback survey as the app sends its surveys
 * (BaseSurveyActivity.sendSurvey); the survey dialog shows over this screen, which closes with it.
 */
class FeedbackActivity : BaseSurveyActivity() {
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentDestroyed(fm: FragmentManager, f: Fragment) {
                if (f is SurveyMainBottomSheetDialog) finish()
            }
        }, false)
        sendSurvey(SURVEY_ID)
    }

    companion object {
        /** The app feedback survey on the survey server. */
        const val SURVEY_ID = "1001"
    }
}
