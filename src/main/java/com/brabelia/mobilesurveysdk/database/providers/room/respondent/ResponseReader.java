/*
 * Reads all response rows from the response DAO of a RoomResponseDatabase and returns them as a
 * map from key to value, in the order the rows come back. The stateless INSTANCE is shared, and
 * invoke adapts it to the one-argument function form.
 */
package com.brabelia.mobilesurveysdk.database.providers.room.respondent;

import com.brabelia.mobilesurveysdk.database.providers.room.RoomResponseDatabase;
import com.brabelia.mobilesurveysdk.database.providers.room.entity.KeyValueItem;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;

final class ResponseReader extends Lambda implements Function1 {
    public static final ResponseReader INSTANCE = new ResponseReader();

    public final Map<String, String> readResponses(final RoomResponseDatabase database) {
        Intrinsics.checkParameterIsNotNull(database, "database");
        final Iterable iterable = database.getResponseDao().getResponse();
        Intrinsics.checkParameterIsNotNull(iterable, "$this$collectionSizeOrDefault");
        final int capacity = MapsKt.mapCapacity(iterable instanceof Collection ? ((Collection) iterable).size() : 10);
        // Below 12 rows the computed capacity is under 16, so the floor applies. For example, 3
        // rows give 3 / 0.75 + 1 = 5, and 16 is used instead.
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
