/*
 * Uploads pending survey respondents each time the scheduler runs this task; the app lifecycle
 * callbacks do nothing. A run first checks connectivity and is skipped while the shared counter
 * shows uploads from an earlier run still going. For each stored survey it resets in-progress
 * respondents, fetches the pending ones and starts one background coroutine per respondent. Each
 * coroutine marks the respondent in progress, awaits the sync task's upload, then records success
 * or error and always decrements the counter.
 */
package com.brabelia.mobilesurveysdk.core.scheduler

import com.brabelia.mobilesurveysdk.BrabeliaSDK
import com.brabelia.mobilesurveysdk.database.DbContext
import com.brabelia.mobilesurveysdk.database.externals.SurveyRespondent
import com.brabelia.mobilesurveysdk.sync.SyncManager
import com.brabelia.mobilesurveysdk.utils.ConnectionChecker
import com.brabelia.mobilesurveysdk.utils.LogUtils
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import java.util.concurrent.atomic.AtomicInteger

internal class RespondentUploadRunner : TaskRunner {
    private companion object {
        /**
         * Lives in the companion object, so every instance shares it. It counts uploads that have
         * started but not finished, and onRun skips the run while it is above zero.
         */
        val inFlightUploads = AtomicInteger(0)
    }

    override fun onAppStart() { }

    override fun onAppMoveForeground() { }

    override fun onAppMoveBackground() { }

    override fun onRun() {
        val deviceIsOnline = ConnectionChecker.isConnected(BrabeliaSDK.INSTANCE.androidContext)

        if (!deviceIsOnline) {
            LogUtils.logger.logInfo("Respondent upload is skipped. Connection is not available.")
            return
        }

        // One slow upload holds back the whole next run. For example, if 3 uploads were started
        // and 1 is still pending, the count is 1 and the run is skipped.
        if (inFlightUploads.get() > 0) {
            LogUtils.logger.logInfo("Respondent upload is skipped. Previous uploads are still running.")
            return
        }

        val surveyList = DbContext.getInstance().survey.getSurveyList()

        for (surveyEntity in surveyList) {
            val serverId = surveyEntity.serverId
            val surveyId = surveyEntity.surveyId

            // This is reached only when no upload is counted as in flight, so a respondent still
            // marked in progress is not being uploaded by this runner. It is put back into the
            // upload state before the pending list is read.
            DbContext.getInstance().respondent.resetInProgressToUpload(serverId, surveyId)

            val pendingRespondentList =
                DbContext.getInstance().respondent.getPendingRespondents(serverId, surveyId)

            for (pendingRespondent in pendingRespondentList) {
                // The count goes up before the coroutine starts, so it already covers this upload;
                // the coroutine's finally block brings it back down.
                inFlightUploads.incrementAndGet()
                uploadRespondent(serverId, surveyId, pendingRespondent)
            }
        }
    }

    /**
     * The Deferred that is returned is ignored by onRun, so exceptions are caught inside the
     * coroutine rather than by the caller.
     */
    private fun uploadRespondent(
        serverId: String,
        surveyId: String,
        respondent: SurveyRespondent
    ) = GlobalScope.async {
        val guid = respondent.guid
        try {
            DbContext.getInstance().respondent.setUpdateProgress(serverId, surveyId, guid)
            // The coroutine suspends until the upload completes. A failure throws here and jumps
            // to the catch, which skips setUpdateSuccess.
            SyncManager.getInstance().getSyncTask().uploadRespondent(serverId, surveyId, guid).await()
            DbContext.getInstance().respondent.setUpdateSuccess(serverId, surveyId, guid)

            LogUtils.logger.logInfo("Respondent successfully uploaded")
        } catch (e: Exception) {
            reportUploadFailure(serverId, surveyId, guid, e)
        } finally {
            // This runs on success and on failure alike. Without it a single failed upload would
            // leave the count above zero and every later run would be skipped.
            inFlightUploads.decrementAndGet()
        }
    }

    /**
     * Has its own try so that an exception while logging or marking the error cannot escape the
     * coroutine; the caller's finally still decrements the counter.
     */
    private fun reportUploadFailure(
        serverId: String,
        surveyId: String,
        guid: String,
        e: Exception
    ) {
        try {
            LogUtils.logger.logWarning("Respondent failed to upload", e)
            DbContext.getInstance().respondent.setUpdateError(serverId, surveyId, guid)
        } catch (e: Exception) {
            LogUtils.logger.logWarning("Respondent error handling is failed", e)
        }
    }
}
