/*
 * Changes the interview status of one respondent, stored as the enum's status name string.
 * mapEntity in RoomRespondentDb later reads it back through InterviewStatus.lookup. The upload
 * fields are left alone. Returns Unit when the row is found and null otherwise.
 */
package com.brabelia.mobilesurveysdk.database.providers.room.respondent;

import com.brabelia.mobilesurveysdk.database.providers.room.RoomSurveyDatabase;
import com.brabelia.mobilesurveysdk.database.providers.room.dao.RoomRespondentDao;
import com.brabelia.mobilesurveysdk.database.providers.room.entity.ResponseModel;
import com.brabelia.mobilesurveysdk.surveyengine.InterviewStatus;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class UpdateStatusAction extends Lambda implements Function1 {
    final String guid;
    final InterviewStatus status;

    UpdateStatusAction(String guid, InterviewStatus status) {
        super(1);
        this.guid = guid;
        this.status = status;
    }

    @Nullable
    public final Unit execute(@NotNull RoomSurveyDatabase it) {
        RoomRespondentDao dao = it.getRespondentDao();
        ResponseModel r = dao.get(guid, false);
        if (r != null) {
            // The name is stored instead of the enum, so it must stay resolvable by
            // fromStatusName. Otherwise mapping this row throws NullPointerException.
            r.setStatus(this.status.getStatusName());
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
