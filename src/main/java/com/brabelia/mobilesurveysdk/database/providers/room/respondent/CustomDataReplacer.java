package com.brabelia.mobilesurveysdk.database.providers.room.respondent;

import com.brabelia.mobilesurveysdk.database.providers.room.RoomResponseDatabase;
import com.brabelia.mobilesurveysdk.database.providers.room.dao.RoomCustomDataDao;
import com.brabelia.mobilesurveysdk.database.providers.room.entity.CustomDataModel;

import java.util.Map;

import app.core.n;
import app.core.p;
import app.core.u2acu4c0;
import app.core.u51e;

/**
 * Writes custom data key by key through the DAO's replace and never deletes anything. Keys not in
 * the map keep their stored rows.
 */
final class CustomDataReplacer extends p implements u51e {
    CustomDataReplacer(final Map customData) {
        super(1);
        this.customData = customData;
    }

    public final void replaceCustomData(RoomResponseDatabase it) {
        n.ˎ(it, "it");
        RoomCustomDataDao customDao = it.getCustomDataDao();

        // Entries with a null value are skipped
        for (Map.Entry entry : (Iterable<Map.Entry>) CustomDataReplacer.this.customData.entrySet()) {
            String value = (String) entry.getValue();
            // A key mapped to null keeps whatever value is already stored, because no replace is
            // issued for it.
            if (value != null) {
                customDao.replace(new CustomDataModel((String) entry.getKey(),
                        value));
            }
        }
    }

    @Override
    public final Object invoke(Object value) {
        this.replaceCustomData((RoomResponseDatabase) value);
        return u2acu4c0.ॱ;
    }

    final Map customData;
}
