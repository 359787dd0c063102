/*
 * Implements RespondentDb on Room by running every operation through runInSurveyTransaction from
 * SurveyTransactions, keyed by server id and survey id. Writes are delegated to the small action
 * classes in this package. Each of these is a one-argument function that receives the survey's
 * RoomSurveyDatabase and works through its respondent DAO. Reads are inline functions that fetch
 * ResponseModel rows and convert them with mapEntity into SurveyRespondent values. The values
 * returned by the write actions are discarded, so a guid with no matching row passes silently.
 */
package com.brabelia.mobilesurveysdk.database.providers.room.respondent;

import com.brabelia.mobilesurveysdk.database.domain.RespondentDb;
import com.brabelia.mobilesurveysdk.database.externals.SurveyRespondent;
import com.brabelia.mobilesurveysdk.database.providers.room.RoomDatabaseProvider;
import com.brabelia.mobilesurveysdk.database.providers.room.RoomSurveyDatabase;
import com.brabelia.mobilesurveysdk.database.providers.room.entity.ResponseModel;
import com.brabelia.mobilesurveysdk.surveyengine.InterviewStatus;
import com.brabelia.mobilesurveysdk.surveyengine.TaskStatus;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;

import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class RoomRespondentDb extends SurveyTransactions implements RespondentDb {
    /**
     * Retry ceiling handed to the pending query. SetUpdateErrorAction raises the stored retry
     * count by one on each failure.
     */
    private final int maxRetries = 5;

    public RoomRespondentDb(@NotNull RoomDatabaseProvider provider) {
        super(provider);
    }

    @Override
    public final void createOrUpdate(@NotNull String serverId, @NotNull String surveyId, @NotNull String guid, @NotNull String sid) {
        runInSurveyTransaction(serverId, surveyId, new CreateOrUpdateRespondentAction(guid, sid));
    }

    @Override
    public final void updateStatus(@NotNull String serverId, @NotNull String surveyId, @NotNull String guid, @NotNull InterviewStatus status) {
        runInSurveyTransaction(serverId, surveyId, new UpdateStatusAction(guid, status));
    }

    @Nullable
    @Override
    public final SurveyRespondent getRespondent(@NotNull String serverId, @NotNull String surveyId, @NotNull final String guid) {
        // Looks the guid up with the flag false, as the update actions do, and yields null when no
        // row matches. Mapping failures surface as exceptions instead of null.
        return runInSurveyTransaction(serverId, surveyId, new Function1<RoomSurveyDatabase, SurveyRespondent>() {
            @Override
            public final SurveyRespondent invoke(@NotNull RoomSurveyDatabase database) {
                ResponseModel r = database.getRespondentDao().get(guid, false);
                return r != null
                        ? mapEntity(r)
                        : null;
            }
        });
    }

    @NotNull
    @Override
    public final List<SurveyRespondent> getPendingRespondents(@NotNull String serverId, @NotNull String surveyId) {
        return runInSurveyTransaction(serverId, surveyId, new Function1<RoomSurveyDatabase, List<SurveyRespondent>>() {
            @NotNull
            @Override
            public final List<SurveyRespondent> invoke(@NotNull RoomSurveyDatabase database) {
                // The selection is decided by the DAO query, which receives false, the PENDING and
                // ERROR codes, maxRetries and the current time. This method only maps each row
                // that comes back.
                Iterable<ResponseModel> pending = database.getRespondentDao().getPending(false, TaskStatus.PENDING.getCode(), TaskStatus.ERROR.getCode(), maxRetries, new Date());
                // Pre-sizes the list to the result's size when the DAO returns a Collection, and
                // to 10 otherwise. The capacity affects only allocation, not contents.
                ArrayList<SurveyRespondent> list = new ArrayList<>(pending instanceof Collection ? ((Collection<?>) pending).size() : 10);
                for (ResponseModel r : pending) {
                    list.add(mapEntity(r));
                }
                return list;
            }
        });
    }

    @Override
    public final void setUpdateSuccess(@NotNull String serverId, @NotNull String surveyId, @NotNull String guid) {
        runInSurveyTransaction(serverId, surveyId, new SetUpdateSuccessAction(guid));
    }

    @Override
    public final void setUpdateProgress(@NotNull String serverId, @NotNull String surveyId, @NotNull String guid) {
        runInSurveyTransaction(serverId, surveyId, new SetUpdateProgressAction(guid));
    }

    @Override
    public final void setUpdateError(@NotNull String serverId, @NotNull String surveyId, @NotNull String guid) {
        runInSurveyTransaction(serverId, surveyId, new SetUpdateErrorAction(guid));
    }

    @Override
    public final void setUpdatePending(@NotNull String serverId, @NotNull String surveyId, @NotNull String guid) {
        runInSurveyTransaction(serverId, surveyId, new SetUpdatePendingAction(guid));
    }

    @Override
    public final void cleanupRespondent(@NotNull String serverId, @NotNull String surveyId, @NotNull String guid) {
        runInSurveyTransaction(serverId, surveyId, new CleanupRespondentAction(guid));
    }

    @Override
    public final void deleteRespondent(@NotNull String serverId, @NotNull String surveyId, @NotNull String guid) {
        runInSurveyTransaction(serverId, surveyId, new DeleteRespondentAction(guid));
    }

    @Override
    public final void resetInProgressToUpload(@NotNull String serverId, @NotNull String surveyId) {
        // Reuses the stateless singleton instead of allocating a new action on each call.
        runInSurveyTransaction(serverId, surveyId, ResetInProgressAction.INSTANCE);
    }

    @NotNull
    @Override
    public final List<SurveyRespondent> getDeletedRespondents(@NotNull String serverId, @NotNull String surveyId) {
        return runInSurveyTransaction(serverId, surveyId, new Function1<RoomSurveyDatabase, List<SurveyRespondent>>() {
            @NotNull
            @Override
            public final List<SurveyRespondent> invoke(@NotNull RoomSurveyDatabase database) {
                // Passes true to getAll, the same flag value CleanupRespondentAction passes to
                // get. Every returned row is mapped with no further filtering here.
                Iterable<ResponseModel> all = database.getRespondentDao().getAll(true);
                ArrayList<SurveyRespondent> list = new ArrayList<>(all instanceof Collection ? ((Collection<?>) all).size() : 10);
                for (ResponseModel r : all) {
                    list.add(mapEntity(r));
                }
                return list;
            }
        });
    }

    @NotNull
    private final SurveyRespondent mapEntity(@NotNull ResponseModel model) {
        String key = model.getGuid();
        String sid = model.getSid();
        InterviewStatus status = InterviewStatus.lookup.fromStatusName(model.getStatus());
        // An interview status name the lookup does not recognise throws NullPointerException. The
        // exception escapes the transaction function and the public method that invoked it.
        if (status == null)
            throw new NullPointerException();
        TaskStatus taskStatus = TaskStatus.lookup.fromCode(model.getUploadStatus());
        // An unknown upload status code throws in the same way, so any read that returns such a
        // row fails as a whole.
        if (taskStatus == null)
            throw new NullPointerException();
        Date lastUpload = model.getLastUploadTime();
        Date nextUpload = model.getNextUploadTime();
        int retryCount = model.getUploadRetry();
        boolean isDeleted = model.isDeleted();

        return new SurveyRespondent(key, sid, status, taskStatus, lastUpload, nextUpload, retryCount,
                isDeleted);
    }
}
