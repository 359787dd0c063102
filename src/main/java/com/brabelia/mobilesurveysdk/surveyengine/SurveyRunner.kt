/*
 * Runs one survey on a SurveyEngine. startSurvey opens the stored package, and each page call
 * writes changed values into the data store, runs the state engine from a state id, then reads the
 * block manager to report a new page, a finish or an error to the listener. The first exception is
 * kept in error, and after that, or once the interview has ended, page calls do nothing until
 * startSurvey clears it. When a run fails, the internal error exit state is run; if that also
 * throws, an exit item is built from standard error texts. Finishing, erroring and a pending quit
 * mark the respondent as update-pending and reschedule tasks, and a non-pending quit deletes it.
 */
package com.brabelia.mobilesurveysdk.surveyengine

import com.brabelia.mobilesurveysdk.core.errors.SdkException
import com.brabelia.mobilesurveysdk.core.scheduler.TaskScheduler
import com.brabelia.mobilesurveysdk.database.DbContext
import com.brabelia.mobilesurveysdk.surveyengine.question.ExitItem
import com.brabelia.mobilesurveysdk.surveyengine.question.TextToken
import com.brabelia.mobilesurveysdk.surveyengine.question.TextItem
import com.brabelia.mobilesurveysdk.surveyengine.state.StateContext
import com.brabelia.mobilesurveysdk.surveyengine.state.StateEngine
import com.brabelia.mobilesurveysdk.utils.LogUtils
import java.util.Locale

internal class SurveyRunner {
    /**
     * Each runner builds its own engine once, so all calls on this runner share that engine's
     * state.
     */
    val engine: SurveyEngine = EngineContextProvider.accessor.requireInstance().createSurveyEngine()
    private var listener: EngineLifeCycleListener? = null

    /**
     * Stays set after a failure so that later page calls are ignored.
     */
    private var error: Exception? = null

    fun setListener(listener: EngineLifeCycleListener) {
        this.listener = listener
    }

    private fun handleSurveyState() {
        val state = engine.blockManager
        val exitItem = state.exitItem

        if (null != exitItem) {
            // Lowercased with Locale.ROOT so matching against the keys does not depend on the
            // device locale; a status other than these two causes no callback.
            when (exitItem.status.lowercase(Locale.ROOT)) {
                InternalStatus.FINISHED.key -> {
                    notifyFinished(exitItem)
                }
                InternalStatus.INTERNAL_ERROR.key -> {
                    // Passes the stored exception if there is one; an empty list makes notifyError
                    // report "Unknown exception".
                    notifyError(exitItem, error?.let { listOf(it) } ?: arrayListOf(), false)
                }
            }
        } else {
            state.currentPage?.also {
                listener?.onSurveyPageReady(it, state.pendingItems, state.items, state.result, engine.responseHandler.errors)
            }
        }
    }

    private fun notifyError(exitItem: ExitItem, exceptions: List<Exception>, systemPageError: Boolean) {
        val summaryMessage = "Survey failed to run" + if (systemPageError) " / system page error" else ""

        // With no exceptions a generic SdkException is created, a single one is passed through
        // unchanged, and two or more are wrapped together in one SdkException.
        val exception = if (exceptions.isEmpty())
            SdkException("$summaryMessage. Unknown exception")
        else
            if (exceptions.size > 1)
                SdkException(summaryMessage, exceptions)
            else
                exceptions.first()

        // If the respondent cannot be marked, the listener still gets the error, with an empty
        // respondent map.
        val respondentState = try {
            updateRespondentState(true)
        } catch (e: Exception) {
            LogUtils.logger.logWarning("Failed to set delete flag for error respondent", e)
            emptyMap()
        }

        listener?.onSurveyErrored(exitItem, respondentState, exception)
        LogUtils.logger.logWarning(summaryMessage, exception)
    }

    private fun createInternalErrorState(): ExitItem {
        // The title and body come from the session controller by key, so this exit item can be
        // built even when the state engine has failed.
        val stdTitle = engine.sessionController.getText("WI_INT_ERROR_TITLE")
        val titleGroup = TextItem(engine.entryPoint, listOf(TextToken(stdTitle, ValueType.STRING)))
        val stdText = engine.sessionController.getText("WI_INT_ERROR_TEXT")
        val textGroup = TextItem(engine.entryPoint, listOf(TextToken(stdText, ValueType.STRING)))
        return ExitItem(ExitType.SYSTEM, InternalStatus.INTERNAL_ERROR.key, listOf(titleGroup), listOf(textGroup))
    }

