/*
 * A Room migration for the survey database whose migrate step runs no SQL, so the schema stays
 * unchanged.
 */
package com.brabelia.mobilesurveysdk.database.providers.room

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

internal class SurveyDatabaseMigration(
    startVersion: Int,
    endVersion: Int
) : Migration(startVersion, endVersion) {
    override fun migrate(database: SupportSQLiteDatabase) {
    }
}
