/*
 * load sets the base values, set records an answer as a change beside them, and revert drops that
 * change so get falls back to the loaded value.
 */
package com.brabelia.mobilesurveysdk.surveyengine.data.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Collections;

import org.junit.Test;

public class InMemorySurveyDataStoreTest {

    @Test
    public void anAnswerIsStoredAsAChangeAndRevertBringsBackTheLoadedValue() {
        InMemorySurveyDataStore store = new InMemorySurveyDataStore();
        store.load(Collections.singletonMap("q1", "2"));

        store.set("q1", 5);
        assertEquals(Integer.valueOf(5), store.get(Integer.TYPE, "q1"));
        // The int 5 is kept in the change map as the string "5".
        assertEquals("5", store.getChangeMap().get("q1"));

        store.revert("q1");
        // The loaded string "2" is read back as an Integer once the change is gone.
        assertEquals(Integer.valueOf(2), store.get(Integer.TYPE, "q1"));
        assertNull(store.getChangeMap().get("q1"));
    }
}
