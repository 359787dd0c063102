/*
 * Works out what the engine shows for one page item. navigate clears all state, then either
 * records an exit, for exit items and system pages, or walks a page's question ids, collecting
 * every item and the ids still pending, and computes the navigation action. Results stay readable
 * through the getters until the next navigate or attach. For pages, the page's own action is
 * forced to FWD when it is not OK and the state context is stopped (which also saves a skip key),
 * finished, matches the saved skip key, or the footer text's peekDataType is NO_BACK_BUTTON.
 */
package com.brabelia.mobilesurveysdk.surveyengine.runtime;

import com.brabelia.mobilesurveysdk.core.errors.SdkException;
import com.brabelia.mobilesurveysdk.surveyengine.ExitCode;
import com.brabelia.mobilesurveysdk.surveyengine.NavigationAction;
import com.brabelia.mobilesurveysdk.surveyengine.PageLayout;
import com.brabelia.mobilesurveysdk.surveyengine.SurveyEngine;
import com.brabelia.mobilesurveysdk.surveyengine.ExitType;
import com.brabelia.mobilesurveysdk.surveyengine.question.ExitItem;
import com.brabelia.mobilesurveysdk.surveyengine.question.Expression;
import com.brabelia.mobilesurveysdk.surveyengine.question.InfoItem;
import com.brabelia.mobilesurveysdk.surveyengine.question.ItemWrapper;
import com.brabelia.mobilesurveysdk.surveyengine.question.NavigationNode;
import com.brabelia.mobilesurveysdk.surveyengine.question.QuestionNode;
import com.brabelia.mobilesurveysdk.surveyengine.question.TypedNode;
import com.brabelia.mobilesurveysdk.surveyengine.question.QuestionItem;
import com.brabelia.mobilesurveysdk.surveyengine.state.StateContext;
import com.brabelia.mobilesurveysdk.surveyengine.backbutton.BlockStateStack;

