/*
 * Returns from a procedure by jumping back to the index saved on the header text stack. First it
 * reloads the language selector from the header's top loop context, if one exists. Next it copies
 * the header's closed-loop flag into the context's completed flag. Finally it pops the return
 * index and hands it to the JumpAction registered under JMP in the shared StateEngine registry.
 */
package com.brabelia.mobilesurveysdk.surveyengine.runner.stateaction;

import com.brabelia.mobilesurveysdk.core.errors.SdkException;
import com.brabelia.mobilesurveysdk.surveyengine.ActionType;
import com.brabelia.mobilesurveysdk.surveyengine.SurveyEngine;
import com.brabelia.mobilesurveysdk.surveyengine.definition.action.DefaultActionInfo;
import com.brabelia.mobilesurveysdk.surveyengine.state.StateContext;
import com.brabelia.mobilesurveysdk.surveyengine.state.StateEngine;
import com.brabelia.mobilesurveysdk.surveyengine.backbutton.BlockStateStack;
import com.brabelia.mobilesurveysdk.utils.LogUtils;

import kotlin.jvm.internal.Reflection;

import java.io.FileNotFoundException;

public final class ProcedureReturnAction extends StateAction<DefaultActionInfo> {
    @Override
    public final void runAction(SurveyEngine engineContext, StateContext stateContext, DefaultActionInfo info) throws SdkException, FileNotFoundException {
        LogUtils.logger.logDebug("ProcedureReturn ()");
        String language = engineContext.getHeaderText().getTopLoopContext();
        // An empty context string means there is nothing to reload, so the selector keeps its
        // current contents.
        if (language.length() != 0) {
            engineContext.getLanguageSelector().loadFromForm(language);
        }

        stateContext.setCompleted(engineContext.getHeaderText().isInClosedLoop());
        int returnIndex = this.resolveReturnIndex(engineContext, stateContext);
        StateEngine.ActionRegistry registry = StateEngine.registry;
        ActionType actionType = ActionType.JMP;
        Object action = StateEngine.registry.getStateActions().get(actionType);
        // Anything that is not a JumpAction counts as missing and leads to the SdkException below.
        // By then the return index has already been popped.
        if (!(action instanceof JumpAction)) {
            action = null;
        }

        JumpAction jumpRunner = (JumpAction)action;
        if (jumpRunner == null) {
            throw new SdkException("Cannot cast action runner: Type=" + actionType + ", Cast=" + Reflection.getOrCreateKotlinClass(JumpAction.class));
        } else {
            jumpRunner.jumpTo(engineContext, stateContext, returnIndex);
        }
    }

    /**
     * Pops the header index and returns it as the jump target. It may also
     * restore a page id.
     */
    private final int resolveReturnIndex(SurveyEngine engineContext, StateContext stateContext) {
        CharSequence currentPageId = engineContext.getPageNavigator().getStartPageContext();
        String returnPage;
        // A page to restore is only taken when no current page is set
        if (currentPageId != null && currentPageId.length() != 0) {
            returnPage = null;
        } else {
            // This snapshot is taken before the pop below, so it still includes the frame about to
            // be removed.
            returnPage = BlockStateStack.serialize$default(engineContext.getHeaderText(), false, 1, null);
        }

        int returnIndex = engineContext.getHeaderText().popIndex();
        // Restores only when the pop left the header serializing to an empty string and the engine
        // is neither finished nor stopped. For example, with no start page set and one frame left,
        // the pop empties the stack, and the pre-pop snapshot is loaded back and saved as the
        // start page context.
        if (returnPage != null && BlockStateStack.serialize$default(engineContext.getHeaderText(), false, 1, null).length() == 0 && !engineContext.isFinished() && !stateContext.isStopped()) {
            engineContext.getHeaderText().loadStates(returnPage);
            engineContext.getPageNavigator().setStartPageContext(returnPage);
        }
        return returnIndex;
    }
}
