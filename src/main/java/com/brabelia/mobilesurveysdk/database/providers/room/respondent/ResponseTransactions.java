package com.brabelia.mobilesurveysdk.database.providers.room.respondent;

import com.brabelia.mobilesurveysdk.database.providers.room.RoomDatabaseProvider;
import com.brabelia.mobilesurveysdk.database.providers.room.RoomResponseDatabase;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import java.util.concurrent.Callable;

/**
 * Base for tables kept in a response database, which the provider picks by server ID, survey ID
 * and respondent GUID. Each call opens its own transaction on that database.
 */
@SuppressWarnings("WeakerAccess")
public class ResponseTransactions
{
    private final RoomDatabaseProvider provider;

    /**
     * Create new Transactions object
     *
     * @param dbProvider database providers
     */

    public ResponseTransactions(RoomDatabaseProvider dbProvider)
    {
        Intrinsics.checkParameterIsNotNull(dbProvider, "dbProvider");
        
        provider = dbProvider;
    }

    /**
     * Run transactional block
     *
     * @param serverId    server ID
     * @param surveyId    survey ID
     * @param guid        respondent GUID
     * @param block       query to run
     *
     * @param <T> executing query type
     *
     * @return returned results of query
     */

    public final <T> T runInResponseTransaction(String serverId, String surveyId, String guid,
                                                Function1<? super RoomResponseDatabase, ? extends T> block)
    {
        Intrinsics.checkParameterIsNotNull(serverId, "serverId");
        Intrinsics.checkParameterIsNotNull(surveyId, "surveyId");
        Intrinsics.checkParameterIsNotNull(guid, "guid");
        Intrinsics.checkParameterIsNotNull(block, "block");

        // All three IDs pick the database on every call. The block sees only that one database.
        final RoomResponseDatabase database = provider.getResponseDatabase(serverId, surveyId, guid);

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
