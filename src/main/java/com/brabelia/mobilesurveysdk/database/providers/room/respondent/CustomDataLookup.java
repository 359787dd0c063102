package com.brabelia.mobilesurveysdk.database.providers.room.respondent;

import com.brabelia.mobilesurveysdk.database.providers.room.RoomResponseDatabase;

import app.core.n;
import app.core.p;
import app.core.u51e;

/**
 * Reads one custom-data value by key and returns whatever the DAO's get gives for it, unchanged.
 */
final class CustomDataLookup extends p implements u51e {
    CustomDataLookup(final String key) {
        super(1);
        this.key = key;
    }

    public final String readCustomData(RoomResponseDatabase it) {
        n.ˎ(it, "it");
        return it.getCustomDataDao().get(CustomDataLookup.this.key);
    }

    @Override
    public final Object invoke(Object value) {
        return this.readCustomData((RoomResponseDatabase) value);
    }

    final String key;
}
