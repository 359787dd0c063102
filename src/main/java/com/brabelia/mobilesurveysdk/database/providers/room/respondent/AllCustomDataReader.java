/*
 * Reads every stored custom-data row from a RoomResponseDatabase into a String-to-String map. The
 * shared INSTANCE is a one-argument Kotlin function, so a caller can pass it wherever a Function1
 * of the database is expected. Its invoke casts the argument and delegates to readAllCustomData.
 */
package com.brabelia.mobilesurveysdk.database.providers.room.respondent;

import com.brabelia.mobilesurveysdk.database.providers.room.RoomResponseDatabase;
import com.brabelia.mobilesurveysdk.database.providers.room.entity.CustomDataModel;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;

final class AllCustomDataReader extends Lambda implements Function1 {
    public static final AllCustomDataReader INSTANCE = new AllCustomDataReader();

    public final Map<String, String> readAllCustomData(final RoomResponseDatabase database) {
        Intrinsics.checkParameterIsNotNull(database, "database");
        final Iterable iterable = database.getCustomDataDao().getAll();
        Intrinsics.checkParameterIsNotNull(iterable, "$this$collectionSizeOrDefault");
        // Map presized for the row count, never below 16
        final int capacity = MapsKt.mapCapacity(iterable instanceof Collection ? ((Collection) iterable).size() : 10);
        // mapCapacity scales the row count for the default load factor. For example, 30 rows give
        // 30 / 0.75 + 1 = 41, while 5 rows give 7, which is raised to 16. A source that is not a
        // Collection is sized as if it held 10 rows.
        final int initialCapacity = (capacity < 16) ? 16 : capacity;
        final Map<String, String> map = (Map<String, String>) new LinkedHashMap(initialCapacity);
        for (final CustomDataModel customDataModel : (Iterable<CustomDataModel>) iterable) {
            // A key that appears twice keeps the value of its later row, in the position of its
            // first. No rows yields an empty map.
            map.put(customDataModel.getKey(), customDataModel.getValue());
        }
        return map;
    }

    AllCustomDataReader() {
        super(1);
    }

    @Override
    public final Object invoke(Object value) {
        return this.readAllCustomData((RoomResponseDatabase) value);
    }
}
