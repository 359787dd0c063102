/*
 * Reads a core preference by key and, when no value is stored, saves the given default and returns
 * it. RoomPrefDb.getPref runs it through runInCoreTransaction, so the read and the write share one
 * transaction.
 */
package com.brabelia.mobilesurveysdk.database.providers.room.respondent;

import com.brabelia.mobilesurveysdk.database.providers.room.RoomCoreDatabase;
import com.brabelia.mobilesurveysdk.database.providers.room.dao.RoomPrefDao;
import com.brabelia.mobilesurveysdk.database.providers.room.entity.PrefModel;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

final class PrefReadAction extends Lambda implements Function1
{
    final String defaultValue;
    final String key;

    PrefReadAction(String key, String defaultValue)
    {
        super(1);

        this.key = key;
        this.defaultValue = defaultValue;
    }

    /**
     * A stored value always beats the default. For example, if the key is absent and the default
     * is "x", the row ("key","x") is written and "x" is returned, so later reads get "x" even when
     * they pass a different default.
     */
    public final String getOrInsertPref(RoomCoreDatabase it)
    {
        Intrinsics.checkParameterIsNotNull(it, "it");
        
        RoomPrefDao dao = it.getPrefDao();
        String pref = dao.get(key);
        if (pref != null)
            return pref;

        dao.replace(new PrefModel(key, defaultValue));

        return defaultValue;
    }

    @Override
    public Object invoke(Object o)
    {
        return this.getOrInsertPref((RoomCoreDatabase) o);
    }
}
