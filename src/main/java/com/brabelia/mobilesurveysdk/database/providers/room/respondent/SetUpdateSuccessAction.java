/*
 * Finalises a successful upload. The respondent's upload status becomes SUCCESS and the row is
 * flagged deleted in the same update, so the row is kept rather than removed. Returns Unit when
 * the row is found and null otherwise.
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

final class SetUpdateSuccessAction extends Lambda implements Function1 {
    final String guid;

    SetUpdateSuccessAction(String guid) {
        super(1);
        this.guid = guid;
    }

    @Nullable
    public final Unit execute(@NotNull RoomSurveyDatabase it) {
		RoomRespondentDao dao = it.getRespondentDao();
            ResponseModel r = dao.get(guid, false);
            if (r != null) {
                r.setUploadStatus(TaskStatus.SUCCESS.getCode());
                // Both fields are written by the single update call that follows. Removing the row
                // is left to CleanupRespondentAction.
                r.setDeleted(true);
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
