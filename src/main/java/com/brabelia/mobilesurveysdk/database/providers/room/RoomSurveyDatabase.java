/*
 * Declares a Room database type whose only data access point is getRespondentDao.
 */
package com.brabelia.mobilesurveysdk.database.providers.room;

import com.brabelia.mobilesurveysdk.database.providers.room.dao.RoomRespondentDao;

import androidx.room.RoomDatabase;

abstract public class RoomSurveyDatabase extends RoomDatabase {
    abstract public RoomRespondentDao getRespondentDao();
}
