/*
 * Saves both engine stacks to strings, restores them into new stacks and checks what comes back. A
 * back-button entry is written as its index followed by a letter for its page layout, and popUntil
 * drops entries down to a given index. A block-state entry is written with a mark for its boundary
 * and any state data, and popIndex returns indices last pushed first.
 */
package com.brabelia.mobilesurveysdk.surveyengine.backbutton;

import static org.junit.Assert.assertEquals;

import com.brabelia.mobilesurveysdk.surveyengine.BoundaryType;
import com.brabelia.mobilesurveysdk.surveyengine.PageLayout;
import com.brabelia.mobilesurveysdk.surveyengine.RoutingMode;

import org.junit.Test;

public class BackButtonStackTest {

    @Test
    public void savedStackRestoresAndGoingBackUncoversTheEarlierLayout() throws Exception {
        BackButtonStack stack = new BackButtonStack();
        stack.push(3, PageLayout.ALLOW_BACK_BUTTON);
        stack.push(7, PageLayout.NO_BACK_BUTTON);
        // Entries are comma separated, oldest first: index 3 with ALLOW_BACK_BUTTON gives "3a",
        // and index 7 with NO_BACK_BUTTON gives "7n".
        assertEquals("3a,7n", stack.serialize());

        BackButtonStack restored = new BackButtonStack();
        restored.restore(stack.serialize());
        assertEquals(PageLayout.NO_BACK_BUTTON, restored.peekDataType());

        // popUntil(7) removes the entry with index 7, which uncovers the layout pushed before it.
        restored.popUntil(7);
        assertEquals(PageLayout.ALLOW_BACK_BUTTON, restored.peekDataType());
        assertEquals("3a", restored.serialize());
    }

    @Test
    public void aSavedBlockStackRestoresInItsOrder() {
        BlockStateStack stack = new BlockStateStack();
        stack.push(1, BoundaryType.START, RoutingMode.NORMAL, "");
        stack.push(4, BoundaryType.NORMAL, RoutingMode.NORMAL, "id1=3;id2=4");

        BlockStateStack restored = new BlockStateStack();
        restored.loadStates(stack.serialize(true));
        // The START boundary is written as "S", and the NORMAL entry writes its data after a
        // colon; empty data adds nothing to its entry.
        assertEquals("1S;4:id1=3;id2=4", restored.serialize(true));
        // Restored entries pop in the order they were saved: the last pushed (4) comes out first.
        assertEquals(4, restored.popIndex());
        assertEquals(1, restored.popIndex());
    }
}
