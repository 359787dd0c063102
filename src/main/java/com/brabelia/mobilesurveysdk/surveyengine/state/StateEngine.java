/*
 * Drives the interview through its states: runState fetches each state's actions and hands each
 * one to the runner registered for its ActionType, or to DefaultActionRunner when none is
 * registered. Runners change the shared StateContext, and the loop continues until the engine
 * reports the interview ended or a state is left pending. A pending state whose page has nothing
 * left to show is resumed at the block manager's state. When the loop ends, persistState stores
 * the state id and navigation data, writes the respondent's stores through the data provider and
 * clears their change maps.
 */
package com.brabelia.mobilesurveysdk.surveyengine.state;

import com.brabelia.mobilesurveysdk.core.errors.SdkException;
import com.brabelia.mobilesurveysdk.surveyengine.ActionType;
import com.brabelia.mobilesurveysdk.surveyengine.InterviewStatus;
import com.brabelia.mobilesurveysdk.surveyengine.SurveyEngine;
import com.brabelia.mobilesurveysdk.surveyengine.definition.ActionInfo;
import com.brabelia.mobilesurveysdk.surveyengine.definition.StateInfo;
import com.brabelia.mobilesurveysdk.surveyengine.runner.stateaction.ConditionActionRunner;
import com.brabelia.mobilesurveysdk.surveyengine.runner.stateaction.DefaultActionRunner;
import com.brabelia.mobilesurveysdk.surveyengine.runner.stateaction.DirectiveActionRunner;
import com.brabelia.mobilesurveysdk.surveyengine.runner.stateaction.DisplayActionRunner;
import com.brabelia.mobilesurveysdk.surveyengine.runner.stateaction.ErrorJumpActionRunner;
import com.brabelia.mobilesurveysdk.surveyengine.runner.stateaction.ExitActionRunner;
import com.brabelia.mobilesurveysdk.surveyengine.runner.stateaction.JumpAction;
import com.brabelia.mobilesurveysdk.surveyengine.runner.stateaction.LoopAction;
import com.brabelia.mobilesurveysdk.surveyengine.runner.stateaction.MultiItemCheckRunner;
import com.brabelia.mobilesurveysdk.surveyengine.runner.stateaction.NumberCheckRunner;
import com.brabelia.mobilesurveysdk.surveyengine.runner.stateaction.PreProcAction;
import com.brabelia.mobilesurveysdk.surveyengine.runner.stateaction.ProcedureReturnAction;
import com.brabelia.mobilesurveysdk.surveyengine.runner.stateaction.RangeCheckRunner;
import com.brabelia.mobilesurveysdk.surveyengine.runner.stateaction.RequiredCheckRunner;
import com.brabelia.mobilesurveysdk.surveyengine.runner.stateaction.ScriptAction;
import com.brabelia.mobilesurveysdk.surveyengine.runner.stateaction.ScriptCheckRunner;
import com.brabelia.mobilesurveysdk.surveyengine.runner.stateaction.SectionJumpAction;
import com.brabelia.mobilesurveysdk.surveyengine.runner.stateaction.SectionJumpRunner;
import com.brabelia.mobilesurveysdk.surveyengine.runner.stateaction.SizeCheckRunner;
import com.brabelia.mobilesurveysdk.surveyengine.runner.stateaction.StartAction;
import com.brabelia.mobilesurveysdk.surveyengine.runner.stateaction.StateActionRunner;
import com.brabelia.mobilesurveysdk.surveyengine.runner.stateaction.StatusAction;
import com.brabelia.mobilesurveysdk.surveyengine.runner.stateaction.StopAction;
import com.brabelia.mobilesurveysdk.surveyengine.runner.stateaction.StoreActionRunner;
import com.brabelia.mobilesurveysdk.surveyengine.runner.stateaction.XssSafeCheckRunner;
import com.brabelia.mobilesurveysdk.surveyengine.runtime.SurveyStateStore;
import com.brabelia.mobilesurveysdk.surveyengine.backbutton.BlockStateStack;
import com.brabelia.mobilesurveysdk.utils.LogUtils;

