package com.brabelia.mobilesurveysdk.ui

import com.brabelia.mobilesurveysdk.core.errors.SdkException as SurveyException
import com.brabelia.mobilesurveysdk.dates.TokenTextKt.toPlainString
import com.brabelia.mobilesurveysdk.surveyengine.NavigationAction
import com.brabelia.mobilesurveysdk.surveyengine.QuestionPageData
import com.brabelia.mobilesurveysdk.surveyengine.QuestionType2
import com.brabelia.mobilesurveysdk.surveyengine.SurveyEngine
import com.brabelia.mobilesurveysdk.surveyengine.question.Expression
import com.brabelia.mobilesurveysdk.surveyengine.question.InfoItem
import com.brabelia.mobilesurveysdk.surveyengine.question.TypedNode
import com.brabelia.mobilesurveysdk.surveyengine.question.QuestionItem
import com.brabelia.mobilesurveysdk.surveyengine.question.NavigationNode
import com.brabelia.mobilesurveysdk.surveyengine.question.ExitItem
import com.brabelia.mobilesurveysdk.surveyengine.runtime.ValidationError2
import com.brabelia.mobilesurveysdk.ui.questions.InfoQuestion
import com.brabelia.mobilesurveysdk.ui.questions.MultiQuestion
import com.brabelia.mobilesurveysdk.ui.questions.NotSupportedQuestion
import com.brabelia.mobilesurveysdk.ui.questions.NumericQuestion
import com.brabelia.mobilesurveysdk.ui.questions.Question
import com.brabelia.mobilesurveysdk.ui.questions.QuestionText
import com.brabelia.mobilesurveysdk.ui.questions.SingleQuestion
import com.brabelia.mobilesurveysdk.ui.questions.TextQuestion

/**
 * Object keeping all details of the information to be displayed of a page.
 * @property title page title to be displayed
 */
class SurveyPage {
    private val pageItem: TypedNode
    private val questionItems: Map<String, Expression>
    private val questionErrors: Map<String, List<ValidationError2>>
    /**
     * One store is shared by every question built for this page, and getChangedData returns its
     * pageData, so all answers on the page collect in one map.
     */
    private val surveyPageDataStore = DeclaredValueStore()
    /**
     * Navigation type deciding which navigation controls are shown
     */
    private val navigationType: NavigationAction

    val questions: List<Question>

    /**
     * Page title to be displayed
     */
    var title:QuestionText
    /**
     * Page text to be displayed, only set for system pages
     */
    var text:QuestionText? = null
    /**
     * get forward navigation control's label of page
     */
     val forwardText: String
    /**
     * get backward navigation control's label of page
     */
     val backwardText: String
    /**
     * get ok navigation control's label of page
     */
     val okText: String

    /**
     * Construct a page without questions for a system page item
     */
    constructor(engineContext: SurveyEngine, systemPageItem: ExitItem) {
        questionItems = emptyMap()
        // System pages use NONE, so showBackward, showForward and showOk are all false for them.
        navigationType = NavigationAction.NONE
        questionErrors = emptyMap()
        pageItem = systemPageItem
        questions = emptyList()
        title = QuestionText(toPlainString(systemPageItem.title, engineContext.surveyParser, engineContext.entryPoint))
        text = QuestionText(toPlainString(systemPageItem.text, engineContext.surveyParser, engineContext.entryPoint))
        // All three labels are looked up even when the navigation type hides their control.
        forwardText = engineContext.sessionController.getText("WI_NEXT")
        backwardText = engineContext.sessionController.getText("WI_BACK")
        okText = engineContext.sessionController.getText("WI_OK")
    }

    /**
     * Construct UI for current SurveyPage
     */
    @Throws(SurveyException::class)
    constructor(
        engineContext: SurveyEngine,
        questionPageItem: NavigationNode,
        visibleQuestionIds: List<String>,
        questionItems: Map<String, Expression>,
        navigationType: NavigationAction,
        questionErrors: Map<String, List<ValidationError2>>)
    {
        this.questionItems = questionItems
        this.navigationType = navigationType
        this.questionErrors = questionErrors
        pageItem = questionPageItem
        // Question page titles are parsed with hasStyle false, unlike the system page title and
        // text, which use the default true.
        title = QuestionText(toPlainString(questionPageItem.title, engineContext.surveyParser, engineContext.entryPoint), false)
        forwardText = engineContext.sessionController.getText("WI_NEXT")
        backwardText = engineContext.sessionController.getText("WI_BACK")
        okText = engineContext.sessionController.getText("WI_OK")
        // Questions keep the order of visibleQuestionIds. An id listed twice yields two question
        // objects, and an id missing from questionItems yields none.
        questions = visibleQuestionIds.mapNotNull { qId ->
            // ids without an item are skipped
            val qi = questionItems[qId] ?: return@mapNotNull null
            // An item that is neither an InfoItem nor a QuestionItem becomes a
            // NotSupportedQuestion rather than being dropped.
            when (qi) {
                is InfoItem -> InfoQuestion(engineContext, qi)
                is QuestionItem -> createQuestion(engineContext, surveyPageDataStore, qi, questionErrors[qId] ?: mutableListOf())
                else -> NotSupportedQuestion(qi)
            }
        }
        .toList()
    }

    /**
     * Create question object base on its [questionType]
     * @param engineContext current engine context
     * @param dataStore data store of a single page
     * @param questionItem question item
     * @param errors a list of question errors
     * @return with its [questionType]
     */
    @Throws(SurveyException::class)
    private fun createQuestion(engineContext: SurveyEngine, dataStore: DeclaredValueStore, questionItem: QuestionItem, errors: List<ValidationError2>)
    : Question
    {
        // Question types other than these four map to NotSupportedQuestion instead of throwing.
        return when (questionItem.nodeType) {
            QuestionType2.SINGLE -> SingleQuestion(engineContext, dataStore, questionItem, errors)
            QuestionType2.MULTI -> MultiQuestion(engineContext, dataStore, questionItem, errors)
            QuestionType2.OPEN_TEXT -> TextQuestion(engineContext, dataStore, questionItem, errors)
            QuestionType2.NUMERIC -> NumericQuestion(engineContext, dataStore, questionItem, errors)
            else -> NotSupportedQuestion(questionItem)
        }
    }

    /**
     * Get the data changed on this page
     */
    internal fun getChangedData(): Map<String, QuestionPageData> {
        return surveyPageDataStore.pageData
    }

    val showBackward: Boolean
        get() {
            // The back control is shown only for BI_DIR.
            return navigationType == NavigationAction.BI_DIR
        }

    val showForward: Boolean
        get() {
            // The forward control is shown for both BI_DIR and FWD.
            return navigationType == NavigationAction.BI_DIR || navigationType == NavigationAction.FWD
        }

    val showOk: Boolean
        get() {
            // OK is exclusive of the other controls, and NONE shows no control at all.
            return navigationType == NavigationAction.OK
        }
}
