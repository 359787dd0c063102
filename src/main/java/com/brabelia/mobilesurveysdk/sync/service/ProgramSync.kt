/*
 * Downloads a program's sync state and stores it in the local database. It reads the locally
 * stored published version (0 if no program row exists) and sends it with the request. It then
 * always saves the returned published version. When the server reports a change, it replaces every
 * scenario of the program and resets its trigger state. Counters are upserted on every call, and
 * the coroutine returns the raw response wrapped in a SyncTask.
 */
package com.brabelia.mobilesurveysdk.sync.service

import com.brabelia.mobilesurveysdk.database.DbContext
import com.brabelia.mobilesurveysdk.sync.model.SyncState
import com.brabelia.mobilesurveysdk.sync.request.ApiRequestProvider
import com.brabelia.mobilesurveysdk.trigger.TriggerContext
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async

class ProgramSync : SyncBase() {

    private val requestProvider: ApiRequestProvider
        get() = getSyncContext().client.request

    fun syncProgram(serverId: String, programKey: String): Deferred<SyncTask> = GlobalScope.async {
        var publishedVersion = 0L
        val program = DbContext.getInstance().program.getProgram(serverId, programKey)
        if (program != null) {
            publishedVersion = program.publishedVersion
        }

        val response = requestProvider.getProgramAsync(serverId, programKey, publishedVersion).await()
        val syncState = response.toJson(SyncState::class.java)

        // The program row is written whether or not anything changed, so the next call sends this
        // published version.
        DbContext.getInstance().program.createOrUpdateProgram(serverId, programKey, false, syncState.publishedVersion)

        if (syncState.changed) {
            // Deleting first drops scenarios missing from the new response; createOrUpdate alone
            // would leave them behind.
            DbContext.getInstance().scenario.deleteScenarios(serverId, programKey)
            for (script in syncState.scenarios) {
                DbContext.getInstance().scenario.createOrUpdate(serverId, programKey, script.id, script.script)
            }

            // Runs only after the new scenarios are stored, so any trigger state for this program
            // is rebuilt against the replacement set.
            TriggerContext.companion.getCurrent().trigger.resetProgram(serverId, programKey)
        }

        // This is outside the changed check, so counter figures refresh even when the scenarios
        // are unchanged.
        for (counter in syncState.counters) {
            DbContext.getInstance().scenario.createOrUpdateCounter(
                serverId,
                counter.scenarioId,
                counter.surveyId,
                counter.completesCurrentHour,
                counter.completesCurrentDay,
                counter.completesCurrentWeek,
                counter.completesTotal
            )
        }

        return@async SyncTask(response)
    }
}
