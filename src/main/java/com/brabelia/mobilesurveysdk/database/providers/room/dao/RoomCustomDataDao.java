/*
 * Declares three operations on custom key/value data: read every entry, look up one value by key,
 * and insert-or-replace an entry.
 */
package com.brabelia.mobilesurveysdk.database.providers.room.dao;

import com.brabelia.mobilesurveysdk.database.providers.room.entity.CustomDataModel;

import java.util.List;

public interface RoomCustomDataDao {
    List<CustomDataModel> getAll();

    String get(String cdkey);

    void replace(CustomDataModel data);
}
