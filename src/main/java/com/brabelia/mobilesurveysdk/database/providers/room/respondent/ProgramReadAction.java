/*
 * Reads one program by key from a server's trigger database and maps it to an external Program, or
 * returns null when no row exists. RoomProgramDb.getProgram runs it in runInTriggerTransaction.
 */
package com.brabelia.mobilesurveysdk.database.providers.room.respondent;

import com.brabelia.mobilesurveysdk.database.externals.Program;
import com.brabelia.mobilesurveysdk.database.providers.room.RoomTriggerDatabase;
import com.brabelia.mobilesurveysdk.database.providers.room.dao.RoomProgramDao;
import com.brabelia.mobilesurveysdk.database.providers.room.entity.ProgramModel;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

final class ProgramReadAction extends Lambda implements Function1
{
    final String programKey;
    final String serverId;

    /**
     * The argument order is programKey, then serverId. RoomProgramDb.getProgram passes them in
     * that order; swapping them would look up the server ID as a program key.
     */
    ProgramReadAction(String programKey, String serverId)
    {
        super(1);

        this.programKey = programKey;
        this.serverId = serverId;
    }

    public final Program readProgram(RoomTriggerDatabase it)
    {
        Intrinsics.checkParameterIsNotNull(it, "it");
        
        RoomProgramDao dao = it.getProgramDao();
        ProgramModel program = dao.get(programKey);

        // This uses the same mapping as ProgramListAction, so a program read singly matches its
        // entry in the list.
        return program != null
                ? new Program(serverId, program.getProgramKey(), program.isStarted(), program.getPublishedVersion())
                : null;
    }

    @Override
    public Object invoke(Object o)
    {
        return this.readProgram((RoomTriggerDatabase) o);
    }
}
