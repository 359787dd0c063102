package app.core

import androidx.fragment.app.FragmentManager
import com.brabelia.mobilesurveysdk.SurveySDK

/**
 * Downloads the survey data and, if successful, shows the survey using [SurveyManager.showSurvey].
 *
 * @param surveyModel represents the survey to be downloaded
 */
suspend fun downloadSurvey(manager: SurveyManager, surveyModel: StatementDeliveryRepository.SurveyDetails, fragmentManager: FragmentManager) {
    // This suspends until the download finishes. On failure nothing is shown and the exception
    // message is discarded.
    val result = SurveySDK.downloadSurveyAsync(surveyModel.serverId, surveyModel.surveyId).await()
    if (result.result) {
        SurveyManager.showSurvey(fragmentManager, surveyModel)
    } else {
        result.exception?.message
    }
}
