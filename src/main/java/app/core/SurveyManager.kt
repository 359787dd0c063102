/*
 * Opens the survey bottom-sheet dialog for a survey that the survey SDK fetches by server and
 * survey id. showSurvey assigns the caller's model to the dialog, then writes the SDK survey and
 * the language found from the dialog's lang onto that same model. It builds the frame config from
 * the same ids and shows the dialog under the tag "SURVEY_MAIN_DIALOG_FRAGMENT". When the
 * FragmentManager is null, nothing is shown.
 */
package app.core

import androidx.fragment.app.FragmentManager
import com.brabelia.mobilesurveysdk.SurveySDK
import com.brabelia.mobilesurveysdk.ui.SurveyFrameConfig

class SurveyManager {
    private val TAG = SurveyManager::class.java.simpleName

    fun onSurveyDismissed(itemLabel: ListItemContract.ItemLabel) {
    }

    companion object {

        fun showSurvey(fragmentManager: FragmentManager?, surveyModel: StatementDeliveryRepository.SurveyDetails) {
            val dialog = SurveyMainBottomSheetDialog()
            if (fragmentManager != null) {

                dialog.surveyModel = surveyModel
                dialog.surveyModel.survey = SurveySDK.getSurvey(dialog.surveyModel.serverId, dialog.surveyModel.surveyId)
                dialog.surveyModel.language = dialog.surveyModel.findLanguage(dialog.lang)
                dialog.surveyFrameConfig = SurveyFrameConfig(surveyModel.serverId, surveyModel.surveyId)
                dialog.show(fragmentManager, "SURVEY_MAIN_DIALOG_FRAGMENT")
            }
        }
    }
}
