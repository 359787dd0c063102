/*
 * Before each test, downloads survey 1001 from a local Backend through the survey SDK and starts a
 * SurveyFrame to collect the questions on its first page. Each test then hosts one question
 * fragment in a bare FragmentActivity, sets a value in its view, and checks that saveAnswer writes
 * it into the SDK's question object. The backend property is cleared and the server stopped after
 * each test.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Bundle;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.brabelia.mobilesurveysdk.BrabeliaSDK;
import com.brabelia.mobilesurveysdk.BrabeliaServer;
import com.brabelia.mobilesurveysdk.SurveySDK;
import com.brabelia.mobilesurveysdk.ui.SurveyFrame;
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
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import ca.teldelor.MobileGBRS.R;
import stubs.backend.Backend;

/**
 * The survey dialog's question fragments, handed their question as the dialog does (a
 * SerializableQuestion under "SurveyQuestion"), write the answer when the dialog calls saveAnswer.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SurveyQuestionFragmentsTest {

    private Backend backend;
    /**
     * Filled from the first page the frame reports. The tests cast index 0 to SingleQuestion and
     * index 1 to TextQuestion, so the survey's first page must keep that order.
     */
    private List<Question> questions;

    @Before
    public void setUp() throws Exception {
        backend = Backend.start(0);
        System.setProperty(BackendRedirect.PROPERTY, backend.url());
        // The SDK is configured and the server registered before the download, because the
        // download and the frame both look the survey up by serverId.
        new BrabeliaSDK.Setup(RuntimeEnvironment.getApplication()).configure();
        BrabeliaServer.INSTANCE.configureUK("YOUR_BRABELIA_CLIENT_ID", "YOUR_BRABELIA_CLIENT_SECRET");
        String serverId = BrabeliaServer.INSTANCE.getUK().getServerId();
        // If the download fails, the frame has no package to load, so the setup stops here rather
        // than at the pages lookup below.
        assertTrue(SurveySDK.INSTANCE.downloadSurvey(serverId, "1001").getResult());
        final List<SurveyPage> pages = new ArrayList<>();
        SurveyFrame frame = new SurveyFrame();
        frame.load(new SurveyFrameConfig(serverId, "1001"));
        // The listener is set after load and before start. Only page readiness is used; the other
        // callbacks do nothing.
        frame.setSurveyFrameLifeCycleListener(new SurveyFrameLifecycleListener() {
            public void onSurveyPageReady(SurveyPage page) { pages.add(page); }
            public void onSurveyFinished(SurveyPage page, Map<String, String> values) { }
            public void onSurveyErrored(SurveyPage page, Map<String, String> values, Exception e) { }
            public void onSurveyQuit(Map<String, String> values) { }
        });
        frame.start();
        // This relies on start having reported the first page by the time it returns; with no
        // page, get(0) throws IndexOutOfBoundsException.
        questions = pages.get(0).getQuestions();
    }

    @After
    public void tearDown() {
        System.clearProperty(BackendRedirect.PROPERTY);
        backend.stop();
    }

    /**
     * Wraps the question in a SerializableQuestion under the "SurveyQuestion" key, then adds the
     * fragment with commitNow, so its view exists by the time this returns.
     */
    private static <F extends SurveyQuestionFragment> F show(F fragment, Question question) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("SurveyQuestion", new SerializableQuestion(question));
        fragment.setArguments(bundle);
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, (Fragment) fragment).commitNow();
        return fragment;
    }

    @Test
    public void singleChoiceFragmentSavesTheCheckedAnswer() {
        SingleQuestion question = (SingleQuestion) questions.get(0);
        SurveySingleQuestionFragment fragment = show(new SurveySingleQuestionFragment(), question);

        ((RadioGroup) fragment.requireView().findViewById(R.id.surveyRadioGroupID)).check(2);
        fragment.saveAnswer();

        assertEquals(question.getAnswers().get(2).getCode(), question.selected().getCode());
    }

    @Test
    public void textFragmentSavesTheTypedText() {
        TextQuestion question = (TextQuestion) questions.get(1);
        SurveyTextQuestionFragment fragment = show(new SurveyTextQuestionFragment(), question);

        ((CompoundTextView) fragment.requireView().findViewById(R.id.surveyTextEdit)).setText("Faster claims");
        // saveAnswer copies the view's text into the TextQuestion, which getValue then returns.
        fragment.saveAnswer();

        assertEquals("Faster claims", question.getValue());
    }
}
