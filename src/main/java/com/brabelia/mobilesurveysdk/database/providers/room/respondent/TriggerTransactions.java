package com.brabelia.mobilesurveysdk.database.providers.room.respondent;

import com.brabelia.mobilesurveysdk.core.errors.SdkException;
import com.brabelia.mobilesurveysdk.database.providers.room.RoomDatabaseProvider;
import com.brabelia.mobilesurveysdk.database.providers.room.RoomTriggerDatabase;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import java.util.concurrent.Callable;

/**
 * Base for the program tables, which live in a trigger database chosen by server ID alone. Every
 * program read and write in this package goes through here.
 */
@SuppressWarnings("WeakerAccess")
public class TriggerTransactions
{
    private final RoomDatabaseProvider provider;

    /**
     * Create new Transactions object
     *
     * @param dbProvider database providers
     */

    public TriggerTransactions(RoomDatabaseProvider dbProvider)
    {
        Intrinsics.checkParameterIsNotNull(dbProvider, "dbProvider");
        
        provider = dbProvider;
    }

    /**
     * Run transactional block
     *
     * @param serverId    server ID
     * @param block       query to run
     *
     * @param <T> executing query type
     *
     * @return returned results of query
     *
     * @throws SdkException             if the trigger database can't be obtained
     */

    public final <T> T runInTriggerTransaction(String serverId,
                                               Function1<? super RoomTriggerDatabase, ? extends T> block) throws SdkException
    {
        Intrinsics.checkParameterIsNotNull(serverId, "serverId");
        Intrinsics.checkParameterIsNotNull(block, "block");

        // Per the documented contract, this lookup is where SdkException comes from. The block is
        // not run then, because no transaction has started.
        final RoomTriggerDatabase database = provider.getTriggerDatabase(serverId);

        return database.runInTransaction(new Callable<T>()
        {
            @Override
            public T call()
            {
                return block.invoke(database);
            }
        });
    }
}
