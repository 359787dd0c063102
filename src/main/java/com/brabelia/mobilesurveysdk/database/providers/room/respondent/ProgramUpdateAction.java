/*
 * Sets the started flag of one existing program in a server's trigger database and keeps its
 * stored published version. RoomProgramDb.updateProgram runs it in runInTriggerTransaction.
 */
package com.brabelia.mobilesurveysdk.database.providers.room.respondent;

import com.brabelia.mobilesurveysdk.database.providers.room.RoomTriggerDatabase;
import com.brabelia.mobilesurveysdk.database.providers.room.dao.RoomProgramDao;
import com.brabelia.mobilesurveysdk.database.providers.room.entity.ProgramModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

final class ProgramUpdateAction extends Lambda implements Function1
{
    final String programKey;
    final boolean started;

    ProgramUpdateAction(String programKey, boolean started)
    {
        super(1);

        this.programKey = programKey;
        this.started = started;
    }

    public final void updateProgramFlag(RoomTriggerDatabase it)
    {
        Intrinsics.checkParameterIsNotNull(it, "it");

        RoomProgramDao dao = it.getProgramDao();
        ProgramModel program = dao.get(programKey);
        // A missing program is not created, and the call just returns. For example, updating "p9"
        // when it was never inserted changes nothing. Inserting is done by ProgramUpsertAction.
        if (program != null)
        {
            program.setStarted(started);
            dao.update(program);
        }
    }

    @Override
    public Object invoke(Object o)
    {
        this.updateProgramFlag((RoomTriggerDatabase) o);

        return Unit.INSTANCE;
    }
}
