/*
 * Removes the program rows for one program key from a server's trigger database.
 * RoomProgramDb.deleteProgram selects the server through runInTriggerTransaction, and this action
 * only works on the database it is handed.
 */
package com.brabelia.mobilesurveysdk.database.providers.room.respondent;

import com.brabelia.mobilesurveysdk.database.providers.room.RoomTriggerDatabase;
import com.brabelia.mobilesurveysdk.database.providers.room.dao.RoomProgramDao;
import com.brabelia.mobilesurveysdk.database.providers.room.entity.ProgramModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

final class ProgramDeleteAction extends Lambda implements Function1
{
    final String programKey;

    ProgramDeleteAction(String programKey)
    {
        super(1);

        this.programKey = programKey;
    }

    public final void deleteAllPrograms(RoomTriggerDatabase it)
    {
        Intrinsics.checkParameterIsNotNull(it, "it");
        
        RoomProgramDao dao = it.getProgramDao();
        // This getAll overload filters by program key, unlike the no-argument one used for
        // listing. Each row is deleted one by one, and an empty list deletes nothing. An exception
        // part way through makes Room roll back the whole transaction.
        List<ProgramModel> programs = dao.getAll(programKey);

        for (ProgramModel program : programs)
            dao.delete(program);
    }

    @Override
    public Object invoke(Object o)
    {
        this.deleteAllPrograms((RoomTriggerDatabase) o);

        return Unit.INSTANCE;
    }
}
