/*
 * Writes one core preference as a key-value row through the DAO's replace call.
 * RoomPrefDb.createOrUpdate runs it inside runInCoreTransaction.
 */
package com.brabelia.mobilesurveysdk.database.providers.room.respondent;

import com.brabelia.mobilesurveysdk.database.providers.room.RoomCoreDatabase;
import com.brabelia.mobilesurveysdk.database.providers.room.entity.PrefModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

final class PrefWriteAction extends Lambda implements Function1
{
    final String key;
    final String value;

    PrefWriteAction(String key, String value)
    {
        super(1);

        this.key = key;
        this.value = value;
    }

    public final void replacePref(RoomCoreDatabase it)
    {
        Intrinsics.checkParameterIsNotNull(it, "it");

        it.getPrefDao().replace(new PrefModel(key, value));
    }

    @Override
    public Object invoke(Object o)
    {
        this.replacePref((RoomCoreDatabase) o);

        // Function1 must return an object, so this void write returns Unit.INSTANCE, which
        // createOrUpdate discards.
        return Unit.INSTANCE;
    }
}