    fun startSurvey(serverId: String, surveyId: String, blockOrStage: Int?, language: String?, respondentValues: Map<String, String>, customData: Map<String, String>) {
        // Clearing the stored error lets the runner start again after a failed run.
        error = null
        val dbSurvey = DbContext.getInstance().survey.getSurvey(serverId, surveyId)
                ?: throw SdkException("Survey Package is not available: Server=$serverId, SurveyId=$surveyId. Survey Package may not have been downloaded or it may be corrupted.")
        engine.openSurvey(serverId, surveyId, dbSurvey.packageVersion, blockOrStage, language, respondentValues, customData)
    }

    /**
     * Re-runs the current state without finishing it, while moveToNextPage runs engine.stage with
     * no changes.
     */
    fun submitChanges(changeList: List<QuestionPageData>) = processPage(engine.blockManager.currentState, false, changeList)

    fun moveToNextPage() = processPage(engine.stage, true, listOf())

    fun submitChangesAndNavigate(changeList: List<QuestionPageData>) =
            processPage(engine.blockManager.currentState, true, changeList)

    private fun processPage(stateId: Int, finished: Boolean, changeList: List<QuestionPageData>) {
        if (error != null) {
            LogUtils.logger.logDebug("Survey has been errored")
            return
        }
        // Check if the survey has already finished
        else if (engine.isInterviewEnded) {
            LogUtils.logger.logDebug("Survey already finished")
            return
        }

        // Set before the state runs so the state engine can tell whether this is a finish or a
        // resubmit.
        engine.setFinished(finished)
        try {
            storeUpdatedValues(changeList)
            // Values are stored first so the state logic works on the submitted answers.
            dispatchEvent(StateContext(stateId))
            // at this point handle the finished, errored or next page situations
            handleSurveyState()
        } catch (ex: Exception) {
            // Stored before handling so that any later page calls return early.
            error = ex
            handleException(ex)
        }
    }

    private fun notifyFinished(exitItem: ExitItem) {
        val respondentState = updateRespondentState(true)
        listener?.onSurveyFinished(exitItem, respondentState)
    }

    /**
     * pending true keeps the respondent for a later update, and false deletes it; a failure in
     * either case is reported as an internal error.
     */
    fun quit(pending: Boolean) {
        try {
            val respondentState = updateRespondentState(pending)
            listener?.onSurveyQuit(respondentState)
        } catch (ex: Exception) {
            val exitItem = createInternalErrorState()
            notifyError(exitItem, listOf(ex), false)
        }
    }

    private fun dispatchEvent(stateContext: StateContext) {
        StateEngine(engine).runState(stateContext)
    }

    private fun handleException(exception: Exception) {
        try {
            // Runs the internal error exit, whose exit item handleSurveyState reports through the
            // INTERNAL_ERROR branch. If that also throws, both exceptions are reported as a system
            // page error.
            dispatchEvent(StateContext(ExitCode.INTERNAL_ERROR.code))
            // at this point handle INTERNAL_ERROR exit state
            handleSurveyState()
        } catch (additionalEx: Exception) {
            notifyError(createInternalErrorState(), listOf(exception, additionalEx), true)
        }
    }

    private fun updateRespondentState(pending: Boolean): Map<String, String> {
        val serverId = engine.serverId
        val surveyId = engine.surveyId
        val respondentId = engine.responseWriter.respondent.guid

        if (pending) {
            DbContext.getInstance().respondent.setUpdatePending(serverId, surveyId, respondentId)
            TaskScheduler.getInstance().reschedule()
        } else {
            DbContext.getInstance().respondent.deleteRespondent(serverId, surveyId, respondentId)
        }

        // The respondent's values are read after the flag is set or the respondent is deleted.
        return DbContext.getInstance().response.getRespondentValue(serverId, surveyId, respondentId)
    }

    private fun storeUpdatedValues(changeList: List<QuestionPageData>) {
        with(engine.dataStore) {
            changeList.forEach { this.setValue(it.declarator, it.updatedValue) }
        }
    }
}