import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class NavigationState extends EngineBoundState {
    /**
     * Holds the ExitCode.UNKOWN code after reset, the page's return state id after a page, or the
     * EXIT code after an exit.
     */
    private int currentState;
    private ExitItem exitItem;
    /**
     * Ids of the current page's items that are not skipped, or just the exit item's id after an
     * exit.
     */
    private List<String> pendingItems;
    private NavigationNode currentPage;
    private Map<String, Expression> items;
    private NavigationAction result;
    /**
     * False after reset and true only once navigate has fully handled a page or an exit.
     */
    private boolean ready;

    public NavigationState() {
        this.currentState = ExitCode.UNKOWN.getCode();
        this.pendingItems = new ArrayList<>();
        this.items = new LinkedHashMap<>();
        this.result = NavigationAction.NONE;
    }

    /**
     * Skipped question items are left out of the pending list but still go into items.
     */
    private void addUnansweredItem(QuestionItem item) {
        if (!item.shouldSkip(this.getEngineContext())) {
            this.pendingItems.add(item.getId());
        }

    }

    private void addInvalidItem(InfoItem item) {
        if (!item.isSkipped(this.getEngineContext())) {
            this.pendingItems.add(item.getId());
        }

    }

    private void setExitItem(ExitItem exitItem) {
        this.exitItem = exitItem;
        this.currentState = ExitCode.EXIT.getCode();
        this.pendingItems = CollectionsKt.mutableListOf(exitItem.getItemId());
        // Exits always give OK, and currentPage stays null.
        this.result = NavigationAction.OK;
        this.ready = true;
    }

    private void processPage(StateContext stateContext, NavigationNode page) throws FileNotFoundException {
        Iterator<String> itemIds = page.getQuestions().iterator();

        while(itemIds.hasNext()) {
            String itemId = itemIds.next();
            Expression item = this.getEngineContext().getLogicTracker().getQuestionItem(itemId);
            // Items of any other type are stored in items but never become pending.
            if (item instanceof QuestionItem) {
                this.addUnansweredItem((QuestionItem)item);
            } else if (item instanceof InfoItem) {
                this.addInvalidItem((InfoItem)item);
            } else if (item instanceof ItemWrapper) {
                this.pendingItems.add(item.getId());
            }

            // Every item on the page is stored, skipped or not; a repeated id overwrites the
            // earlier entry but appears twice in the pending list.
            this.items.put(item.getId(), item);
        }

        this.currentPage = page;
        // Must precede computeResult, because buildStateKey reads currentState; set later, the key
        // would carry the UNKOWN code.
        this.currentState = page.getReturnStateId();
        this.result = this.computeResult(stateContext, page);
        this.ready = true;
    }

    private NavigationAction computeResult(StateContext stateContext, NavigationNode page) {
        String stateKey = this.buildStateKey();
        // A navigation type code with no matching action throws a NullPointerException.
        NavigationAction action = NavigationAction.lookup.fromCode(page.getNavigationType());
        if (action == null) {
            Intrinsics.throwNpe();
        }

        NavigationAction resultAction = action;
        String savedStateKey = this.getEngineContext().getPageNavigator().getSkipState();
        if (savedStateKey == null) {
            // An empty saved key can never equal a built key, which always contains ':'
            // separators.
            savedStateKey = "";
        }

        String lastStateKey = savedStateKey;
        // An OK action passes through unchanged; only other actions can be forced to FWD.
        if (action != NavigationAction.OK) {
            if (stateContext.isStopped()) {
                // Saving this key makes a later page with the same state, loop path and serialized
                // block state hit the equality branch below and also go forward.
                this.getEngineContext().getPageNavigator().setSkipState(stateKey);
                resultAction = NavigationAction.FWD;
            } else if (stateContext.isFinished() || Intrinsics.areEqual(lastStateKey, stateKey) || this.getEngineContext().getFooterText().peekDataType() == PageLayout.NO_BACK_BUTTON) {
                resultAction = NavigationAction.FWD;
            }
        }

        return resultAction;
    }

    private void reset() {
        this.currentState = ExitCode.UNKOWN.getCode();
        this.pendingItems = new ArrayList<>();
        this.exitItem = null;
        this.currentPage = null;
        this.items = new LinkedHashMap<>();
        this.result = NavigationAction.NONE;
        this.ready = false;
    }

    // Key made of the current state, the current language and the serialized block state
    private String buildStateKey() {
        // Example: state 5, loop path "L" and serialized block state "S" give "5:L:S".
        return this.currentState + ":" + this.getEngineContext().getLanguageSelector().getLoopPath() + ':' + BlockStateStack.serialize$default(this.getEngineContext().getHeaderText(), false, 1, null);
    }

    @Override
    public final void attach(SurveyEngine engineContext) throws FileNotFoundException {
        Intrinsics.checkNotNullParameter(engineContext, "engineContext");
        super.attach(engineContext);
        // A re-bound state starts empty and not ready.
        this.reset();
    }

    public final void navigate(StateContext stateContext, TypedNode pageItem) throws SdkException, FileNotFoundException {
        Intrinsics.checkNotNullParameter(stateContext, "stateContext");
        Intrinsics.checkNotNullParameter(pageItem, "pageItem");
        // Resetting first means a failed navigate leaves ready false and no stale page or exit
        // data.
        this.reset();

        if (pageItem instanceof ExitItem) {
            this.setExitItem((ExitItem) pageItem);
        } else if (pageItem instanceof QuestionNode) {
            // A system page ends the run; its question id is the exit status.
            QuestionNode systemPage = (QuestionNode) pageItem;
            // The new exit item takes the system page's question id, title and text.
            this.setExitItem(new ExitItem(ExitType.SYSTEM, systemPage.getQuestionId(), systemPage.getTitle(), systemPage.getText()));
        } else {
            // Only exit items, system pages and pages are handled; any other item type throws.
            if (!(pageItem instanceof NavigationNode)) {
                throw new SdkException("Not supported page item: " + pageItem.getType());
            }

            this.processPage(stateContext, (NavigationNode) pageItem);
        }
    }

    public final NavigationAction getResult() {
        return this.result;
    }

    public final Map<String, Expression> getItems() {
        // Returns the live map, which the next navigate replaces rather than clears.
        return this.items;
    }

    public final NavigationNode getCurrentPage() {
        return this.currentPage;
    }

    public final int getCurrentState() {
        return this.currentState;
    }

    public final ExitItem getExitItem() {
        return this.exitItem;
    }

    public final List<String> getPendingItems() {
        return this.pendingItems;
    }

    public final boolean isReady() {
        return this.ready;
    }
}
