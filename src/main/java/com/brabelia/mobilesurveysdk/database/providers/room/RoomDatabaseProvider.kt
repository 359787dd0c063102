/*
 * Builds the core, survey, response and trigger Room databases on demand and keeps each instance
 * in one shared map for reuse. Each getter resolves the file path, returns the cached instance
 * when its key is present, and otherwise builds the matching database with main-thread queries
 * allowed and its 1→2 migration. The new instance is stored and then cast to the expected class.
 * The getters synchronise on the provider, so lookup and insert run under one lock.
 */
package com.brabelia.mobilesurveysdk.database.providers.room

import androidx.room.Room
import androidx.room.RoomDatabase
import com.brabelia.mobilesurveysdk.BrabeliaSDK
import com.brabelia.mobilesurveysdk.core.ModuleName
import com.brabelia.mobilesurveysdk.core.PathService
import com.brabelia.mobilesurveysdk.core.errors.SdkException

/**
 * Factory for creating and caching database objects.
 */
internal class RoomDatabaseProvider(
    private val pathService: PathService
) {
    /**
     * All four kinds share this map under different keys: the guid for response,
     * "serverId_surveyId" for survey, serverId for trigger and the core module name for core. A
     * key used by two kinds would return the wrong class and make the getter's cast throw.
     */
    val databaseCache: MutableMap<String, RoomDatabase> = mutableMapOf()

    /**
     * The lock is per database class and covers only building; cache lookup and insert are
     * serialised by the getters, which synchronise on this provider.
     */
    private fun buildCoreDatabase(path: String): RoomDatabase =
        synchronized(RoomCoreDatabase::class) {
            // Only the 1→2 migration is registered, so an upgrade between any other pair of
            // versions has no migration path here.
            Room.databaseBuilder(
                BrabeliaSDK.INSTANCE.androidContext,
                RoomCoreDatabase::class.java,
                path
            )
                .apply { allowMainThreadQueries() }
                .addMigrations(CoreDatabaseMigration(1, 2))
                .build()
        }

    private fun buildSurveyDatabase(path: String): RoomDatabase =
        synchronized(RoomSurveyDatabase::class) {
            Room.databaseBuilder(
                BrabeliaSDK.INSTANCE.androidContext,
                RoomSurveyDatabase::class.java,
                path
            )
                .apply { allowMainThreadQueries() }
                .addMigrations(SurveyDatabaseMigration(1, 2))
                .build()
        }

    private fun buildResponseDatabase(path: String): RoomDatabase =
        synchronized(RoomResponseDatabase::class) {
            Room.databaseBuilder(
                BrabeliaSDK.INSTANCE.androidContext,
                RoomResponseDatabase::class.java,
                path
            )
                .apply { allowMainThreadQueries() }
                .addMigrations(ResponseDatabaseMigration(1, 2))
                .build()
        }

    /**
     * The trigger database is the only one whose registered migration changes the schema.
     */
    private fun buildTriggerDatabase(path: String): RoomDatabase =
        synchronized(RoomTriggerDatabase::class) {
            Room.databaseBuilder(
                BrabeliaSDK.INSTANCE.androidContext,
                RoomTriggerDatabase::class.java,
                path
            )
                .apply { allowMainThreadQueries() }
                .addMigrations(ScenarioCounterMigration(1, 2))
                .build()
        }

    @Synchronized
    fun getResponseDatabase(
        serverId: String,
        surveyId: String,
        guid: String
    ): RoomResponseDatabase {
        // The path is resolved and !! applied even on a cache hit, so a null path fails with
        // NullPointerException before the cache is checked.
        val databasePath = pathService.getResponseDatabasePath(serverId, surveyId, guid).path!!

        // The key is the guid alone, so two calls with the same guid but a different server or
        // survey get the first database that was built.
        guid
            .takeIf { databaseCache.containsKey(it) }
            ?.let { return databaseCache[it] as RoomResponseDatabase }

        // Matching on a constant class literal always selects the response branch here; the other
        // branches and else are not reached.
        return when (RoomResponseDatabase::class) {
            RoomCoreDatabase::class -> buildCoreDatabase(databasePath)
            RoomSurveyDatabase::class -> buildSurveyDatabase(databasePath)
            RoomResponseDatabase::class -> buildResponseDatabase(databasePath)
            RoomTriggerDatabase::class -> buildTriggerDatabase(databasePath)
            else -> throw SdkException(DATABASE_TYPE_DOES_NOT_EXIST)
        }.also {
            // The instance is cached before the cast, so it stays stored under the guid.
            databaseCache[guid] = it
        } as RoomResponseDatabase
    }

    @Synchronized
    fun getSurveyDatabase(serverId: String, surveyId: String): RoomSurveyDatabase {
        // For example, serverId "s1" and surveyId "42" give the key "s1_42".
        val key = "${serverId}_$surveyId"
        val databasePath = pathService.getSurveyDatabasePath(serverId, surveyId).path!!

        key
            .takeIf { databaseCache.containsKey(it) }
            ?.let { return databaseCache[it] as RoomSurveyDatabase }

        return when (RoomSurveyDatabase::class) {
            RoomCoreDatabase::class -> buildCoreDatabase(databasePath)
            RoomSurveyDatabase::class -> buildSurveyDatabase(databasePath)
            RoomResponseDatabase::class -> buildResponseDatabase(databasePath)
            RoomTriggerDatabase::class -> buildTriggerDatabase(databasePath)
            else -> throw SdkException(DATABASE_TYPE_DOES_NOT_EXIST)
        }.also {
            databaseCache[key] = it
        } as RoomSurveyDatabase
    }

    /**
     * Declares SdkException for Java callers; only the else branch throws it, and that branch is
     * not reached for this class.
     */
    @Throws(SdkException::class)
    @Synchronized
    fun getTriggerDatabase(serverId: String): RoomTriggerDatabase {
        val databasePath = pathService.getTriggerDatabasePath(serverId).path!!

        serverId
            .takeIf { databaseCache.containsKey(it) }
            ?.let { return databaseCache[it] as RoomTriggerDatabase }

        return when (RoomTriggerDatabase::class) {
            RoomCoreDatabase::class -> buildCoreDatabase(databasePath)
            RoomSurveyDatabase::class -> buildSurveyDatabase(databasePath)
            RoomResponseDatabase::class -> buildResponseDatabase(databasePath)
            RoomTriggerDatabase::class -> buildTriggerDatabase(databasePath)
            else -> throw SdkException(DATABASE_TYPE_DOES_NOT_EXIST)
        }.also {
            // The key is the serverId alone, so each server has one trigger database whatever the
            // survey.
            databaseCache[serverId] = it
        } as RoomTriggerDatabase
    }

    val coreDatabase: RoomCoreDatabase
        @Synchronized get() {
            // The key is fixed, so this provider holds at most one core database.
            val key = ModuleName.CORE.value
            val databasePath = pathService.getCoreDatabasePath().path!!

            key
                .takeIf { databaseCache.containsKey(it) }
                ?.let { return databaseCache[it] as RoomCoreDatabase }

            return when (RoomCoreDatabase::class) {
                RoomCoreDatabase::class -> buildCoreDatabase(databasePath)
                RoomSurveyDatabase::class -> buildSurveyDatabase(databasePath)
                RoomResponseDatabase::class -> buildResponseDatabase(databasePath)
                RoomTriggerDatabase::class -> buildTriggerDatabase(databasePath)
                else -> throw SdkException(DATABASE_TYPE_DOES_NOT_EXIST)
            }.also {
                databaseCache[key] = it
            } as RoomCoreDatabase
        }

    private companion object {
        /**
         * The message used by the else branch of each getter.
         */
        const val DATABASE_TYPE_DOES_NOT_EXIST = "Database type does not exist"
    }
}
