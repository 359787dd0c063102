/*
 * Builds the list of programs for one server by reading every program row from that server's
 * trigger database and turning each row into an external Program. RoomProgramDb.getPrograms
 * supplies the server ID, which picks the database and is also stamped on each result.
 */
package com.brabelia.mobilesurveysdk.database.providers.room.respondent;

import com.brabelia.mobilesurveysdk.database.externals.Program;
import com.brabelia.mobilesurveysdk.database.providers.room.RoomTriggerDatabase;
import com.brabelia.mobilesurveysdk.database.providers.room.dao.RoomProgramDao;
import com.brabelia.mobilesurveysdk.database.providers.room.entity.ProgramModel;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

final class ProgramListAction extends Lambda implements Function1
{
    final String serverId;

    ProgramListAction(String serverId)
    {
        super(1);

        this.serverId = serverId;
    }

    public final List<Program> readAllPrograms(RoomTriggerDatabase it)
    {
        Intrinsics.checkParameterIsNotNull(it, "it");

        RoomProgramDao dao = it.getProgramDao();
        // The no-argument getAll applies no filter, so the server is fixed by which database was
        // opened.
        List<ProgramModel> programs = dao.getAll();

        List<Program> programModels = new ArrayList<>();
        // serverId comes from this action, not from the row. An empty table yields an empty list,
        // never null.
        for (ProgramModel program : programs)
            programModels.add(new Program(serverId, program.getProgramKey(), program.isStarted(), program.getPublishedVersion()));

        return programModels;
    }

    @Override
    public Object invoke(Object o)
    {
        return this.readAllPrograms((RoomTriggerDatabase) o);
    }
}
