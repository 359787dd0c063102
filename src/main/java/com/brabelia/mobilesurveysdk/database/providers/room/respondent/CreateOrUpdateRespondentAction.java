/*
 * Ensures a respondent row exists for a guid in a survey database. An existing row is written back
 * through the DAO as it is. A missing one is inserted with the given sid, interview status
 * INCOMPLETE, upload status NONE, a fresh recent date in each of its two date fields, zero retries
 * and the deleted flag false.
 */
package com.brabelia.mobilesurveysdk.database.providers.room.respondent;

import com.brabelia.mobilesurveysdk.database.providers.room.RoomSurveyDatabase;
import com.brabelia.mobilesurveysdk.database.providers.room.dao.RoomRespondentDao;
import com.brabelia.mobilesurveysdk.database.providers.room.entity.ResponseModel;
import com.brabelia.mobilesurveysdk.surveyengine.InterviewStatus;
import com.brabelia.mobilesurveysdk.surveyengine.TaskStatus;
import com.brabelia.mobilesurveysdk.utils.DateHelper;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

final class CreateOrUpdateRespondentAction extends Lambda implements Function1 {
    final String guid;
    final String sid;

    CreateOrUpdateRespondentAction(String guid, String sid) {
        super(1);
        this.guid = guid;
        this.sid = sid;
    }

    public final void execute(@NotNull RoomSurveyDatabase it) {
		RoomRespondentDao dao = it.getRespondentDao();
		// Uses the single-argument get with no lookup flag, unlike every other respondent action
		// in this package.
		ResponseModel r = dao.get(guid);
		if (r != null) {
			dao.update(r);
		} else {
			dao.insert(new ResponseModel(guid,
					sid,
					InterviewStatus.INCOMPLETE.getStatusName(),
					TaskStatus.NONE.getCode(),
					DateHelper.INSTANCE.getRecentDate(),
					DateHelper.INSTANCE.getRecentDate(),
					0,
					false)
			);
		}
	}

    @Override
    public final Object invoke(Object database) {
        execute((RoomSurveyDatabase) database);
        // Because execute is void and gives no found or not-found signal, invoke returns Unit
        // whether it updated or inserted.
        return Unit.INSTANCE;
    }
}
