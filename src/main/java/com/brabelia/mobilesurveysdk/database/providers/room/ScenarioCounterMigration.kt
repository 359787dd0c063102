/*
 * Adds three integer counters for the current hour, day and week to the scenarioCounter table. The
 * statements run in that order, each through SQLiteDatabase.execSQL when the object is a plain
 * SQLiteDatabase and through the SupportSQLiteDatabase interface otherwise. An exception from any
 * statement stops the ones after it.
 */
package com.brabelia.mobilesurveysdk.database.providers.room

import android.database.sqlite.SQLiteDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

internal class ScenarioCounterMigration(
    startVersion: Int,
    endVersion: Int
) : Migration(startVersion, endVersion) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // A plain SQLiteDatabase runs the statement itself, anything else executes directly
        val isSqliteDatabase = (database as Any) is SQLiteDatabase
        if (!isSqliteDatabase) {
            database.execSQL(SCENARIO_COUNTER_ADD_TOTAL_COUNT_FIELD)
        } else {
            (database as Any as SQLiteDatabase).execSQL(SCENARIO_COUNTER_ADD_TOTAL_COUNT_FIELD)
        }
        if (!isSqliteDatabase) {
            database.execSQL(SCENARIO_COUNTER_ADD_TOTAL_COUNT_FIELD_DAY)
        } else {
            (database as Any as SQLiteDatabase).execSQL(SCENARIO_COUNTER_ADD_TOTAL_COUNT_FIELD_DAY)
        }
        if (!isSqliteDatabase) {
            database.execSQL(SCENARIO_COUNTER_ADD_TOTAL_COUNT_FIELD_WEEK)
        } else {
            (database as Any as SQLiteDatabase).execSQL(SCENARIO_COUNTER_ADD_TOTAL_COUNT_FIELD_WEEK)
        }
    }

    companion object {
        /**
         * SQLite allows ADD COLUMN with NOT NULL only when there is a non-null default, so the
         * default 0 is required, and it also gives existing rows a value of 0.
         */
        private val SCENARIO_COUNTER_ADD_TOTAL_COUNT_FIELD =
            "ALTER TABLE scenarioCounter" +
                    " ADD COLUMN currentHourCount" +
                    " INTEGER default 0 NOT NULL"
        private val SCENARIO_COUNTER_ADD_TOTAL_COUNT_FIELD_DAY =
            "ALTER TABLE scenarioCounter" +
                    " ADD COLUMN currentDayCount" +
                    " INTEGER default 0 NOT NULL"
        private val SCENARIO_COUNTER_ADD_TOTAL_COUNT_FIELD_WEEK =
            "ALTER TABLE scenarioCounter" +
                    " ADD COLUMN currentWeekCount" +
                    " INTEGER default 0 NOT NULL"
    }
}
