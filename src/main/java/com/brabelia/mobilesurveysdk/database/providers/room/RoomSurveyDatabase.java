package com.brabelia.mobilesurveysdk.database.providers.room;

import com.brabelia.mobilesurveysdk.database.providers.room.dao.RoomRespondentDao;

import app.core.u237u399;

/**
 * Declares the respondent DAO, which RoomSurveyDatabase_Impl creates lazily.
 */
abstract public class RoomSurveyDatabase extends u237u399 {
    abstract public RoomRespondentDao getRespondentDao();
}
