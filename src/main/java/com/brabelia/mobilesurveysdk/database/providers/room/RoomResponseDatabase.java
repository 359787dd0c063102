/*
 * Declares a second Room database, separate from the core one, for responses and custom data, with
 * one abstract getter for each of its two DAOs.
 */
package com.brabelia.mobilesurveysdk.database.providers.room;

import com.brabelia.mobilesurveysdk.database.providers.room.dao.RoomCustomDataDao;
import com.brabelia.mobilesurveysdk.database.providers.room.dao.RoomResponseDao;

import androidx.room.RoomDatabase;

public abstract class RoomResponseDatabase extends RoomDatabase {
    public abstract RoomResponseDao getResponseDao();
    public abstract RoomCustomDataDao getCustomDataDao();
}
