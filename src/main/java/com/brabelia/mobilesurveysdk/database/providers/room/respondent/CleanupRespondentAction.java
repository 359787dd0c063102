/*
 * Removes one respondent row outright. Within the survey database it receives, it looks the guid
 * up through the respondent DAO with the lookup flag set to true and deletes the row when one is
 * found. The return value tells the caller whether anything was removed.
 */
package com.brabelia.mobilesurveysdk.database.providers.room.respondent;

import com.brabelia.mobilesurveysdk.database.providers.room.RoomSurveyDatabase;
import com.brabelia.mobilesurveysdk.database.providers.room.dao.RoomRespondentDao;
import com.brabelia.mobilesurveysdk.database.providers.room.entity.ResponseModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class CleanupRespondentAction extends Lambda implements Function1 {
    final String guid;

    CleanupRespondentAction(String guid) {
        // Arity 1 for the Kotlin Lambda base, matching the single database argument that invoke
        // accepts.
        super(1);
        this.guid = guid;
    }

    @Nullable
    public final Unit execute(@NotNull RoomSurveyDatabase it) {
		RoomRespondentDao dao = it.getRespondentDao();
            // Passes true as the second argument, unlike DeleteRespondentAction and the status
            // actions, which all pass false.
            ResponseModel r = dao.get(guid, true);
            if (r != null) {
                dao.delete(r);
                return Unit.INSTANCE;
            }
        // Null rather than Unit signals that no row matched the guid, and invoke hands it back
        // unchanged.
        return null;
	}

    @Override
    public final Object invoke(Object database) {
        // Casts the untyped Function1 argument, so anything other than a RoomSurveyDatabase throws
        // ClassCastException.
        return execute((RoomSurveyDatabase) database);
    }
}
