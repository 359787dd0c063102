/*
 * Declares lookup by key and insert-or-replace for stored preference values.
 */
package com.brabelia.mobilesurveysdk.database.providers.room.dao;

import com.brabelia.mobilesurveysdk.database.providers.room.entity.PrefModel;

public interface RoomPrefDao {
    String get(String key);

    void replace(PrefModel pref);
}
