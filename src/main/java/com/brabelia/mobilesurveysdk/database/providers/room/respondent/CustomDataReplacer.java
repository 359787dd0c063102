/*
 * Stores each entry of a captured custom-data map as its own row in a RoomResponseDatabase through
 * the DAO's replace call. Only keys present in the map are written. Nothing is deleted, so keys
 * that are already stored but missing from the map keep their values.
 */
package com.brabelia.mobilesurveysdk.database.providers.room.respondent;

import com.brabelia.mobilesurveysdk.database.providers.room.RoomResponseDatabase;
import com.brabelia.mobilesurveysdk.database.providers.room.dao.RoomCustomDataDao;
import com.brabelia.mobilesurveysdk.database.providers.room.entity.CustomDataModel;

import java.util.Map;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

final class CustomDataReplacer extends Lambda implements Function1 {
    CustomDataReplacer(final Map customData) {
        super(1);
        this.customData = customData;
    }

    public final void replaceCustomData(RoomResponseDatabase it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
        RoomCustomDataDao customDao = it.getCustomDataDao();

        // Entries with a null value are skipped
        for (Map.Entry entry : (Iterable<Map.Entry>) CustomDataReplacer.this.customData.entrySet()) {
            String value = (String) entry.getValue();
            if (value != null) {
                // Keys and values are cast to String one entry at a time because the map is held
                // as a raw type. An entry of another type throws a ClassCastException here.
                customDao.replace(new CustomDataModel((String) entry.getKey(),
                        value));
            }
        }
    }

    @Override
    public final Object invoke(Object value) {
        this.replaceCustomData((RoomResponseDatabase) value);
        return Unit.INSTANCE;
    }

    final Map customData;
}
