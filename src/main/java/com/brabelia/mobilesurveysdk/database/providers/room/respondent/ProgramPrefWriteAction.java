/*
 * Writes one preference for one program, keyed by program key plus pref key, into a server's
 * trigger database through the DAO's replace call. RoomProgramDb.createOrUpdatePref runs it in
 * runInTriggerTransaction.
 */
package com.brabelia.mobilesurveysdk.database.providers.room.respondent;

import com.brabelia.mobilesurveysdk.database.providers.room.RoomTriggerDatabase;
import com.brabelia.mobilesurveysdk.database.providers.room.entity.ProgramPrefModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

final class ProgramPrefWriteAction extends Lambda implements Function1
{
    final String key;
    final String programKey;
    /**
     * The caller does not null-check value, so it reaches the model exactly as passed.
     */
    final String value;

    ProgramPrefWriteAction(String programKey, String key,
                           String value)
    {
        super(1);

        this.programKey = programKey;
        this.key = key;
        this.value = value;
    }

    public final void replacePref(RoomTriggerDatabase it)
    {
        Intrinsics.checkParameterIsNotNull(it, "it");
        
        it.getProgramPrefDao().replace(new ProgramPrefModel(programKey, key, value));
    }

    @Override
    public Object invoke(Object o)
    {
        this.replacePref((RoomTriggerDatabase) o);

        return Unit.INSTANCE;
    }
}
