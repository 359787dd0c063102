/*
 * Copies a small survey package from the test resources into the package folder of version 1 and
 * registers the survey from that package's own config. It then starts a SurveyRunner whose
 * listener records each page shown and each finish or quit as a string in events. Because setUp
 * ends with the first moveToNextPage, every test starts with "page [q1]" already recorded. next
 * answers one question and navigates, and the tests compare the whole event list, the validation
 * errors of the last page shown and the responses the data store wrote. One test runs script text
 * through the engine's script executor.
 */
package com.brabelia.mobilesurveysdk.surveyengine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.brabelia.mobilesurveysdk.BrabeliaSDK;
import com.brabelia.mobilesurveysdk.core.CoreContext;
import com.brabelia.mobilesurveysdk.database.DbContext;
import com.brabelia.mobilesurveysdk.surveyengine.question.ExitItem;
import com.brabelia.mobilesurveysdk.surveyengine.question.Expression;
import com.brabelia.mobilesurveysdk.surveyengine.question.NavigationNode;
import com.brabelia.mobilesurveysdk.surveyengine.question.QuestionItem;
import com.brabelia.mobilesurveysdk.surveyengine.runtime.ValidationError2;
import com.brabelia.mobilesurveysdk.surveyengine.script.ast.Declaration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

/**
 * A small survey package (src/test/resources/.../routed-survey: a required choice q1, a page with q2
 * shown only when q1 is 1, then the end) run through SurveyRunner as the survey frame drives it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SurveyEngineTest {

    private static final String SERVER = "srv-test";
    private static final String SURVEY = "routed";

    /**
     * Events in arrival order: "page " plus the page's question ids, then "finished" or "quit";
     * the tests compare the whole list.
     */
    private final List<String> events = new ArrayList<>();
    /**
     * The errors that came with the most recent page, keyed by question id.
     */
    private Map<String, ? extends List<ValidationError2>> lastErrors;
    private ExitItem exit;
    private SurveyRunner runner;

    @Before
    public void setUp() throws Exception {
        new BrabeliaSDK.Setup(RuntimeEnvironment.getApplication()).configure();
        // Version 1 here must match the version given to createOrUpdate and loadConfig below, or
        // the engine would look for the package elsewhere.
        Path target = Paths.get(CoreContext.getInstance().getPathService().getPackagePath(SERVER, SURVEY, 1).getPath());
        Path source = Paths.get(getClass().getResource("routed-survey").toURI());
        // Files.walk gives a directory before its contents, so each folder is created before files
        // are copied into it, and the walked root maps to target itself; try-with-resources closes
        // the directory handles the walk holds open.
        try (Stream<Path> files = Files.walk(source)) {
            // The method reference turns the stream into an Iterable so a plain for loop can copy
            // each path.
            for (Path file : (Iterable<Path>) files::iterator) {
                Path copy = target.resolve(source.relativize(file).toString());
                if (Files.isDirectory(file)) Files.createDirectories(copy);
                else Files.copy(file, copy);
            }
        }
        // The survey record is built from the copied package's config, so the database and the
        // files on disk describe the same survey.
        DbContext.getInstance().getSurvey().createOrUpdate(SERVER, SURVEY, 1,
                CoreContext.getInstance().getPackageService().loadConfig(SERVER, SURVEY, 1), false);

        runner = new SurveyRunner();
        // onSurveyErrored rethrows as an AssertionError, so any engine failure fails the test at
        // once.
        runner.setListener(new EngineLifeCycleListener() {
            public void onSurveyPageReady(NavigationNode page, List<String> texts, Map<String, ? extends Expression> items,
                                          NavigationAction action, Map<String, ? extends List<ValidationError2>> errors) {
                events.add("page " + page.getQuestions());
                lastErrors = errors;
            }
            public void onSurveyFinished(ExitItem item, Map<String, String> values) {
                events.add("finished");
                exit = item;
            }
            public void onSurveyQuit(Map<String, String> values) { events.add("quit"); }
            public void onSurveyErrored(ExitItem item, Map<String, String> values, Exception e) { throw new AssertionError(e); }
        });
        // The runner starts, and moveToNextPage then shows the first page, which records "page
        // [q1]".
        runner.startSurvey(SERVER, SURVEY, null, null, new HashMap<String, String>(), new HashMap<String, String>());
        runner.moveToNextPage();
    }

    private void next(final String questionId, final String value) throws Exception {
        // The question is looked up in the engine's logic tracker for its root declarator, which
        // tells the runner where the submitted value belongs.
        QuestionItem question = (QuestionItem) runner.getEngine().getLogicTracker().getQuestionItem(questionId);
        final Declaration declarator = question.getRootDeclarator();
        // One page entry carrying the value, submitted and navigated in one call; a null value
        // submits no answer, and setDeclarator ignores what it is given.
        runner.submitChangesAndNavigate(Collections.singletonList(new QuestionPageData() {
            public String getUpdatedValue() { return value; }
            public void setDeclarator(Declaration d) { }
            public Declaration getDeclarator() { return declarator; }
        }));
    }

    /** The respondent's stored responses, keyed "declarator_table" as the data store writes them. */
    private Map<String, String> storedResponses() {
        // The guid is the respondent the engine's response writer holds, so this reads from the
        // database the answers of the running interview.
        return DbContext.getInstance().getResponse().getResponse(SERVER, SURVEY,
                runner.getEngine().getResponseWriter().getRespondent().getGuid());
    }

    @Test
    public void requiredQuestionLeftEmptyStaysOnItsPageWithItsError() throws Exception {
        // q1 is required, so submitting no answer re-shows its page: events gains a second "page
        // [q1]" and the page's errors carry REQUIRED with the package's message.
        next("q1", null);

        assertEquals(List.of("page [q1]", "page [q1]"), events);
        List<ValidationError2> errors = lastErrors.get("q1");
        // The whole error map serves as the assertion message, so a failure shows which keys did
        // come back.
        assertNotNull(String.valueOf(lastErrors), errors);
        assertEquals(ValidationRule.REQUIRED, errors.get(0).getCode());
        assertEquals("Please choose an answer", errors.get(0).getMessage());
    }

    @Test
    public void answerOneShowsTheSecondPageBackReturnsAndTheEndStoresTheAnswers() throws Exception {
        next("q1", "1");
        // Back, as the frame does it: the page submitted without moving forward.
        runner.submitChanges(Collections.<QuestionPageData>emptyList());
        // q1 is submitted again after going back.
        next("q1", "1");
        next("q2", "Faster claims");

        // Trace: setUp shows q1; answer 1 routes to q2; back returns to q1; answer 1 again shows
        // q2; answering q2 reaches the end.
        assertEquals(List.of("page [q1]", "page [q2]", "page [q1]", "page [q2]", "finished"), events);
        assertEquals(InternalStatus.FINISHED.getKey(), exit.getStatus());
        String guid = runner.getEngine().getResponseWriter().getRespondent().getGuid();
        // The response control record of the finished respondent is marked "complete".
        assertEquals("complete", DbContext.getInstance().getResponse().getResponseControl(SERVER, SURVEY, guid).get("status"));
        assertEquals("1", storedResponses().get("q1_0"));
        assertEquals("Faster claims", storedResponses().get("q2_0"));
    }

    @Test
    public void otherAnswerSkipsTheSecondPage() throws Exception {
        next("q1", "2");

        // Answer 2 fails q2's condition, so the survey finishes straight after q1 and no q2 value
        // is ever stored.
        assertEquals(List.of("page [q1]", "finished"), events);
        assertEquals("2", storedResponses().get("q1_0"));
        assertNull(storedResponses().get("q2_0"));
    }

    @Test
    public void scriptsReadTheDevicesModelAndOs() {
        com.brabelia.mobilesurveysdk.scripting.surveyengine.ScriptExecutor scripts = runner.getEngine().getEngineModule().getScriptExecutor();

        // Scripts get the model and OS version that android.os.Build reports under Robolectric, so
        // the test holds on any machine.
        assertEquals(android.os.Build.MODEL, scripts.runResult(String.class, "new GetSDKDeviceInfo().Model"));
        assertEquals(android.os.Build.VERSION.RELEASE, scripts.runResult(String.class, "new GetSDKDeviceInfo().OS"));
    }
}
