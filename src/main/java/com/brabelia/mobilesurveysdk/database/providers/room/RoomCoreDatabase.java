/*
 * Declares the Room database behind the server, survey and preference tables, with one abstract
 * getter per DAO that a concrete subclass supplies.
 */
package com.brabelia.mobilesurveysdk.database.providers.room;

import com.brabelia.mobilesurveysdk.database.providers.room.dao.RoomPrefDao;
import com.brabelia.mobilesurveysdk.database.providers.room.dao.RoomServerDao;
import com.brabelia.mobilesurveysdk.database.providers.room.dao.RoomSurveyDao;

import androidx.room.RoomDatabase;

public abstract class RoomCoreDatabase extends RoomDatabase {
    public abstract RoomServerDao getServerDao();
    public abstract RoomSurveyDao getSurveyDao();
    public abstract RoomPrefDao getPrefDao();
}
