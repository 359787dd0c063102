package com.brabelia.mobilesurveysdk.database.providers.room.respondent;

import com.brabelia.mobilesurveysdk.database.providers.room.RoomCoreDatabase;
import com.brabelia.mobilesurveysdk.database.providers.room.RoomDatabaseProvider;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import java.util.concurrent.Callable;

/**
 * Base for tables in the core database. Subclasses hand their work over as a block, so every
 * access runs through one transaction.
 */
public class CoreTransactions
{
    private final RoomDatabaseProvider provider;

    /**
     * Create new Transactions object
     *
     * @param dbProvider database provider
     */

    public CoreTransactions(RoomDatabaseProvider dbProvider)
    {
        Intrinsics.checkParameterIsNotNull(dbProvider, "dbProvider");
        
        provider = dbProvider;
    }

    /**
     * Run the transactional block
     *
     * @param block query to run
     *
     * @param <T> executing query type
     *
     * @return returned results of query
     */

    public final <T> T runInCoreTransaction(Function1<? super RoomCoreDatabase, ? extends T> block)
    {
        Intrinsics.checkParameterIsNotNull(block, "block");

        // Fetched from the provider on every call, not kept in a field. The block receives this
        // same instance.
        final RoomCoreDatabase database = provider.getCoreDatabase();

        // The block's reads and writes commit together. Whatever the block returns is passed back
        // to the caller unchanged.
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
