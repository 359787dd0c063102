/*
 * Runs the survey SDK against a local Backend reached through the BackendRedirect system property.
 * Each test registers a server with a client secret, then downloads survey 1001 and checks what
 * the SDK stores. One test covers a first download, a repeat answered with 304, and an unknown
 * survey; one covers a wrong secret; one answers the survey through a SurveyFrame and polls until
 * the respondent is uploaded and counted by the server.
 */
package com.brabelia.mobilesurveysdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.brabelia.mobilesurveysdk.core.CoreContext;
import com.brabelia.mobilesurveysdk.core.PathService;
import com.brabelia.mobilesurveysdk.core.errors.SdkException;
import com.brabelia.mobilesurveysdk.database.externals.Survey;
import com.brabelia.mobilesurveysdk.database.DbContext;
import com.brabelia.mobilesurveysdk.database.externals.ScenarioCounter;
import com.brabelia.mobilesurveysdk.database.externals.SurveyRespondent;
import com.brabelia.mobilesurveysdk.ui.SurveyFrame;
import com.brabelia.mobilesurveysdk.ui.SurveyFrameActionResult;
import com.brabelia.mobilesurveysdk.ui.SurveyFrameConfig;
import com.brabelia.mobilesurveysdk.ui.SurveyFrameLifecycleListener;
import com.brabelia.mobilesurveysdk.ui.SurveyPage;
import com.brabelia.mobilesurveysdk.ui.questions.Question;
import com.brabelia.mobilesurveysdk.ui.questions.SingleQuestion;
import com.brabelia.mobilesurveysdk.ui.questions.TextQuestion;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.core.BackendRedirect;
import stubs.backend.Backend;

