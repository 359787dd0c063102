/*
 * Fetches the value stored under one custom-data key from a RoomResponseDatabase. The key is
 * captured when the object is built, and invoke applies the lookup to whichever database it is
 * given.
 */
package com.brabelia.mobilesurveysdk.database.providers.room.respondent;

import com.brabelia.mobilesurveysdk.database.providers.room.RoomResponseDatabase;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;

final class CustomDataLookup extends Lambda implements Function1 {
    CustomDataLookup(final String key) {
        super(1);
        this.key = key;
    }

    public final String readCustomData(RoomResponseDatabase it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
        return it.getCustomDataDao().get(CustomDataLookup.this.key);
    }

    @Override
    public final Object invoke(Object value) {
        return this.readCustomData((RoomResponseDatabase) value);
    }

    final String key;
}
