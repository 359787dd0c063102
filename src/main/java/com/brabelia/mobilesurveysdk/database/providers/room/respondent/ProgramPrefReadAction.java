/*
 * Looks up one preference of one program in a server's trigger database and falls back to a
 * default without writing anything. RoomProgramDb.getPref runs it in runInTriggerTransaction.
 */
package com.brabelia.mobilesurveysdk.database.providers.room.respondent;

import com.brabelia.mobilesurveysdk.database.providers.room.RoomTriggerDatabase;
import com.brabelia.mobilesurveysdk.database.providers.room.dao.RoomProgramPrefDao;
import com.brabelia.mobilesurveysdk.database.providers.room.entity.ProgramPrefModel;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

final class ProgramPrefReadAction extends Lambda implements Function1
{
    /**
     * RoomProgramDb.getPref does not null-check the default, so it may be null, and then the
     * result may be null too.
     */
    final String defaultValue;
    final String key;
    final String programKey;

    ProgramPrefReadAction(String programKey, String key, String defaultValue)
    {
        super(1);

        this.programKey = programKey;
        this.key = key;
        this.defaultValue = defaultValue;
    }

    public final String readPref(RoomTriggerDatabase it)
    {
        Intrinsics.checkParameterIsNotNull(it, "it");

        RoomProgramPrefDao dao = it.getProgramPrefDao();
        ProgramPrefModel prefModel = dao.get(programKey, key);

        // Unlike PrefReadAction, a missing row leaves the table unchanged. For example, with no
        // row for ("p1","k") and default "d", the result is "d" and nothing is stored.
        return prefModel != null ? prefModel.getValue() : defaultValue;
    }

    @Override
    public Object invoke(Object o)
    {
        return this.readPref((RoomTriggerDatabase) o);
    }
}
