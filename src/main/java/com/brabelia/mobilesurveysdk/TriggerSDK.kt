package com.brabelia.mobilesurveysdk

import com.brabelia.mobilesurveysdk.core.errors.SdkException
import com.brabelia.mobilesurveysdk.database.DbContext
import com.brabelia.mobilesurveysdk.database.externals.Program
import com.brabelia.mobilesurveysdk.sync.SyncManager
import com.brabelia.mobilesurveysdk.trigger.ProgramCallback
import com.brabelia.mobilesurveysdk.trigger.TriggerContext
import com.brabelia.mobilesurveysdk.utils.LogUtils
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking

object TriggerSDK {

    var testMode = false

    //#region Public API

    /**
     * Call this method to pass event name to the Trigger Module.
     *
     * @param event Event name
     * @param data Event data
     */
    fun notifyEvent(
        event: String,
        data: Map<String, String> = mapOf()
    ) {
        TriggerContext.companion.getCurrent().trigger
            .notifyEvent2(event, data)
    }

    fun notifyAppForeground(data: Map<String, String> = mapOf()) {
        // Same as notifyEvent, using the fixed event name below.
        TriggerContext.companion.getCurrent().trigger
            .notifyEvent2("__onAppForeground", data)
    }

    fun notifyAppFeedback(data: Map<String, String> = mapOf()) {
        // Same as notifyEvent, using the fixed event name below.
        TriggerContext.companion.getCurrent().trigger
            .notifyEvent2("__onAppFeedback", data)
    }

    /**
     * Set program callback
     *
     * @param callback Function
     */
    fun setCallback(serverId: String, programKey: String, callback: ProgramCallback) {
        TriggerContext.companion.getCurrent().trigger
            .registerCallback(serverId, programKey, callback)

    }

    /**
     * Clear callback function
     */
    fun removeCallback(serverId: String, programKey: String) {
        TriggerContext.companion.getCurrent().trigger
            .unregisterCallback(serverId, programKey)
    }

    /**
     * Download Trigger program
     *
     * @return operation result
     */
    fun download(serverId: String, surveyId: String): ProgramDownloadResult {
        // The second argument is passed on as the program key.
        return runBlocking {
            downloadAsync(
                serverId,
                surveyId
            ).await()
        }
    }

    /**
     * Don't wait for program to download
     *
     * @return downloading result
     */
    fun downloadAsync (
        serverId: String,
        programKey: String
    ) : Deferred<ProgramDownloadResult> = GlobalScope.async{
        // Runs in GlobalScope, so the caller's scope does not cancel it. Download errors are
        // logged and returned as an unsuccessful result, never thrown.
        try {
            SyncManager.getInstance().programSync
                .syncProgram(serverId, programKey)
                .await()
        } catch (e: Exception) {
            LogUtils.logger.logWarning("Failed to download trigger program", e)
            return@async ProgramDownloadResult(false, e)
        }

        try {
            val msg = "Trigger[${programKey}] is successfully downloaded"
            LogUtils.logger.logInfo(msg)
            // Success is reported only after the sync download has completed without an exception.
            return@async ProgramDownloadResult(true, null)
        } catch (e: Exception) {
            LogUtils.logger.logWarning("Failed to download trigger program", e)
            return@async ProgramDownloadResult(false, e)
        }
    }

    /**
     * Delete program by Program ID
     *
     * @param serverId Server ID
     * @param programKey Program key
     * @param deletePrefs Whether user variable values should be
     *  deleted also
     */
    fun deleteProgram(serverId: String, programKey: String, deletePrefs: Boolean) {
        try {
            // The program is cleared from the trigger before its stored data is deleted. Prefs, if
            // requested, and scenarios go next, and the program record goes last. An exception
            // stops the remaining steps, leaves the earlier ones applied and is rethrown as
            // SdkException.
            TriggerContext.companion.getCurrent().trigger
                .stopProgram(serverId, programKey)
            if (deletePrefs) {
                DbContext.getInstance().program.deletePrefs(serverId, programKey)
            }
            DbContext.getInstance().scenario.deleteScenarios(serverId, programKey)
            DbContext.getInstance().program.deleteProgram(serverId, programKey)
        } catch (e: Exception) {
            throw(SdkException("Failed to delete program", e))
        }
    }

    /**
     * Delete all programs
     *
     * @param deletePrefs Whether to delete user variable values or not
     */
    fun deleteAll(deletePrefs: Boolean) {
        try {
            var servers = DbContext.getInstance().server.getServerList()
            for (s in servers) {
                val programs = DbContext.getInstance().program.getPrograms(
                    s.serverId
                )

                for (p in programs) {
                    // Each deleteProgram call can throw its own SdkException. That exception is
                    // wrapped again below, and the first failure stops deletion for every
                    // remaining program and server.
                    deleteProgram(
                        s.serverId,
                        p.programKey,
                        deletePrefs
                    )
                }
            }
        } catch (e: Exception) {
            throw(SdkException("Failed to delete all programs", e))
        }
    }

    /**
     * Get programs of the given server
     *
     * @return TriggerProgram models
     */
    fun getPrograms(
        serverId: String
    ): List<Program> {
        try {
            return DbContext.getInstance().program.getPrograms(
                serverId
            )
        } catch (e: Exception) {
            throw(SdkException("Failed to get programs", e))
        }
    }

    /**
     * Get pref by key
     *
     * @param serverId Server ID
     * @param programKey Program key
     * @return Pref
     */
    fun getProgramVariable(serverId: String, programKey: String, key: String): String? {
        try {
            return DbContext.getInstance().program.getPref(
                serverId,
                programKey,
                key,
                null
            )
        } catch (e: Exception) {
            throw(SdkException("Failed to get pref: $key", e))
        }
    }

    /**
     * Set pref by key: create it or update if it exists
     *
     * @param serverId Server ID
     * @param programKey Program key
     * @param value Pref value
     */
    fun setProgramVariable(serverId: String, programKey: String, key: String, value: String?) {
        try {
            // Creates the pref if it is missing and otherwise overwrites it. A null value is
            // passed through unchanged.
            DbContext.getInstance().program.createOrUpdatePref(
                serverId,
                programKey,
                key,
                value
            )
        } catch (e: Exception) {
            throw(SdkException("Failed to set pref: $key", e))
        }
    }

    //#endregion
}
