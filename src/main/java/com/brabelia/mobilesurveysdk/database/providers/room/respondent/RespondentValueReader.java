/*
 * Loads every respondent-value row from the response DAO of a RoomResponseDatabase and returns
 * them as a key-to-value map in row order. The shared INSTANCE holds no state, and invoke lets it
 * be passed as a one-argument function of the database.
 */
package com.brabelia.mobilesurveysdk.database.providers.room.respondent;

import com.brabelia.mobilesurveysdk.database.providers.room.RoomResponseDatabase;
import com.brabelia.mobilesurveysdk.database.providers.room.entity.KeyValueRecord;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;

final class RespondentValueReader extends Lambda implements Function1 {
    public static final RespondentValueReader INSTANCE = new RespondentValueReader();

    public final Map<String, String> readRespondentValues(final RoomResponseDatabase database) {
        Intrinsics.checkParameterIsNotNull(database, "database");
        final Iterable iterable = database.getResponseDao().getRespondentValue();
        Intrinsics.checkParameterIsNotNull(iterable, "$this$collectionSizeOrDefault");
        final int capacity = MapsKt.mapCapacity(iterable instanceof Collection ? ((Collection) iterable).size() : 10);
        // Example: 12 rows give a capacity of 12 / 0.75 + 1 = 17, which is kept as is. Up to 11
        // rows give less than 16 and are raised to it. A source that is not a Collection is sized
        // as if it held 10 rows.
        final int initialCapacity = (capacity < 16) ? 16 : capacity;
        final Map<String, String> map = (Map<String, String>) new LinkedHashMap(initialCapacity);
        for (final KeyValueRecord keyValueRecord : (Iterable<KeyValueRecord>) iterable) {
            map.put(keyValueRecord.getKey(), keyValueRecord.getValue());
        }
        return map;
    }

    RespondentValueReader() {
        super(1);
    }

    @Override
    public final Object invoke(Object value) {
        return this.readRespondentValues((RoomResponseDatabase) value);
    }
}
