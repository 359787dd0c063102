package com.brabelia.mobilesurveysdk.database.providers.room.respondent;

import com.brabelia.mobilesurveysdk.database.providers.room.RoomCoreDatabase;
import com.brabelia.mobilesurveysdk.database.providers.room.dao.RoomSurveyDao;
import com.brabelia.mobilesurveysdk.database.providers.room.entity.SurveyModel;

import app.core.n;
import app.core.p;
import app.core.u2acu4c0;
import app.core.u51e;

/**
 * Removes a survey row outright, but only if it is already flagged deleted.
 */
final class CleanupSurveyAction
extends p
implements u51e {
    final String serverId;
    final String surveyId;

    /**
     * Returns u2acu4c0.ॱ when a row was removed. Returns null when there was no flagged match,
     * including a survey that exists but is not flagged.
     */
    public final u2acu4c0 execute(RoomCoreDatabase database) {
        u2acu4c0 unitValue;
        n.ˎ(database, "database");
        RoomSurveyDao surveyDao = database.getSurveyDao();
        // Only surveys already marked as deleted are removed
        SurveyModel surveyModel = surveyDao.get(this.serverId, this.surveyId, true);
        if (surveyModel != null) {
            surveyDao.delete(surveyModel);
            unitValue = u2acu4c0.ॱ;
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