/**
 * The survey SDK against the backend replacement, reached through the app's backend setting:
 * package download (and 304) and the client-credential token.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SurveySyncTest {

    private static final String SURVEY = "1001";

    private Backend backend;
    /**
     * Set by registerServer from the SDK's UK server; every SDK call in a test is keyed by it.
     */
    private String serverId;

    @Before
    public void setUp() throws Exception {
        backend = Backend.start(0);
        System.setProperty(BackendRedirect.PROPERTY, backend.url());
        // Configures the SDK on the Robolectric application only after the property is set, so its
        // requests go to the local Backend.
        new BrabeliaSDK.Setup(RuntimeEnvironment.getApplication()).configure();
    }

    @After
    public void tearDown() {
        System.clearProperty(BackendRedirect.PROPERTY);
        backend.stop();
    }

    /**
     * The secret passed here decides whether the token request succeeds, which the wrong-secret
     * test relies on.
     */
    private void registerServer(String clientSecret) {
        BrabeliaServer.INSTANCE.configureUK("YOUR_BRABELIA_CLIENT_ID", clientSecret);
        serverId = BrabeliaServer.INSTANCE.getUK().getServerId();
    }

    @Test
    public void downloadStoresThePackageAndNotModifiedLeavesItAsItWas() {
        registerServer("YOUR_BRABELIA_CLIENT_SECRET");

        SurveyDownloadResult first = SurveySDK.INSTANCE.downloadSurvey(serverId, SURVEY);
        assertTrue(String.valueOf(first.getException()), first.getResult());
        Survey survey = SurveySDK.INSTANCE.getSurvey(serverId, SURVEY);
        // A first download stores package version 1, and its files are unpacked under the path
        // PathService gives for that version.
        assertEquals(1, survey.getPackageVersion());
        PathService paths = CoreContext.Companion.getInstance().getPathService();
        File question = new File(paths.getPackagePath(serverId, SURVEY, 1).getPath(), "questions/Q1.json");
        assertTrue(question.exists());

        // The server answers 304 to the stored version: nothing is unpacked again.
        assertTrue(question.delete());
        SurveyDownloadResult second = SurveySDK.INSTANCE.downloadSurvey(serverId, SURVEY);
        assertTrue(String.valueOf(second.getException()), second.getResult());
        assertFalse(question.exists());
        assertEquals(1, SurveySDK.INSTANCE.getSurvey(serverId, SURVEY).getPackageVersion());

        Exception unknown = SurveySDK.INSTANCE.downloadSurvey(serverId, "nosuchsurvey").getException();
        // Failures come back through the result's exception, whose message carries "Code=" with
        // the server's status.
        assertTrue("the server's status reaches the error: " + unknown.getMessage(), unknown.getMessage().contains("Code="));
    }

    @Test
    public void wrongClientSecretFailsTheTokenAndTheDownload() {
        registerServer("not-the-secret");

        SurveyDownloadResult result = SurveySDK.INSTANCE.downloadSurvey(serverId, SURVEY);

        assertFalse(result.getResult());
        assertTrue(result.getException() instanceof SdkException);
        assertTrue("the server's status reaches the error: " + result.getException().getMessage(), result.getException().getMessage().contains("Code="));
        // Because the token failed, no package was stored, so getSurvey returns null for the
        // survey.
        assertNull(SurveySDK.INSTANCE.getSurvey(serverId, SURVEY));
    }

    @Test
    public void answeredSurveyIsUploadedAndCountedByTheServer() throws Exception {
        registerServer("YOUR_BRABELIA_CLIENT_SECRET");
        assertTrue(SurveySDK.INSTANCE.downloadSurvey(serverId, SURVEY).getResult());

        SurveyFrameConfig config = new SurveyFrameConfig(serverId, SURVEY);
        Map<String, String> customData = new LinkedHashMap<>();
        // programKey and scenarioId tie the response to the trigger program and scenario 1, whose
        // counters are read at the end.
        customData.put("programKey", "app-feedback");
        customData.put("scenarioId", "1");
        config.setCustomData(customData);
        final List<SurveyPage> pages = new ArrayList<>();
        final List<Map<String, String>> finished = new ArrayList<>();
        SurveyFrame frame = new SurveyFrame();
        frame.load(config);
        frame.setSurveyFrameLifeCycleListener(new SurveyFrameLifecycleListener() {
            public void onSurveyPageReady(SurveyPage page) { pages.add(page); }
            public void onSurveyFinished(SurveyPage page, Map<String, String> values) { finished.add(values); }
            // Throwing here fails the test from inside the callback, so an SDK error is not
            // swallowed.
            public void onSurveyErrored(SurveyPage page, Map<String, String> values, Exception e) { throw new AssertionError(e); }
            public void onSurveyQuit(Map<String, String> values) { }
        });
        // The pages are checked right after start, so start must have delivered the single page by
        // the time it returns.
        assertTrue(frame.start().getSuccess());

        assertEquals(1, pages.size());
        List<Question> questions = pages.get(0).getQuestions();
        assertEquals(2, questions.size());
        SingleQuestion single = (SingleQuestion) questions.get(0);
        // Picks answer index 1 and fills the text question; next() on the last page finishes the
        // survey, calling onSurveyFinished once.
        single.select(single.getAnswers().get(1));
        ((TextQuestion) questions.get(1)).setValue("Faster claims");
        SurveyFrameActionResult next = frame.next();
        assertTrue(next.getMessage(), next.getSuccess());
        assertEquals(1, finished.size());

        // Finishing schedules the upload; the server's reply marks the respondent uploaded.
        SurveyRespondent uploaded = null;
        // Up to 100 rounds of 100 ms, about 10 seconds. The respondent is taken once the store
        // lists it among deleted respondents, which is where uploaded ones end up.
        for (int i = 0; i < 100 && uploaded == null; i++) {
            List<SurveyRespondent> done = DbContext.Companion.requireInstance().getRespondent().getDeletedRespondents(serverId, SURVEY);
            uploaded = done.isEmpty() ? null : done.get(0);
            Thread.sleep(100);
        }
        assertNotNull(uploaded);

        // The server counts it in the trigger program's completion counters.
        ProgramDownloadResult program = TriggerSDK.INSTANCE.download(serverId, "app-feedback");
        assertTrue(String.valueOf(program.getException()), program.getResult());
        ScenarioCounter counter = DbContext.Companion.requireInstance().getScenario().getCounters(serverId, 1L, SURVEY);
        // A total of 1 shows the upload reached the server and was counted exactly once.
        assertEquals(1L, counter.getTotalCount());
    }
}
