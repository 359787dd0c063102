/*
 * Configures the SDK and stores a program, its scenario 7 with SCRIPT and the counter "1001" the
 * script reads, as the program sync would. A callback collects feedback data and any start or
 * scenario errors. Three "tap" events then go through TriggerSDK, and the script keeps a running
 * count in the program variable "taps". Only the third event asks for feedback, carrying the
 * event's screen and the counter's day and week completions.
 */
package com.brabelia.mobilesurveysdk.trigger;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.brabelia.mobilesurveysdk.BrabeliaSDK;
import com.brabelia.mobilesurveysdk.TriggerSDK;
import com.brabelia.mobilesurveysdk.database.DbContext;
import com.brabelia.mobilesurveysdk.ui.SurveyFrameConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * A stored trigger scenario whose Rhino script counts the app's events in a program preference and
 * asks for feedback on the third, passing the survey's completion counters of the day and the week.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TriggerScenarioTest {

    private static final String SERVER = "srv-test";
    private static final String PROGRAM = "tap-counter";
    /**
     * On each "tap", the handler reads "taps" with a default of 0, adds one and stores it; the
     * check for 3 fires once, and getCounters reads the counter stored under "1001".
     */
    private static final String SCRIPT = ""
            + "__events.on('tap', function (data) {\n"
            + "    var taps = sdk().getInt('taps', 0) + 1;\n"
            + "    sdk().set('taps', taps);\n"
            + "    if (taps == 3) {\n"
            + "        var counters = sdk().getCounters('1001');\n"
            + "        sdk().appFeedback({screen: data.screen, day: counters.completesCurrentDay, week: counters.completesCurrentWeek});\n"
            + "    }\n"
            + "});";

    @Test
    public void scriptCountsEventsAndAsksForFeedbackOnTheThird() throws Exception {
        new BrabeliaSDK.Setup(RuntimeEnvironment.getApplication()).configure();
        // Stored as the program sync stores a downloaded program, its scenario and its counters.
        DbContext.getInstance().getProgram().createOrUpdateProgram(SERVER, PROGRAM, false, 1);
        DbContext.getInstance().getScenario().createOrUpdate(SERVER, PROGRAM, 7, SCRIPT);
        // The assertions below read 2 as the day's completions and 5 as the week's.
        DbContext.getInstance().getScenario().createOrUpdateCounter(SERVER, 7, "1001", 1, 2, 5, 9);
        final List<Map<String, String>> feedback = new ArrayList<>();
        final List<Exception> errors = new ArrayList<>();
        // Errors from both the scenario start and the scenario run are gathered, so the assertion
        // message lists them if any occur.
        TriggerSDK.INSTANCE.setCallback(SERVER, PROGRAM, new ProgramCallback() {
            public void onSurveyStart(SurveyFrameConfig config) { }
            public void onAppFeedback(TriggerInfo info, Map<String, String> data) { feedback.add(data); }
            // A start without error passes null, so only real errors are kept.
            public void onScenarioStart(TriggerInfo info, Exception error) { if (error != null) errors.add(error); }
            public void onScenarioError(TriggerInfo info, Exception error) { errors.add(error); }
            public void onSurveyDownloadCompleted(TriggerInfo info, String surveyId, Exception error) { }
        });
        TriggerContext.companion.getCurrent().getTrigger().resetProgram(SERVER, PROGRAM);

        // Taps one and two leave "taps" at 1 and then 2, so no feedback is sent yet.
        TriggerSDK.INSTANCE.notifyEvent("tap", Collections.singletonMap("screen", "home"));
        TriggerSDK.INSTANCE.notifyEvent("tap", Collections.singletonMap("screen", "home"));
        assertEquals(0, feedback.size());
        TriggerSDK.INSTANCE.notifyEvent("tap", Collections.singletonMap("screen", "claims"));

        assertEquals(String.valueOf(errors), 0, errors.size());
        assertEquals("3", TriggerSDK.INSTANCE.getProgramVariable(SERVER, PROGRAM, "taps"));
        assertEquals(1, feedback.size());
        assertEquals("claims", feedback.get(0).get("screen"));
        // Script numbers are doubles in Rhino, so the counts come back as "2.0" and "5.0".
        assertEquals("2.0", feedback.get(0).get("day"));
        assertEquals("5.0", feedback.get(0).get("week"));
    }
}
