package com.brabelia.mobilesurveysdk.database.providers.room.respondent;

import com.brabelia.mobilesurveysdk.database.providers.room.RoomDatabaseProvider;
import com.brabelia.mobilesurveysdk.database.providers.room.RoomSurveyDatabase;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import java.util.concurrent.Callable;

/**
 * Base for tables kept in a survey database, picked by server and survey ID. It follows the same
 * block-in-a-transaction pattern, with no respondent GUID involved.
 */
@SuppressWarnings("WeakerAccess")
public class SurveyTransactions
{
    private final RoomDatabaseProvider provider;

    /**
     * Create new Transactions object
     *
     * @param dbProvider database providers
     */

    public SurveyTransactions(RoomDatabaseProvider dbProvider)
    {
        Intrinsics.checkParameterIsNotNull(dbProvider, "dbProvider");

        provider = dbProvider;
    }

    /**
     * Run transactional block
     *
     * @param serverId server ID
     * @param surveyId survey ID
     * @param block    query to run
     *
     * @param <T> executing query type
     *
     * @return returned results of query
     */

    public final <T> T runInSurveyTransaction(String serverId, String surveyId,
                                              Function1<? super RoomSurveyDatabase, ? extends T> block)
    {
        Intrinsics.checkParameterIsNotNull(serverId, "serverId");
        Intrinsics.checkParameterIsNotNull(surveyId, "surveyId");
        Intrinsics.checkParameterIsNotNull(block, "block");

        // Looked up on every call. The block gets exactly this instance, and its work commits as
        // one transaction.
        final RoomSurveyDatabase database = provider.getSurveyDatabase(serverId, surveyId);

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
