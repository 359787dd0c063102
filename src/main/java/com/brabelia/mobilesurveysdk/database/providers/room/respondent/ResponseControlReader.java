/*
 * Loads the response-control rows of a RoomResponseDatabase into an insertion-ordered String map,
 * one entry per row. The stateless INSTANCE is the form passed around as a one-argument function.
 * Its invoke casts the argument to the database type and calls readResponseControls.
 */
package com.brabelia.mobilesurveysdk.database.providers.room.respondent;

import com.brabelia.mobilesurveysdk.database.providers.room.RoomResponseDatabase;
import com.brabelia.mobilesurveysdk.database.providers.room.entity.KeyValueEntry;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;

final class ResponseControlReader extends Lambda implements Function1 {
    public static final ResponseControlReader INSTANCE = new ResponseControlReader();

    public final Map<String, String> readResponseControls(final RoomResponseDatabase database) {
        Intrinsics.checkParameterIsNotNull(database, "database");
        final Iterable iterable = database.getResponseDao().getResponseControl();
        Intrinsics.checkParameterIsNotNull(iterable, "$this$collectionSizeOrDefault");
        final int capacity = MapsKt.mapCapacity(iterable instanceof Collection ? ((Collection) iterable).size() : 10);
        // The initial capacity is the row count adjusted for the load factor, with a floor of 16,
        // so the map is not resized while it fills. For example, 100 rows give 100 / 0.75 + 1 =
        // 134.
        final int initialCapacity = (capacity < 16) ? 16 : capacity;
        final Map<String, String> map = (Map<String, String>) new LinkedHashMap(initialCapacity);
        for (final KeyValueEntry keyValueEntry : (Iterable<KeyValueEntry>) iterable) {
            // A repeated key overwrites the earlier value. An empty result set gives an empty map.
            map.put(keyValueEntry.getKey(), keyValueEntry.getValue());
        }
        return map;
    }

    ResponseControlReader() {
        super(1);
    }

    @Override
    public final Object invoke(Object value) {
        return this.readResponseControls((RoomResponseDatabase) value);
    }
}
