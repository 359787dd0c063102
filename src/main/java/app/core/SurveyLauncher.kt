package app.core

import androidx.fragment.app.FragmentManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Starts [downloadSurvey] on a coroutine for BaseSurveyActivity.sendSurvey: the download runs in
 * the background and the survey dialog is shown on the main thread.
 */
object SurveyLauncher {
    @JvmStatic
    fun launch(manager: SurveyManager, surveyModel: StatementDeliveryRepository.SurveyDetails, fragmentManager: FragmentManager): Job =
        GlobalScope.launch(Dispatchers.Main) {
            downloadSurvey(manager, surveyModel, fragmentManager)
        }
}
