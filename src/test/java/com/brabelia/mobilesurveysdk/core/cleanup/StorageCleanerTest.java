/*
 * Sets up the SDK on Robolectric, builds a storage state that mixes live and deleted records, runs
 * StorageCleaner once and checks what it removed and what it left. Survey "keep" has package
 * folders for versions 1 and 2 while its stored version is 2. Survey "gone" is soft-deleted.
 * Respondent g1 is deleted while g2 stays, and a stray file sits in the temp folder. After the
 * cleanup, the deleted lists are empty, the files of deleted items and the outdated package are
 * gone, the live ones remain and the temp folder is empty.
 */
package com.brabelia.mobilesurveysdk.core.cleanup;

import static org.junit.Assert.*;

import android.app.Application;
import android.net.Uri;

import com.brabelia.mobilesurveysdk.BrabeliaSDK;
import com.brabelia.mobilesurveysdk.core.CoreContext;
import com.brabelia.mobilesurveysdk.core.PathService;
import com.brabelia.mobilesurveysdk.database.DbContext;
import com.brabelia.mobilesurveysdk.database.externals.Server;
import com.brabelia.mobilesurveysdk.database.externals.Survey;
import com.brabelia.mobilesurveysdk.surveyengine.definition.SurveyInfo;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StorageCleanerTest {
    @Test
    public void purgesWhatWasDeleted() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        new BrabeliaSDK.Setup(app).configure();
        DbContext db = DbContext.Companion.requireInstance();
        PathService paths = CoreContext.Companion.getInstance().getPathService();

        // Both calls pass "UK" but different hosts.
        Server a = db.getServer().createOrUpdate("UK", "h1", "c", "s");
        Server b = db.getServer().createOrUpdate("UK", "h2", "c", "s");
        // The second createOrUpdate returns the same id as the first, so every path and record
        // below hangs off one server.
        assertEquals(a.getServerId(), b.getServerId());
        String srv = a.getServerId();
        paths.setActiveServer(srv);

        SurveyInfo info = new Gson().fromJson("{\"name\":\"N\",\"desc\":\"D\",\"companyId\":3,\"defaultLangId\":1,\"langs\":[{\"id\":1,\"code\":\"en\",\"label\":\"English\",\"nativeLabel\":\"English\"}]}", SurveyInfo.class);
        paths.configure(srv, "keep"); paths.configure(srv, "gone");
        // "keep" is stored at package version 2 and "gone" at version 1; the assertions after the
        // cleanup expect only version 2 of "keep" to keep its folder.
        db.getSurvey().createOrUpdate(srv, "keep", 2, info, false);
        db.getSurvey().createOrUpdate(srv, "gone", 1, info, false);
        Survey kept = db.getSurvey().getSurvey(srv, "keep");
        assertEquals("en", kept.getDefaultLanguage().getCode());
        assertEquals(2, db.getSurvey().getSurveyList().size());
        // Both package folders of "keep" are created so the cleaner has an outdated version (1) to
        // drop beside the current one (2).
        new File(paths.getPackagePath(srv, "keep", 1).getPath()).mkdirs();
        new File(paths.getPackagePath(srv, "keep", 2).getPath()).mkdirs();

        db.getRespondent().createOrUpdate(srv, "keep", "g1", "ABCDEFGH");
        db.getRespondent().createOrUpdate(srv, "keep", "g2", "ABCDEFGI");
        // updateResponse gets two maps with different values for q1, and the read back returns
        // "2", the value from the second map.
        db.getResponse().updateResponse(srv, "keep", "g1", Collections.singletonMap("q1", "1"), Collections.singletonMap("q1", "2"));
        assertEquals("2", db.getResponse().getResponse(srv, "keep", "g1").get("q1"));
        // g1 and g2 each get a response folder before g1 is deleted, so the cleanup has to tell a
        // deleted respondent's folder from a live one.
        paths.ensureResponseFolder(srv, "keep", "g1");
        paths.ensureResponseFolder(srv, "keep", "g2");
        db.getRespondent().deleteRespondent(srv, "keep", "g1");
        db.getSurvey().deleteSurvey(srv, "gone");
        // deleteSurvey hides "gone" from getSurveyList, and the count drops from 2 to 1, but its
        // folder is left for the cleaner.
        assertEquals(1, db.getSurvey().getSurveyList().size());
        // A leftover archive in the temp folder, which the cleanup is expected to empty.
        new File(paths.getTempPath().getPath(), "x.zip").createNewFile();

        // The cleaner takes no arguments, so everything it acts on is the state built above.
        new StorageCleaner().runCleanup();

        assertTrue(db.getSurvey().getDeletedSurveyList().isEmpty());
        assertFalse(new File(paths.getSurveyPath2(srv, "gone").getPath()).exists());
        assertFalse(new File(paths.getPackagePath(srv, "keep", 1).getPath()).exists());
        assertTrue(new File(paths.getPackagePath(srv, "keep", 2).getPath()).exists());
        assertFalse(new File(paths.getResponsePath2(srv, "keep", "g1").getPath()).exists());
        assertTrue(new File(paths.getResponsePath2(srv, "keep", "g2").getPath()).exists());
        assertTrue(db.getRespondent().getDeletedRespondents(srv, "keep").isEmpty());
        assertNull(db.getRespondent().getRespondent(srv, "keep", "g1"));
        // list() returns only the names inside the temp folder, so a length of 0 means x.zip was
        // removed while the folder itself still exists; a missing folder would make list() return
        // null.
        assertEquals(0, new File(paths.getTempPath().getPath()).list().length);
    }
}
