/*
 * Deletes every preference row stored for one program key in a server's trigger database.
 * RoomProgramDb.deletePrefs runs it through runInTriggerTransaction.
 */
package com.brabelia.mobilesurveysdk.database.providers.room.respondent;

import com.brabelia.mobilesurveysdk.database.providers.room.RoomTriggerDatabase;
import com.brabelia.mobilesurveysdk.database.providers.room.dao.RoomProgramPrefDao;
import com.brabelia.mobilesurveysdk.database.providers.room.entity.ProgramPrefModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

final class ProgramPrefDeleteAction extends Lambda implements Function1
{
    final String programKey;

    ProgramPrefDeleteAction(String programKey)
    {
        super(1);

        this.programKey = programKey;
    }

    public final void deleteAllPrefs(RoomTriggerDatabase it)
    {
        Intrinsics.checkParameterIsNotNull(it, "it");

        RoomProgramPrefDao dao = it.getProgramPrefDao();
        // Rows are fetched by program key and deleted one at a time, so prefs of other program
        // keys stay. No rows means no change, and a failing delete rolls back the earlier ones in
        // the same transaction.
        List<ProgramPrefModel> prefs = dao.getAll(programKey);

        for (ProgramPrefModel pref : prefs)
            dao.delete(pref);
    }

    @Override
    public Object invoke(Object o)
    {
        this.deleteAllPrefs((RoomTriggerDatabase) o);

        return Unit.INSTANCE;
    }
}
