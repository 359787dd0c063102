/*
 * Sets one respondent's upload back to PENDING by guid. Retry count, next upload time and
 * interview status are left untouched, so a time set earlier by SetUpdateErrorAction stays stored.
 * Returns Unit when the row is found and null otherwise.
 */
package com.brabelia.mobilesurveysdk.database.providers.room.respondent;

import com.brabelia.mobilesurveysdk.database.providers.room.RoomSurveyDatabase;
import com.brabelia.mobilesurveysdk.database.providers.room.dao.RoomRespondentDao;
import com.brabelia.mobilesurveysdk.database.providers.room.entity.ResponseModel;
import com.brabelia.mobilesurveysdk.surveyengine.TaskStatus;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class SetUpdatePendingAction extends Lambda implements Function1 {
    final String guid;

    SetUpdatePendingAction(String guid) {
        super(1);
        this.guid = guid;
    }

    @Nullable
    public final Unit execute(@NotNull RoomSurveyDatabase it) {
		RoomRespondentDao dao = it.getRespondentDao();
            ResponseModel r = dao.get(guid, false);
            if (r != null) {
                // This is the same transition ResetInProgressAction applies in bulk, but for a
                // single guid and with no age cutoff.
                r.setUploadStatus(TaskStatus.PENDING.getCode());
                dao.update(r);
                return Unit.INSTANCE;
            }
        return null;
	}

    @Override
    public final Object invoke(Object database) {
        return execute((RoomSurveyDatabase) database);
    }
}
