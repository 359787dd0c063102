/*
 * Moves survey data between server and device. downloadPackage fetches a survey package, unpacks
 * it, loads its config and records the survey version in the database. uploadRespondent collects a
 * stored respondent's values, response, control data and optional program scenario link, then
 * posts them in one RespondentUpload. Both run as GlobalScope async coroutines. Each returns the
 * HTTP response wrapped in a SyncTask, so failures thrown inside surface when the caller awaits.
 */
package com.brabelia.mobilesurveysdk.sync.service

import com.brabelia.mobilesurveysdk.core.CoreContext
import com.brabelia.mobilesurveysdk.core.errors.SdkException
import com.brabelia.mobilesurveysdk.database.DbContext
import com.brabelia.mobilesurveysdk.sync.dto.ProgramScenario
import com.brabelia.mobilesurveysdk.sync.dto.RespondentUpload
import com.brabelia.mobilesurveysdk.sync.request.ApiRequestProvider
import com.brabelia.mobilesurveysdk.sync.request.HttpStatus
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async

class SurveyTransfer : SyncBase() {

    private val requestProvider: ApiRequestProvider
        get() = getSyncContext().client.request

    fun downloadPackage(serverId: String, surveyId: String, version: Int): Deferred<SyncTask> = GlobalScope.async {
        val response = requestProvider.downloadPackageAsync(serverId, surveyId, version).await()

        when (response.statusCode) {
            // A not-modified reply returns at once, leaving the unpacked files and the survey row
            // untouched.
            HttpStatus.NOT_MODIFIED -> return@async SyncTask(response)
            else -> {}
        }

        val packageService = CoreContext.Companion.getInstance().packageService
        val fileInfo = response.toDownloadFileInfo()

        // The version comes from the file name the server returned, not the version argument.
        // Unpacking, config loading and the database row all use this parsed value.
        val (_, packageVersion) = packageService.parseFileName(fileInfo.name)
        packageService.unpackSurvey(fileInfo.location, serverId, surveyId, packageVersion)

        val program = packageService.loadConfig(serverId, surveyId, packageVersion)
        DbContext.getInstance().survey.createOrUpdate(serverId, surveyId, packageVersion, program, false)

        return@async SyncTask(response)
    }

    fun uploadRespondent(serverId: String, surveyId: String, respondentGuid: String): Deferred<SyncTask> = GlobalScope.async {
        val respondent = DbContext.getInstance().respondent.getRespondent(serverId, surveyId, respondentGuid)
        // The SdkException is thrown inside the coroutine, so it reaches the caller through await.
        if (respondent == null) {
            throw SdkException("Respondent is not exist: $respondentGuid")
        }

        val values = DbContext.getInstance().response.getRespondentValue(serverId, surveyId, respondentGuid)
        val response = DbContext.getInstance().response.getResponse(serverId, surveyId, respondentGuid)
        val control = DbContext.getInstance().response.getResponseControl(serverId, surveyId, respondentGuid)

        // Custom data is stored as strings, so both values must be parsed before use.
        val programKey = DbContext.getInstance().response.getCustomData(serverId, surveyId, respondentGuid, "programKey")
        val scenarioId = DbContext.getInstance().response.getCustomData(serverId, surveyId, respondentGuid, "scenarioId")
        var scenario: ProgramScenario? = null
        if (programKey != null && scenarioId != null) {
            val id = scenarioId.toDoubleOrNull()
            if (id != null) {
                scenario = ProgramScenario(programKey, id.toInt())
            }
        }

        // The abort list is always sent empty.
        val abort = ArrayList<String>()
        val data = RespondentUpload(
            0,
            0,
            values,
            response,
            control,
            scenario,
            abort,
            -1
        )

        // The upload result is passed back without checking its status code here.
        val result = requestProvider.uploadRespondentAsync(serverId, surveyId, data).await()

        return@async SyncTask(result)
    }
}
