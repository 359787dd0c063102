/*
 * Declares the Room database for programs, scenarios, program preferences and scenario counters,
 * with one DAO accessor per table that RoomTriggerDatabase_Impl fills in with lazily created DAOs.
 */
package com.brabelia.mobilesurveysdk.database.providers.room;

import com.brabelia.mobilesurveysdk.database.providers.room.dao.RoomProgramDao;
import com.brabelia.mobilesurveysdk.database.providers.room.dao.RoomProgramPrefDao;
import com.brabelia.mobilesurveysdk.database.providers.room.dao.RoomScenarioCounterDao;
import com.brabelia.mobilesurveysdk.database.providers.room.dao.RoomScenarioDao;

import androidx.room.RoomDatabase;

public abstract class RoomTriggerDatabase extends RoomDatabase {
    public abstract RoomProgramDao getProgramDao();
    public abstract RoomScenarioDao getScenarioDao();
    public abstract RoomProgramPrefDao getProgramPrefDao();
    public abstract RoomScenarioCounterDao getScenarioCounterDao();
}
