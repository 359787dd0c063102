/*
 * Marks a respondent as deleted without removing its row. The guid is looked up with the flag
 * false, the deleted field is set, and the row is updated. CleanupRespondentAction is the action
 * that removes a row.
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

final class DeleteRespondentAction extends Lambda implements Function1 {
    final String guid;

    DeleteRespondentAction(String guid) {
        super(1);
        this.guid = guid;
    }

    @Nullable
    public final Unit execute(@NotNull RoomSurveyDatabase it) {
		RoomRespondentDao dao = it.getRespondentDao();
            ResponseModel r = dao.get(guid, false);
            if (r != null) {
                // Only the flag changes. Interview status, upload status, retry count and
                // timestamps keep their values.
                r.setDeleted(true);
                dao.update(r);
                return Unit.INSTANCE;
            }
        // Null when no row matched the guid.
        return null;
	}

    @Override
    public final Object invoke(Object database) {
        return execute((RoomSurveyDatabase) database);
    }
}
