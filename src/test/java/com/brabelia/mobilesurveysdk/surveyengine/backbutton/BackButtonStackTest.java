package com.brabelia.mobilesurveysdk.surveyengine.backbutton;

import static org.junit.Assert.assertEquals;

import com.brabelia.mobilesurveysdk.surveyengine.PageLayout;

import org.junit.Test;

public class BackButtonStackTest {

    @Test
    public void savedStackRestoresAndGoingBackUncoversTheEarlierLayout() throws Exception {
        BackButtonStack stack = new BackButtonStack();
        stack.push(3, PageLayout.ALLOW_BACK_BUTTON);
        stack.push(7, PageLayout.NO_BACK_BUTTON);
        assertEquals("3a,7n", stack.serialize());

        BackButtonStack restored = new BackButtonStack();
        restored.restore(stack.serialize());
        assertEquals(PageLayout.NO_BACK_BUTTON, restored.peekDataType());

        restored.popUntil(7);
        assertEquals(PageLayout.ALLOW_BACK_BUTTON, restored.peekDataType());
        assertEquals("3a", restored.serialize());
    }
}
