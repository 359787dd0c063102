/*
 * Soft-deletes a survey: looks up the row for a server and survey id and sets its deleted flag,
 * leaving the row in place. It returns Unit.INSTANCE when a row was updated and null when none was
 * found. CleanupSurveyAction later removes rows in this flagged state.
 */
package com.brabelia.mobilesurveysdk.database.providers.room.respondent;

import com.brabelia.mobilesurveysdk.database.providers.room.RoomCoreDatabase;
import com.brabelia.mobilesurveysdk.database.providers.room.dao.RoomSurveyDao;
import com.brabelia.mobilesurveysdk.database.providers.room.entity.SurveyModel;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

final class DeleteSurveyAction
extends Lambda
implements Function1 {
    final String serverId;
    final String surveyId;

    public final Unit execute(RoomCoreDatabase database) {
        Unit unitValue;
        Intrinsics.checkParameterIsNotNull(database, "database");
        RoomSurveyDao surveyDao = database.getSurveyDao();
        SurveyModel surveyModel = surveyDao.get(this.serverId, this.surveyId);
        if (surveyModel != null) {
            // Soft delete: the row is only flagged here
            surveyModel.setDeleted(true);
            surveyDao.update(surveyModel);
            unitValue = Unit.INSTANCE;
        } else {
            // A missing survey is not an error; RoomSurveyDb.deleteSurvey discards the result, so
            // its caller cannot tell the two cases apart.
            unitValue = null;
        }
        return unitValue;
    }

    DeleteSurveyAction(String serverId, String surveyId) {
        super(1);
        this.serverId = serverId;
        this.surveyId = surveyId;
    }

    @Override
    public final Object invoke(Object argument) {
        return this.execute((RoomCoreDatabase)argument);
    }
}
