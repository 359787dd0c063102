/*
 * Inserts or updates one program row in a server's trigger database, setting both its started flag
 * and its published version. RoomProgramDb.createOrUpdateProgram runs it in
 * runInTriggerTransaction, so the lookup and the write share one transaction.
 */
package com.brabelia.mobilesurveysdk.database.providers.room.respondent;

import com.brabelia.mobilesurveysdk.database.providers.room.RoomTriggerDatabase;
import com.brabelia.mobilesurveysdk.database.providers.room.dao.RoomProgramDao;
import com.brabelia.mobilesurveysdk.database.providers.room.entity.ProgramModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

final class ProgramUpsertAction extends Lambda implements Function1
{
    final String programKey;
    final boolean started;
    final long publishedVersion;

    ProgramUpsertAction(String programKey, boolean started, long publishedVersion)
    {
        super(1);

        this.programKey = programKey;
        this.started = started;
        this.publishedVersion = publishedVersion;
    }

    public final void upsertProgram(RoomTriggerDatabase it)
    {
        Intrinsics.checkParameterIsNotNull(it, "it");
        
        RoomProgramDao dao = it.getProgramDao();
        ProgramModel program = dao.get(programKey);
        // An existing row is changed in place, so its other columns keep their values, while a
        // missing key gets a new row. For example, with no "p1" this inserts ("p1", true, 3), and
        // a later call with (false, 4) updates that same row.
        if (program != null)
        {
            program.setStarted(started);
            program.setPublishedVersion(publishedVersion);
            dao.update(program);
        }
        else
            dao.insert(new ProgramModel(programKey, started, publishedVersion));
    }

    @Override
    public Object invoke(Object o)
    {
        this.upsertProgram((RoomTriggerDatabase) o);

        return Unit.INSTANCE;
    }
}