import java.io.FileNotFoundException;
import java.util.LinkedHashMap;
import java.util.Map;

public final class StateEngine {
    public static final ActionRegistry registry = new ActionRegistry();
    /**
     * Must stay below registry, because static fields initialise in textual order and registry
     * must be non-null when createActionMap is called.
     */
    private static final Map<ActionType, StateActionRunner> stateActions = registry.createActionMap();
    /**
     * The survey engine whose pages, stores and response handler every step reads and writes.
     */
    private final SurveyEngine context;

    public StateEngine(SurveyEngine engineContext) {
        this.context = engineContext;
    }

    /**
     * Only StateEngine can call the private constructor; the public registry field holds the
     * single instance.
     */
    public static final class ActionRegistry {
        private ActionRegistry() {
        }

        /**
         * Returns the shared static map itself, so any change a caller makes affects every engine.
         */
        public final Map<ActionType, StateActionRunner> getStateActions() {
            return StateEngine.stateActions;
        }

        // Runs the registered runner for the action type, or the default runner if none is registered.
        private void runAction(SurveyEngine surveyEngine, StateContext stateContext, ActionInfo actionInfo) throws SdkException, FileNotFoundException {
            // One runner object per type is reused on every call and by every engine.
            if (StateEngine.registry.getStateActions().containsKey(actionInfo.getType())) {
                Object obj = StateEngine.registry.getStateActions().get(actionInfo.getType());
                ((StateActionRunner) obj).run(surveyEngine, stateContext, actionInfo);
                return;
            }
            new DefaultActionRunner().run(surveyEngine, stateContext, actionInfo);
        }

        /**
         * Any ActionType missing from this map, such as one added later to the enum, falls through
         * to DefaultActionRunner. CALLBLOCK uses SectionJumpRunner, which differs from the
         * SectionJumpAction that S_JMP uses.
         */
        private Map<ActionType, StateActionRunner> createActionMap() {
            Map<ActionType, StateActionRunner> map = new LinkedHashMap<>();
            map.put(ActionType.STATUS, new StatusAction());
            map.put(ActionType.JMP, new JumpAction());
            map.put(ActionType.S_JMP, new SectionJumpAction());
            map.put(ActionType.CALLBLOCK, new SectionJumpRunner());
            map.put(ActionType.SCRIPT, new ScriptAction());
            map.put(ActionType.DISPLAY, new DisplayActionRunner());
            map.put(ActionType.PROC_RET, new ProcedureReturnAction());
            map.put(ActionType.PRE_PROC, new PreProcAction());
            map.put(ActionType.C_REQ, new RequiredCheckRunner());
            map.put(ActionType.START, new StartAction());
            map.put(ActionType.STOP, new StopAction());
            map.put(ActionType.EXIT, new ExitActionRunner());
            map.put(ActionType.STORE, new StoreActionRunner());
            map.put(ActionType.ERR_JMP, new ErrorJumpActionRunner());
            map.put(ActionType.CND, new ConditionActionRunner());
            map.put(ActionType.DIRECTIVE, new DirectiveActionRunner());
            map.put(ActionType.C_NUM, new NumberCheckRunner());
            map.put(ActionType.C_RG, new RangeCheckRunner());
            map.put(ActionType.C_SIZE, new SizeCheckRunner());
            map.put(ActionType.CHECK_XSS_SAFE, new XssSafeCheckRunner());
            map.put(ActionType.CONTROL_MULTI_ITEMS_SELECTED, new MultiItemCheckRunner());
            map.put(ActionType.LOOP, new LoopAction());
            map.put(ActionType.V_SCRIPT, new ScriptCheckRunner());
            return map;
        }
    }

