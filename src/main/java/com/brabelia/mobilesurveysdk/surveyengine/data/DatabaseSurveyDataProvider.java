/*
 * Reads and saves survey data through the shared DbContext database, scoping every query to the
 * server and survey ids captured by load. load must run first; until then both ids are empty
 * strings, and every read and write passes them to the database unchanged. The read methods return
 * raw string maps for custom data, respondent values, response control and responses, while write
 * persists only the change maps of the given stores and then the interview status. Each method
 * fetches DbContext.getInstance() on every call instead of holding a reference.
 */
package com.brabelia.mobilesurveysdk.surveyengine.data;

import com.brabelia.mobilesurveysdk.core.errors.SdkException;
import com.brabelia.mobilesurveysdk.database.DbContext;
import com.brabelia.mobilesurveysdk.database.externals.SurveyRespondent;
import com.brabelia.mobilesurveysdk.surveyengine.InterviewStatus;
import com.brabelia.mobilesurveysdk.surveyengine.data.store.SurveyDataStore;

import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class DatabaseSurveyDataProvider implements SurveyDataProvider {
    /**
     * Both ids start empty and are replaced only by load; each database call passes them to choose
     * the survey scope.
     */
    private String serverId = "";
    private String surveyId = "";

    @Override
    public final void load(String serverId, String surveyId) {
        Intrinsics.checkNotNullParameter(serverId, "serverId");
        Intrinsics.checkNotNullParameter(surveyId, "surveyId");
        this.serverId = serverId;
        this.surveyId = surveyId;
    }

    @Override
    public final RespondentRecord readRespondent(String guid) throws SdkException {
        Intrinsics.checkNotNullParameter(guid, "guid");
        // The lookup is scoped to the loaded server and survey, so a guid that exists only under
        // another survey also comes back null.
        SurveyRespondent respondent = DbContext.getInstance().getRespondent().getRespondent(serverId, surveyId, guid);

        // Callers get either a record or an SdkException naming the guid, never null.
        if (respondent == null) {
            throw new SdkException("Invalid respondent GUID: " + String.valueOf(guid));
        }

        // The record takes its guid and sid from the stored row, not from the argument.
        return new RespondentRecord(surveyId, respondent.getGuid(), respondent.getSid());
    }

    @Override
    public final Map<String, String> readCustomData(String respondentGuid) {
        Intrinsics.checkNotNullParameter(respondentGuid, "respondentGuid");
        return DbContext.getInstance().getResponse().getCustomData(serverId, surveyId, respondentGuid);
    }

    @Override
    public final Map<String, String> readRespondentValue(String respondentGuid) {
        Intrinsics.checkNotNullParameter(respondentGuid, "respondentGuid");
        return DbContext.getInstance().getResponse().getRespondentValue(serverId, surveyId, respondentGuid);
    }

    @Override
    public final Map<String, String> readResponseControl(String respondentGuid) {
        Intrinsics.checkNotNullParameter(respondentGuid, "respondentGuid");
        return DbContext.getInstance().getResponse().getResponseControl(serverId, surveyId, respondentGuid);
    }

    @Override
    public final Map<String, String> readResponse(String respondentGuid) {
        Intrinsics.checkNotNullParameter(respondentGuid, "respondentGuid");
        return DbContext.getInstance().getResponse().getResponse(serverId, surveyId, respondentGuid);
    }

    @Override
    public final void writeCustomData(String respondentGuid, Map<String, String> customData) {
        Intrinsics.checkNotNullParameter(respondentGuid, "respondentGuid");
        Intrinsics.checkNotNullParameter(customData, "customData");
        DbContext.getInstance().getResponse().updateCustomData(serverId, surveyId, respondentGuid, customData);
    }

    @Override
    public final void write(String respondentGuid, InterviewStatus status, SurveyDataStore respondentControlStore, SurveyDataStore responseStore, SurveyDataStore respondentValueStore) {
        Intrinsics.checkNotNullParameter(respondentGuid, "respondentGuid");
        Intrinsics.checkNotNullParameter(status, "status");
        Intrinsics.checkNotNullParameter(respondentControlStore, "responseControlStore");
        Intrinsics.checkNotNullParameter(responseStore, "responseStore");
        Intrinsics.checkNotNullParameter(respondentValueStore, "respondentValueStore");
        // Only keys changed since each store's last load or clearChangeMap are sent; entries with
        // null values come from removeChange or revert. Control and response changes go in one
        // call, then respondent values, and the status is written last, after both data updates
        // have returned.
        DbContext.getInstance().getResponse().updateResponse(serverId,
                surveyId, respondentGuid, respondentControlStore.getChangeMap(),
                responseStore.getChangeMap());
        DbContext.getInstance().getResponse().updateRespondentValue(serverId,
                surveyId, respondentGuid, respondentValueStore.getChangeMap());
        DbContext.getInstance().getRespondent().updateStatus(serverId,
                surveyId, respondentGuid, status);
    }

    @Override
    public final void createRespondent(RespondentRecord respondentRecord) {
        Intrinsics.checkNotNullParameter(respondentRecord, "respondent");
        // Uses createOrUpdate, so an existing guid under the same survey scope is updated rather
        // than duplicated.
        DbContext.getInstance().getRespondent().createOrUpdate(serverId,
                surveyId,
                respondentRecord.getGuid(), respondentRecord.getSid());
    }
}
