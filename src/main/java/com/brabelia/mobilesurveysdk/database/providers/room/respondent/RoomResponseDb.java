/*
 * Implements ResponseDb on the Room response database by pairing each public operation with a
 * small one-argument function object. That object is handed, with the server, survey and
 * respondent identifiers, to runInResponseTransaction from ResponseTransactions. Reads use the
 * shared reader singletons or a per-key lookup and cast the returned value back to the declared
 * type. Writes build a function object around the caller's data. Each method rejects null
 * arguments before any database work. The two write paths that replace whole maps delete the
 * affected keys before inserting new rows.
 */
package com.brabelia.mobilesurveysdk.database.providers.room.respondent;

import com.brabelia.mobilesurveysdk.database.domain.ResponseDb;
import com.brabelia.mobilesurveysdk.database.providers.room.RoomDatabaseProvider;
import com.brabelia.mobilesurveysdk.database.providers.room.RoomResponseDatabase;
import com.brabelia.mobilesurveysdk.database.providers.room.dao.RoomResponseDao;
import com.brabelia.mobilesurveysdk.database.providers.room.entity.KeyValueEntry;
import com.brabelia.mobilesurveysdk.database.providers.room.entity.KeyValueItem;
import com.brabelia.mobilesurveysdk.database.providers.room.entity.KeyValueRecord;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class RoomResponseDb extends ResponseTransactions implements ResponseDb {
    /**
     * Collects the keys of map into a list presized to the map's size, in the map's iteration
     * order. An empty map gives an empty list, which is passed to the delete calls as it is.
     */
    private final List<String> keysOf(Map<String, String> map) {
        final List<String> arrayList = new ArrayList<>(map.size());
        for (Map.Entry<String, String> entry : map.entrySet()) {
            arrayList.add(entry.getKey());
        }
        return arrayList;
    }

    public RoomResponseDb(final RoomDatabaseProvider provider) {
        // The null check follows the super call because Java requires the superclass constructor
        // to run first, so a null provider reaches ResponseTransactions before it is rejected
        // here.
        super(provider);
        Intrinsics.checkParameterIsNotNull(provider, "provider");
    }

    @Override
    public final String getCustomData(final String serverId, final String surveyId, final String respondentGuid, final String key) {
        Intrinsics.checkParameterIsNotNull(serverId, "serverId");
        Intrinsics.checkParameterIsNotNull(surveyId, "surveyId");
        Intrinsics.checkParameterIsNotNull(respondentGuid, "respondentGuid");
        Intrinsics.checkParameterIsNotNull(key, "key");
        // Returns the single value for key, which is whatever CustomDataLookup produced, cast to
        // String.
        return (String) super.runInResponseTransaction(serverId, surveyId, respondentGuid, new CustomDataLookup(key));
    }

    @Override
    public final void updateCustomData(final String serverId, final String surveyId, final String respondentGuid, final Map<String, String> customData) {
        Intrinsics.checkParameterIsNotNull(serverId, "serverId");
        Intrinsics.checkParameterIsNotNull(surveyId, "surveyId");
        Intrinsics.checkParameterIsNotNull(respondentGuid, "respondentGuid");
        Intrinsics.checkParameterIsNotNull(customData, "customData");
        // Only the given keys are written. Entries whose value is null are skipped by
        // CustomDataReplacer; they are neither stored nor deleted.
        super.runInResponseTransaction(serverId, surveyId, respondentGuid, new CustomDataReplacer(customData));
    }

    @Override
    public final Map<String, String> getCustomData(final String serverId, final String surveyId, final String respondentGuid) {
        Intrinsics.checkParameterIsNotNull(serverId, "serverId");
        Intrinsics.checkParameterIsNotNull(surveyId, "surveyId");
        Intrinsics.checkParameterIsNotNull(respondentGuid, "respondentGuid");
        // This overload returns every custom-data entry as one map, unlike the four-argument form,
        // which reads a single key.
        return (Map<String, String>) super.runInResponseTransaction(serverId, surveyId, respondentGuid, AllCustomDataReader.INSTANCE);
    }

    @Override
    public final Map<String, String> getRespondentValue(final String serverId, final String surveyId, final String respondentGuid) {
        Intrinsics.checkParameterIsNotNull(serverId, "serverId");
        Intrinsics.checkParameterIsNotNull(surveyId, "surveyId");
        Intrinsics.checkParameterIsNotNull(respondentGuid, "respondentGuid");
        return (Map<String, String>) super.runInResponseTransaction(serverId, surveyId, respondentGuid, RespondentValueReader.INSTANCE);
    }

    @Override
    public final Map<String, String> getResponse(final String serverId, final String surveyId, final String respondentGuid) {
        Intrinsics.checkParameterIsNotNull(serverId, "serverId");
        Intrinsics.checkParameterIsNotNull(surveyId, "surveyId");
        Intrinsics.checkParameterIsNotNull(respondentGuid, "respondentGuid");
        return (Map<String, String>) super.runInResponseTransaction(serverId, surveyId, respondentGuid, ResponseReader.INSTANCE);
    }

    @Override
    public final Map<String, String> getResponseControl(final String serverId, final String surveyId, final String respondentGuid) {
        Intrinsics.checkParameterIsNotNull(serverId, "serverId");
        Intrinsics.checkParameterIsNotNull(surveyId, "surveyId");
        Intrinsics.checkParameterIsNotNull(respondentGuid, "respondentGuid");
        return (Map<String, String>) super.runInResponseTransaction(serverId, surveyId, respondentGuid, ResponseControlReader.INSTANCE);
    }

    @Override
    public final void updateRespondentValue(final String serverId, final String surveyId, final String respondentGuid, final Map<String, String> respondentValue) {
        Intrinsics.checkParameterIsNotNull(serverId, "serverId");
        Intrinsics.checkParameterIsNotNull(surveyId, "surveyId");
        Intrinsics.checkParameterIsNotNull(respondentGuid, "respondentGuid");
        Intrinsics.checkParameterIsNotNull(respondentValue, "respondentValue");

        // A local class lets write read the captured respondentValue parameter and call keysOf on
        // the enclosing instance.
        class RespondentValueWriter extends Lambda implements Function1 {
            RespondentValueWriter() {
                super(1);
            }

            public final void write(RoomResponseDatabase database) {
                Intrinsics.checkParameterIsNotNull(database, "database");
                RoomResponseDao respondentDao = database.getResponseDao();
                // Every key of the new map is deleted first, then each entry is inserted. Each
                // given key ends with its new value, while stored keys absent from the map are
                // untouched. An empty map leads to a delete call with an empty list and no
                // inserts.
                respondentDao.deleteRespondentValue(keysOf(respondentValue));
                for (Map.Entry entry : respondentValue.entrySet()) {
                    // Unlike CustomDataReplacer, no entry is skipped for a null value. Each value
                    // goes into a KeyValueRecord as given.
                    respondentDao.insertRespondentValue(new KeyValueRecord((String) entry.getKey(), (String) entry.getValue()));
                }
            }

            @Override
            public final Object invoke(Object value) {
                write((RoomResponseDatabase) value);
                return Unit.INSTANCE;
            }
        }

        // A fresh writer is built for each call because it captures this call's map.
        super.runInResponseTransaction(serverId, surveyId, respondentGuid, new RespondentValueWriter());
    }

    @Override
    public final void updateResponse(final String serverId, final String surveyId, final String respondentGuid, final Map<String, String> responseControl, final Map<String, String> response) {
        Intrinsics.checkParameterIsNotNull(serverId, "serverId");
        Intrinsics.checkParameterIsNotNull(surveyId, "surveyId");
        Intrinsics.checkParameterIsNotNull(respondentGuid, "respondentGuid");
        Intrinsics.checkParameterIsNotNull(responseControl, "responseControl");
        Intrinsics.checkParameterIsNotNull(response, "response");

        class ResponseWriter extends Lambda implements Function1 {
            ResponseWriter() {
                super(1);
            }

            public final void write(RoomResponseDatabase database) {
                Intrinsics.checkParameterIsNotNull(database, "database");
                RoomResponseDao respondentDao = database.getResponseDao();
                // Both delete calls run before any insert, so controls and responses for the given
                // keys are cleared before either map is written. The two maps go through separate
                // DAO methods and entity types.
                respondentDao.deleteResponseControls(keysOf(responseControl));
                respondentDao.deleteResponses(keysOf(response));
                for (Map.Entry entry : responseControl.entrySet()) {
                    respondentDao.insertResponseControl(new KeyValueEntry((String) entry.getKey(), (String) entry.getValue()));
                }
                for (Map.Entry entry : response.entrySet()) {
                    // Controls are inserted before responses. Within each map, rows are inserted
                    // in the map's iteration order.
                    respondentDao.insertResponse(new KeyValueItem((String) entry.getKey(), (String) entry.getValue()));
                }
            }

            @Override
            public final Object invoke(Object value) {
                write((RoomResponseDatabase) value);
                return Unit.INSTANCE;
            }
        }

        // The value returned here is ignored.
        super.runInResponseTransaction(serverId, surveyId, respondentGuid, new ResponseWriter());
    }
}
