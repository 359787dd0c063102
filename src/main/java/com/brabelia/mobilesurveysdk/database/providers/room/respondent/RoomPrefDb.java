package com.brabelia.mobilesurveysdk.database.providers.room.respondent;

import com.brabelia.mobilesurveysdk.database.domain.PrefDb;
import com.brabelia.mobilesurveysdk.database.providers.room.RoomDatabaseProvider;

import kotlin.jvm.internal.Intrinsics;

/**
 * Room implementation of the sdk preferences table holding key-value pairs
 */

@SuppressWarnings("WeakerAccess")
public final class RoomPrefDb extends CoreTransactions implements PrefDb
{
    /**
     * Create Pref table object
     *
     * @param provider database provider
     */

    public RoomPrefDb(RoomDatabaseProvider provider)
    {
        super(provider);

        Intrinsics.checkParameterIsNotNull(provider, "provider");
    }
    /**
     * create new key value or update the existing single one
     *
     * @param key   pref key
     * @param value pref value
     */

    @Override
    public final void createOrUpdate(String key, String value)
    {
        Intrinsics.checkParameterIsNotNull(key, "key");
        Intrinsics.checkParameterIsNotNull(value, "value");

        // The write runs inside a core transaction. Replace is used whether or not the key already
        // exists.
        runInCoreTransaction(new PrefWriteAction(key, value));
    }

    /**
     * get pref for given key as string, storing the default value when the key is missing
     *
     * @param key          pref key
     * @param defaultValue default value
     *
     * @return pref value if exists otherwise default one
     */

    @Override
    public final String getPref(String key, String defaultValue)
    {
        Intrinsics.checkParameterIsNotNull(key, "key");
        Intrinsics.checkParameterIsNotNull(defaultValue, "defaultValue");

        // Reading may also write. A missing key gets the default stored in the same transaction,
        // so later calls return that value even if they pass a different default.
        return (String) runInCoreTransaction(new PrefReadAction(key, defaultValue));
    }
}
