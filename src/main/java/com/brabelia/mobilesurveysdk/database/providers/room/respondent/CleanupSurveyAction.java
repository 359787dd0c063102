package com.brabelia.mobilesurveysdk.database.providers.room.respondent;

import com.brabelia.mobilesurveysdk.database.providers.room.RoomCoreDatabase;
import com.brabelia.mobilesurveysdk.database.providers.room.dao.RoomSurveyDao;
import com.brabelia.mobilesurveysdk.database.providers.room.entity.SurveyModel;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Removes a survey row outright, but only if it is already flagged deleted.
 */
final class CleanupSurveyAction
extends Lambda
implements Function1 {
    final String serverId;
    final String surveyId;

    /**
     * Returns Unit.INSTANCE when a row was removed. Returns null when there was no flagged match,
     * including a survey that exists but is not flagged.
     */
    public final Unit execute(RoomCoreDatabase database) {
        Unit unitValue;
        Intrinsics.checkParameterIsNotNull(database, "database");
        RoomSurveyDao surveyDao = database.getSurveyDao();
        // Only surveys already marked as deleted are removed
        SurveyModel surveyModel = surveyDao.get(this.serverId, this.surveyId, true);
        if (surveyModel != null) {
            surveyDao.delete(surveyModel);
            unitValue = Unit.INSTANCE;
        } else {
            unitValue = null;
        }
        return unitValue;
    }

    CleanupSurveyAction(String serverId, String surveyId) {
        super(1);
        this.serverId = serverId;
        this.surveyId = surveyId;
    }

    @Override
    public final Object invoke(Object argument) {
        return this.execute((RoomCoreDatabase)argument);
    }
}
