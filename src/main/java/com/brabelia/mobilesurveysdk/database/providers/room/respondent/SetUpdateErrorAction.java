/*
 * Records a failed upload attempt for one respondent. It sets the upload status to ERROR, raises
 * the retry count by one, and pushes the next upload time forward in proportion to the new count.
 * Returns Unit when the row is found and null otherwise.
 */
package com.brabelia.mobilesurveysdk.database.providers.room.respondent;

import com.brabelia.mobilesurveysdk.dates.ExtensionsKt;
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

final class SetUpdateErrorAction extends Lambda implements Function1 {
    final String guid;

    SetUpdateErrorAction(String guid) {
        super(1);
        this.guid = guid;
    }

    @Nullable
    public final Unit execute(@NotNull RoomSurveyDatabase it) {
		RoomRespondentDao dao = it.getRespondentDao();
            ResponseModel r = dao.get(guid, false);
            if (r != null) {
                r.setUploadStatus(TaskStatus.ERROR.getCode());
                // The increment happens before the delay is computed, so the delay is based on the
                // new count.
                r.setUploadRetry(r.getUploadRetry() + 1);
                // The next attempt waits longer with every failed retry
                r.setNextUploadTime(ExtensionsKt.addMinutes(new Date(), r.getUploadRetry() << 1));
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
