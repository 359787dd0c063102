/*
 * Opens each Room database class by a file name on Robolectric's SQLite and drives the SDK's
 * action objects and DAOs against it directly. Each action is built with its keys and run by
 * invoke on a database, which returns an Object that the tests cast to what they read. The tests
 * cover these cases: a server created and then updated under the same region, a survey
 * soft-deleted and then purged, and respondents filtered for upload. They also cover key-value
 * responses kept apart from custom data, and a respondent deleted and then cleaned up.
 */
package com.brabelia.mobilesurveysdk.database.providers.room.respondent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import androidx.room.Room;

import com.brabelia.mobilesurveysdk.database.externals.Server;
import com.brabelia.mobilesurveysdk.database.providers.room.RoomCoreDatabase;
import com.brabelia.mobilesurveysdk.database.providers.room.RoomResponseDatabase;
import com.brabelia.mobilesurveysdk.database.providers.room.RoomSurveyDatabase;
import com.brabelia.mobilesurveysdk.database.providers.room.dao.RoomRespondentDao;
import com.brabelia.mobilesurveysdk.database.providers.room.dao.RoomSurveyDao;
import com.brabelia.mobilesurveysdk.database.providers.room.entity.KeyValueItem;
import com.brabelia.mobilesurveysdk.database.providers.room.entity.ResponseModel;
import com.brabelia.mobilesurveysdk.database.providers.room.entity.SurveyModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;

/** The SDK's Room databases (generated _Impl classes, DAOs, actions) on Robolectric's SQLite. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class RoomStorageTest {

    /**
     * allowMainThreadQueries lets the tests call DAOs and actions straight on the test thread;
     * Room refuses queries on the main thread without it.
     */
    private static <T extends androidx.room.RoomDatabase> T open(Class<T> type, String name) {
        Context context = RuntimeEnvironment.getApplication();
        return Room.databaseBuilder(context, type, name).allowMainThreadQueries().build();
    }

    @Test
    public void serverCreatedThenUpdatedKeepsItsId() {
        RoomCoreDatabase db = open(RoomCoreDatabase.class, "core.sqlite");
        // invoke returns Object, hence the casts on each action's result.
        Server created = (Server) new CreateOrUpdateServerAction("UK", "one.example", "id", "secret").invoke(db);
        Server updated = (Server) new CreateOrUpdateServerAction("UK", "two.example", "id2", "secret2").invoke(db);

        // The second call carries the same region with a new host and credentials, so it updates
        // the row: the id stays and the host and client id are overwritten.
        assertEquals(created.getServerId(), updated.getServerId());
        Server stored = (Server) new GetServerAction(created.getServerId()).invoke(db);
        assertEquals("two.example", stored.getHost());
        // A Kotlin internal getter reaches Java under its name plus the module suffix, so this is
        // the plain client id getter.
        assertEquals("id2", stored.getClientId$mobilesurveysdk_release());
        assertEquals(1, ((List<?>) GetServerListAction.INSTANCE.invoke(db)).size());
    }

    @Test
    public void surveyStoredListedSoftDeletedThenPurged() {
        RoomCoreDatabase db = open(RoomCoreDatabase.class, "core.sqlite");
        RoomSurveyDao dao = db.getSurveyDao();
        // The value 3 passed here is what getPackageVersion returns after the soft delete.
        dao.insert(new SurveyModel("srv", "s1", "Survey", "About", 7, 3, "[]"));
        // The boolean of get selects rows by their deleted flag: false lists the live ones, and
        // after the delete only the call with true still finds s1.
        assertEquals(1, dao.get(false).size());

        new DeleteSurveyAction("srv", "s1").invoke(db);
        assertTrue(dao.get(false).isEmpty());
        assertEquals(3, dao.get("srv", "s1", true).getPackageVersion());

        // The cleanup removes the soft-deleted row itself, so the lookup without a flag returns
        // null.
        new CleanupSurveyAction("srv", "s1").invoke(db);
        assertNull(dao.get("srv", "s1"));
    }

    @Test
    public void respondentAndResponsesWrittenAndReadBack() {
        RoomSurveyDatabase surveyDb = open(RoomSurveyDatabase.class, "survey.sqlite");
        RoomRespondentDao respondents = surveyDb.getRespondentDao();
        // past is a minute ago and future an hour ahead; both records carry status 2, so only
        // their next upload time tells them apart.
        Date past = new Date(System.currentTimeMillis() - 60_000);
        Date future = new Date(System.currentTimeMillis() + 3_600_000);
        // upload status codes: 0 pending, 2 error
        respondents.insert(new ResponseModel("g1", "SIDSIDSI", "COMPLETED", 2, past, past, 1, false));
        respondents.insert(new ResponseModel("g2", "SIDSIDS2", "COMPLETED", 2, past, future, 1, false));
        assertEquals("SIDSIDSI", respondents.get("g1").getSid());
        // an errored upload is retried only once its next upload time has passed
        List<ResponseModel> pending = respondents.getPending(false, 0, 2, 5, new Date());
        assertEquals(1, pending.size());
        assertEquals("g1", pending.get(0).getGuid());

        RoomResponseDatabase responseDb = open(RoomResponseDatabase.class, "response.sqlite");
        // One answer and one custom data value go into the same response database.
        responseDb.getResponseDao().insertResponse(new KeyValueItem("q1", "2"));
        new CustomDataReplacer(Collections.singletonMap("programKey", "p1")).invoke(responseDb);
        Map<?, ?> responses = (Map<?, ?>) ResponseReader.INSTANCE.invoke(responseDb);
        // ResponseReader returns only q1, so the custom data written by CustomDataReplacer is kept
        // apart from the answers and read back only through CustomDataLookup.
        assertEquals(Collections.singletonMap("q1", "2"), responses);
        assertEquals("p1", new CustomDataLookup("programKey").invoke(responseDb));

        // Delete and then cleanup, in the same order as for surveys; the respondent's row is gone
        // once both have run.
        new DeleteRespondentAction("g1").invoke(surveyDb);
        new CleanupRespondentAction("g1").invoke(surveyDb);
        assertNull(respondents.get("g1"));
    }
}
