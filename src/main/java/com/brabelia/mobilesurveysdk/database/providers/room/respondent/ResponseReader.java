package com.brabelia.mobilesurveysdk.database.providers.room.respondent;

import com.brabelia.mobilesurveysdk.database.providers.room.RoomResponseDatabase;
import com.brabelia.mobilesurveysdk.database.providers.room.entity.KeyValueItem;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import app.core.n;
import app.core.p;
import app.core.u27du56c;
import app.core.u51e;

/**
 * The reader holds no state, so INSTANCE is shared by every getResponse call.
 */
final class ResponseReader extends p implements u51e {
    public static final ResponseReader INSTANCE = new ResponseReader();

    /**
     * Maps responses key to value, in the order the DAO returns them. No rows give an empty map,
     * and if a key repeats, the last row wins.
     */
    public final Map<String, String> readResponses(final RoomResponseDatabase database) {
        n.ˎ(database, "database");
        final Iterable iterable = database.getResponseDao().getResponse();
        n.ˎ(iterable, "$this$collectionSizeOrDefault");
        final int capacity = u27du56c.ˋ(iterable instanceof Collection ? ((Collection) iterable).size() : 10);
        final int initialCapacity = (capacity < 16) ? 16 : capacity;
        final Map<String, String> map = (Map<String, String>) new LinkedHashMap(initialCapacity);
        for (final KeyValueItem keyValueItem : (Iterable<KeyValueItem>) iterable) {
            map.put(keyValueItem.getKey(), keyValueItem.getValue());
        }
        return map;
    }

    ResponseReader() {
        super(1);
    }

    @Override
    public final Object invoke(Object value) {
        return this.readResponses((RoomResponseDatabase) value);
    }
}
