/*
 * Puts stalled uploads back in the queue. It asks the DAO for rows eligible for reset, passing the
 * IN_PROGRESS code and a time cutoff. It then sets each returned row's upload status to PENDING
 * and updates the rows one at a time within the single call.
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

final class ResetInProgressAction extends Lambda implements Function1 {
    /**
     * The class holds no state, so this one shared instance serves every call from
     * RoomRespondentDb.resetInProgressToUpload.
     */
    public static final ResetInProgressAction INSTANCE = new ResetInProgressAction();

    ResetInProgressAction() {
    	super(1);
	}

    public final void execute(@NotNull RoomSurveyDatabase it) {
		RoomRespondentDao dao = it.getRespondentDao();
			// Uploads left in progress for more than five minutes go back to pending
			for (ResponseModel r : dao.getResetInProgressEligible(TaskStatus.IN_PROGRESS.getCode(), ExtensionsKt.addMinutes(new Date(), -5))) {
				r.setUploadStatus(TaskStatus.PENDING.getCode());
				dao.update(r);
			}
	}

    @Override
    public final Object invoke(Object database) {
        execute((RoomSurveyDatabase) database);
        // The void execute gives no count of reset rows, so Unit is returned in every case.
        return Unit.INSTANCE;
    }
}
