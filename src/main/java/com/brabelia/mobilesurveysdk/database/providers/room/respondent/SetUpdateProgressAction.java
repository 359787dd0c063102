/*
 * Marks one respondent's upload as started by setting its status to IN_PROGRESS and stamping the
 * last upload time with the current clock. Returns Unit when the row is found and null otherwise.
 */
package com.brabelia.mobilesurveysdk.database.providers.room.respondent;

import com.brabelia.mobilesurveysdk.database.providers.room.RoomSurveyDatabase;
import com.brabelia.mobilesurveysdk.database.providers.room.dao.RoomRespondentDao;
import com.brabelia.mobilesurveysdk.database.providers.room.entity.ResponseModel;
import com.brabelia.mobilesurveysdk.surveyengine.TaskStatus;

import java.util.Date;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class SetUpdateProgressAction extends Lambda implements Function1 {
    final String guid;

    SetUpdateProgressAction(String guid) {
        super(1);
        this.guid = guid;
    }

    @Nullable
    public final Unit execute(@NotNull RoomSurveyDatabase it) {
		RoomRespondentDao dao = it.getRespondentDao();
            ResponseModel r = dao.get(guid, false);
            if (r != null) {
                r.setUploadStatus(TaskStatus.IN_PROGRESS.getCode());
                // The timestamp is taken when the attempt begins, not when it ends.
                // ResetInProgressAction later selects IN_PROGRESS rows against a cutoff five
                // minutes before its own call.
                r.setLastUploadTime(new Date());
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
