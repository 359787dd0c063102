package com.brabelia.mobilesurveysdk.database.providers.room.respondent;

import com.brabelia.mobilesurveysdk.database.providers.room.RoomCoreDatabase;
import com.brabelia.mobilesurveysdk.database.providers.room.dao.RoomSurveyDao;
import com.brabelia.mobilesurveysdk.database.providers.room.entity.SurveyModel;

import app.core.n;
import app.core.p;
import app.core.u2acu4c0;
import app.core.u51e;

/**
 * Soft-deletes a survey by setting its deleted flag. CleanupSurveyAction later removes flagged
 * rows.
 */
final class DeleteSurveyAction
extends p
implements u51e {
    final String serverId;
    final String surveyId;

    /**
     * Returns null when no row matches serverId and surveyId. Repeated calls only rewrite the same
     * flag.
     */
    public final u2acu4c0 execute(RoomCoreDatabase database) {
        u2acu4c0 unitValue;
        n.ˎ(database, "database");
        RoomSurveyDao surveyDao = database.getSurveyDao();
        SurveyModel surveyModel = surveyDao.get(this.serverId, this.surveyId);
        if (surveyModel != null) {
            // Soft delete: the row is only flagged here
            surveyModel.setDeleted(true);
            surveyDao.update(surveyModel);
            unitValue = u2acu4c0.ॱ;
        } else {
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