    private final void clearChanges() {
        // Empties the response handler so each run starts without changes left from an earlier
        // run.
        this.context.getResponseHandler().clear();
    }

    /**
     * Records the navigation position and writes the stores. It throws before calling the data
     * provider if the status is null or not a known status name.
     */
    private final void persistState(StateContext stateContext) throws SdkException {
        SurveyStateStore pageNavigator = this.context.getPageNavigator();
        pageNavigator.setState(Integer.valueOf(stateContext.getStateId()));
        // Stores the serialized call-block stack, built by BlockStateStack from the engine's
        // header text.
        pageNavigator.setCallBlockState(BlockStateStack.serialize$default(this.context.getHeaderText(), false, 1, (Object) null));
        pageNavigator.setNavigationState(this.context.getFooterText().serialize());
        String status = this.context.getPageNavigator().getStatus();
        if (status == null) {
            throw new SdkException("Invalid respondent status value: null");
        }
        // An unknown name returns null and is thrown below with the name in the message.
        InterviewStatus interviewStatus = InterviewStatus.lookup.fromStatusName(status);
        if (interviewStatus != null) {
            this.context.getSurveyDataProvider().write(this.context.getResponseWriter().getRespondent().getGuid(), interviewStatus, pageNavigator.getStore(), this.context.getDataStore().getDataStore(), this.context.getResponseWriter().getStore());
            // Change maps are cleared only after write returns, so if write throws, the changes
            // stay recorded.
            this.context.getPageNavigator().getStore().clearChangeMap();
            this.context.getDataStore().getDataStore().clearChangeMap();
            this.context.getResponseWriter().getStore().clearChangeMap();
            return;
        }
        throw new SdkException("Invalid respondent status value: ".concat(status));
    }

    /**
     * Runs states from the context's current id until the interview ends or a page is left
     * pending, then persists the position whichever way the loop ended.
     */
    public final void runState(StateContext stateContext) throws SdkException, FileNotFoundException {
        LogUtils.Logger logUtils = LogUtils.logger;
        logUtils.logDebug("*******************************************");
        // The direction is only a debug label taken from isFinished, where true prints Forward.
        logUtils.logDebug("*** IncomingState=" + stateContext.getStateId() + ", Direction=" + (this.context.isFinished() ? "Forward" : "Backward") + " ***");
        clearChanges();
        // Runs states until the interview stops or a state is left pending, then stores the result.
        while (!this.context.isInterviewEnded() && !stateContext.isPending()) {
            // The id is reread on each pass, so an id a runner set during the previous pass
            // selects the next state.
            int stateId = stateContext.getStateId();
            StateInfo stateInfo = this.context.getPageState().getState(stateId);
            LogUtils.Logger logUtils2 = LogUtils.logger;
            logUtils2.logDebug("===================================");
            logUtils2.logDebug("StateBegin ( state=" + stateId + " )");
            // Every action of the state runs in list order, even after one sets pending or ends
            // the interview, because those flags are checked only after this loop.
            for (ActionInfo actionInfo : stateInfo.getActions()) {
                registry.runAction(this.context, stateContext, actionInfo);
            }
            LogUtils.logger.logDebug("StateEnd ( state=" + stateId + " )");
            // A pending page is resumed at its return state only when the page has no item left
            // to show. Clearing pending lets the loop continue.
            // Otherwise pending ends the loop.
            if (stateContext.isPending() && this.context.getBlockManager().getCurrentPage() != null && this.context.getBlockManager().getPendingItems().isEmpty()) {
                // Example: state 12 sets pending while a page is current and its pending item list
                // is empty; the id becomes the block manager's current state, say 15, and the next
                // pass runs state 15.
                stateContext.setStateId(this.context.getBlockManager().getCurrentState());
                stateContext.setPending(false);
            }
        }
        // Also runs when the loop stopped because the interview ended, so the final position is
        // saved either way.
        persistState(stateContext);
    }
}
