package com.brabelia.mobilesurveysdk

import com.brabelia.mobilesurveysdk.core.CoreContext
import com.brabelia.mobilesurveysdk.core.errors.SdkException
import com.brabelia.mobilesurveysdk.database.DbContext
import com.brabelia.mobilesurveysdk.database.externals.Survey
import com.brabelia.mobilesurveysdk.sync.SyncManager
import com.brabelia.mobilesurveysdk.utils.LogUtils
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking

/**
 * Class that contains all methods that can be used to control
 *  behaviour of the Mobile Surveys SDK
 */
object SurveySDK {

    internal var uniqueIdProvider: UniqueIdProvider? = null
    //#region Public API
    /**
     * Set provider of unique IDs
     *
     * @param uniqueIdProvider Unique ID provider
     */
    fun setUniqueIdProvider(uniqueIdProvider: UniqueIdProvider?) {
        this.uniqueIdProvider = uniqueIdProvider
    }

    /**
     * Download survey
     *
     * @param serverId Server ID
     * @param surveyId Survey ID
     * @return Download result
     */
    fun downloadSurvey(serverId: String, surveyId: String) : SurveyDownloadResult {
        // Blocks the calling thread until the download finishes or fails. Errors come back in the
        // result, not as exceptions.
        return runBlocking {
            downloadSurveyAsync(
                serverId,
                surveyId
            ).await()
        }
    }

    /**
     * Don't wait for survey to download.
     *
     * @param serverId Server ID
     * @param surveyId Survey ID
     * @return Deferred download result
     */
    fun downloadSurveyAsync(
        serverId: String,
        surveyId: String
    ) : Deferred<SurveyDownloadResult> = GlobalScope.async{

        // Stays -1 when no survey is stored yet, so the download then receives -1 instead of a
        // stored package version. The body runs in GlobalScope, so it is not tied to the caller's
        // scope or cancelled with it.
        var version = -1

        try {
            // Paths are configured for this server and survey before the stored survey is read or
            // the package is downloaded. Any failure in this block returns an unsuccessful result
            // instead of throwing.
            configureSurvey(serverId, surveyId)
            val survey = DbContext.getInstance().survey.getSurvey(serverId, surveyId)
            if (survey != null)
                // A package version that is not a number makes toInt throw, and the catch below
                // reports it as a setup failure.
                version = survey.packageVersion.toInt()
        } catch (e: Exception) {
            LogUtils.logger.logWarning("Failed to initialize survey paths", e)
            return@async SurveyDownloadResult(false, e)
        }

        try {
            SyncManager.getInstance().surveySync
                .downloadPackage(serverId, surveyId, version)
                .await()
        } catch (e: Exception) {
            LogUtils.logger.logWarning("Failed to download survey package", e)
            return@async SurveyDownloadResult(false, e)
        }

        try {
            val msg = "Survey[${surveyId}] is successfully downloaded"
            LogUtils.logger.logInfo(msg)
            // Success is reported only after the sync download has completed without an exception.
            return@async SurveyDownloadResult(true, null)
        } catch (e: Exception) {
            LogUtils.logger.logWarning("Failed to download survey package", e)
            return@async SurveyDownloadResult(false, e)
        }
    }

    /**
     * Delete survey with the given ID
     *
     * @param serverId Server ID
     * @param surveyId Survey ID
     */
    fun deleteSurvey(serverId: String, surveyId: String) {
        try {
            // Unlike the download methods, which return a result, failures here are rethrown
            // wrapped in SdkException.
            DbContext.getInstance().survey.deleteSurvey(serverId, surveyId)
        } catch (e: Exception) {
            throw(SdkException("Failed to delete survey", e))
        }
    }

    /**
     * Get survey models by its ID
     *
     * @param serverId Server ID
     * @param surveyId Survey ID
     * @return Survey model
     */
    fun getSurvey(serverId: String, surveyId: String): Survey? {
        var result: Survey? = null
        try {
            result = DbContext.getInstance().survey.getSurvey(serverId, surveyId)
        } catch (e: Exception) {
            throw(SdkException("Failed to get survey", e))
        }
        return result
    }

    /**
     * Get list of all survey models
     *
     * @return Survey list
     */
    fun getSurveyList(): List<Survey> {
        var result: List<Survey> = listOf()
        try {
            result = DbContext.getInstance().survey.getSurveyList()
        } catch (e: Exception) {
            throw(SdkException("Failed to get survey list", e))
        }
        return result
    }
    //#endregion

    //#region Internal API
    internal fun configureSurvey(serverId: String, surveyId: String) {
        CoreContext.Companion.getInstance().pathService.configure(serverId, surveyId)
    }
    //#endregion
}
