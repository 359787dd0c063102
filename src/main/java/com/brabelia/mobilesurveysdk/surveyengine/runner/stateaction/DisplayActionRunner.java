package com.brabelia.mobilesurveysdk.surveyengine.runner.stateaction;

import kotlin.collections.CollectionsKt;
import com.brabelia.mobilesurveysdk.core.errors.SdkException;
import com.brabelia.mobilesurveysdk.surveyengine.SurveyEngine;
import com.brabelia.mobilesurveysdk.surveyengine.definition.action.DisplayActionInfo;
import com.brabelia.mobilesurveysdk.surveyengine.state.StateContext;
import com.brabelia.mobilesurveysdk.utils.LogUtils;

import java.io.FileNotFoundException;

/*
DisplayAction
=============
Displays the specified page and navigates to the active blocks.
Parameters          :   string pageId
*/
public final class DisplayActionRunner extends StateAction<DisplayActionInfo> {

    /**
     * The page is displayed before the context is marked pending, and navigation happens only
     * afterwards.
     */
    @Override
    public final void runAction(SurveyEngine engineContext, StateContext stateContext, DisplayActionInfo info) throws SdkException, FileNotFoundException {

        engineContext.getBlockManager().navigate(stateContext, info.getPage());

        // The log lists every page key held by the block manager, not only the requested page.
        LogUtils.logger.logDebug("DisplayAction ( page=" + engineContext.getBlockManager().getItems().keySet() + " ): INORDER");

        stateContext.setPending(true);

        // Navigate to the active blocks, if there are any
        if (engineContext.getBlockManager().getPendingItems().iterator().hasNext()) {

            // The names of all active blocks are joined and passed as a single page name. With no
            // active blocks, navigation is skipped entirely.
            String pageName = CollectionsKt.joinToString(engineContext.getBlockManager().getPendingItems(), ",", "", "", -1, "...", null);
            engineContext.getPageNavigator().setFirstQuestionOnLastPageDisplayed(pageName);
        }
    }
}
