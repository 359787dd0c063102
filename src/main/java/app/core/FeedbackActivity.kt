package app.core

import android.os.Bundle
import com.brabelia.mobilesurveysdk.TriggerSDK

/**
 * "Provide Feedback" from settings: hands the request to the survey SDK, whose feedback program
 * shows the survey, and closes.
 */
class FeedbackActivity : BaseSurveyActivity() {
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        TriggerSDK.notifyAppFeedback()
        finish()
    }
}
