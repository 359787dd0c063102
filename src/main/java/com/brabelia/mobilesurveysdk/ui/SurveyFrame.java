/*
 * Public entry point that drives a survey run. The caller loads a config, then starts, then moves
 * with next and back, or quits. Each move goes through canPerform: it checks the loaded and
 * started flags and the nested EngineManager's ended flag and current page. Only when the move is
 * allowed does it call the SurveyRunner. EngineManager is the runner's lifecycle listener. It
 * replaces the current page, sets ended on finish, error or quit, and forwards each event to the
 * user's SurveyFrameLifecycleListener.
 */
package com.brabelia.mobilesurveysdk.ui;

import com.brabelia.mobilesurveysdk.core.errors.SdkException;
import com.brabelia.mobilesurveysdk.surveyengine.EngineLifeCycleListener;
import com.brabelia.mobilesurveysdk.surveyengine.NavigationAction;
import com.brabelia.mobilesurveysdk.surveyengine.QuestionPageData;
import com.brabelia.mobilesurveysdk.surveyengine.SurveyEngine;
import com.brabelia.mobilesurveysdk.surveyengine.SurveyRunner;
import com.brabelia.mobilesurveysdk.surveyengine.question.ExitItem;
import com.brabelia.mobilesurveysdk.surveyengine.question.Expression;
import com.brabelia.mobilesurveysdk.surveyengine.question.NavigationNode;
import com.brabelia.mobilesurveysdk.surveyengine.runtime.ValidationError2;
import com.brabelia.mobilesurveysdk.utils.LogUtils;

import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

public final class SurveyFrame  {


    /**
     * Set only after EngineManager.load returns without throwing.
     */
    private boolean loaded;

    /**
     * Set by start once its checks pass; never reset.
     */
    private boolean started;


    private final EngineManager engineManager = new EngineManager();


    /**
     * Chooses an error per action, or null. Only a null error runs onSuccess. The runner call
     * therefore happens inside this check, before the result is built. Example: next while
     * started, not ended, and on a page whose getShowForward is false gives NEXT_FAILED, so the
     * result is (false, that message) and nothing is submitted.
     */
    private final SurveyFrameActionResult canPerform(final SurveyFrameAction action, Function0<Unit> onSuccess) {
        ErrorMessage error;
        switch(action) {
            case START:
                // Ended is checked first, so START after a finished or quit survey reports ENDED
                // even if loaded is false.
                if(!this.engineManager.getEnded())
                    if (!this.loaded) {
                        error = ErrorMessage.NOT_LOADED;
                    }else if(this.started){
                        error = ErrorMessage.ALREADY_STARTED;
                    }else{
                        error = null;
                    }
                else
                    error = ErrorMessage.ENDED;

                break;
            case BACK:
                if(this.started) {
                    if(!this.engineManager.getEnded()) {
                        // The page can be null before the first onSurveyPageReady arrives; that
                        // case counts as a failed back.
                        error = (this.getPage() != null) && this.getPage().getShowBackward()? null : ErrorMessage.BACK_FAILED;
                    } else {
                        error = ErrorMessage.ENDED;
                    }
                } else {
                    error = ErrorMessage.NOT_STARTED;
                }

                break;
            case NEXT:
                if(this.started) {
                    if(!this.engineManager.getEnded()) {
                        // Same rule as BACK, but using the page's forward flag.
                        error = (this.getPage() != null) && this.getPage().getShowForward()? null : ErrorMessage.NEXT_FAILED;
                    } else {
                        error = ErrorMessage.ENDED;
                    }
                } else {
                    error = ErrorMessage.NOT_STARTED;
                }

                break;
            case QUIT:
                if(this.started) {
                    // QUIT needs no page, only a started survey that has not ended.
                    error = this.engineManager.getEnded() ? ErrorMessage.ENDED : null;
                } else {
                    error = ErrorMessage.NOT_STARTED;
                }
                break;
            default:
                // With all four actions handled above, this branch only lets an unexpected value
                // through as success.
                error = null;

        }

        if(error == null) {
            onSuccess.invoke();
        }

        String message = error != null ? error.getMessage() : null;
        // A successful result carries an empty message rather than null.
        return new SurveyFrameActionResult(error == null, message == null ? "" : message);
    }

    private final List<QuestionPageData> getChangeList() {
        SurveyPage page = this.getPage();
        // Snapshots the page's changed answers into a list. Without a page the list is empty, for
        // example after onSurveyQuit clears it.
        return page != null ? CollectionsKt.toList(page.getChangedData$mobilesurveysdk_release().values()) : new ArrayList<QuestionPageData>();
    }

    /**
     * Navigates to the previous page full of questions and returns a SurveyFrameActionResult containing
     * the results of the navigation, both success or failure and message.
     */
    public final SurveyFrameActionResult back() {
        return this.canPerform(SurveyFrameAction.BACK, new Function0<Unit>() {
            public final void performAction() {
                // Hands the collected changes to the runner's submitChanges.
                SurveyFrame.this.engineManager.getEngineRunner().submitChanges(SurveyFrame.this.getChangeList());
            }

            @Override
            public Unit invoke() {
                this.performAction();
                return Unit.INSTANCE;
            }
        });
    }

    public final SurveyEngine getEngineContext$mobilesurveysdk_release() {
        return this.engineManager.getEngineRunner().getEngine();
    }

    public final SurveyPage getPage() {
        return this.engineManager.getPage();
    }

    public final SurveyFrameLifecycleListener getSurveyFrameLifeCycleListener() {
        return this.engineManager.getSurveyFrameLifeCycleListener();
    }

    /**
     * Load survey with some parameters that initialize the survey.
     * @param config
     * @throws SdkException
     * @throws FileNotFoundException
     */
    public final void load(SurveyFrameConfig config)
            throws SdkException, FileNotFoundException {
        // If engine loading throws, loaded stays false and a later start reports NOT_LOADED.
        this.engineManager.load(config);
        this.loaded = true;
    }

    /**
     * Navigates to the next page full of questions and returns a SurveyFrameActionResult containing
     * the results of the navigation, both success or failure and message.
     */
    public final SurveyFrameActionResult next() {
        return this.canPerform(SurveyFrameAction.NEXT, new Function0<Unit>() {
            public final void performAction() {
                // Passes the changes to submitChangesAndNavigate; the new page arrives through
                // EngineManager.onSurveyPageReady.
                SurveyFrame.this.engineManager.getEngineRunner().submitChangesAndNavigate(SurveyFrame.this.getChangeList());
            }

            @Override
            public Unit invoke() {
                this.performAction();
                return Unit.INSTANCE;
            }
        });
    }

    /**
     * A quit or 'hard stop' of the survey. Returns a SurveyFrameActionResult containing
     * the result of the action, both success or failure and message.
     *
     * When upload parameter is true, interview should automatically upload the interview.
     * @param upload upload the interview if this is true.
     */
    public final SurveyFrameActionResult quit(final boolean upload) {
        return this.canPerform(SurveyFrameAction.QUIT, new Function0<Unit>() {
            public final void performAction() {
                // The upload flag is passed through to the runner unchanged.
                SurveyFrame.this.engineManager.getEngineRunner().quit(upload);
            }

            @Override
            public Unit invoke() {
                this.performAction();
                return Unit.INSTANCE;
            }
        });
    }

    /**
     * Set lifecycle listener notified when a page is ready and when the survey finishes, errors or quits.
     */
    public final void setSurveyFrameLifeCycleListener(SurveyFrameLifecycleListener value) {
        this.engineManager.setSurveyFrameLifeCycleListener(value);
    }

    /**
     * Begin the survey. This should only be called after a successful load() call.
     *
     * Once a SurveyFrame has started, the method will have no effect if called again.
     */
    public final SurveyFrameActionResult start() {
        return this.canPerform(SurveyFrameAction.START, new Function0<Unit>() {
            public final void performAction() {
                // The flag is set before the runner call, so it stays set even if moveToNextPage
                // throws.
                SurveyFrame.this.started = true;
                SurveyFrame.this.engineManager.getEngineRunner().moveToNextPage();
            }

            @Override
            public Unit invoke() {
                this.performAction();
                return Unit.INSTANCE;
            }
        });
    }

    /**
     * Owns the SurveyRunner and tracks the state it reports: the current page and whether the run
     * has ended. Every callback rebuilds or clears the page first, and the end-type callbacks also
     * set ended, before the user listener is notified. The listener therefore sees a page that
     * matches getPage().
     */
    static final class EngineManager implements EngineLifeCycleListener {

        private final SurveyRunner engineRunner = new SurveyRunner();
        private SurveyPage page;
        /**
         * May be null; each callback skips notification when it is.
         */
        private SurveyFrameLifecycleListener surveyFrameLifeCycleListener;
        /**
         * Once true it is never cleared here, so every later START, BACK, NEXT or QUIT is refused
         * with ENDED.
         */
        private boolean ended;

        public final SurveyRunner getEngineRunner() {
            return this.engineRunner;
        }

        public final SurveyPage getPage() {
            return this.page;
        }

        public final void setPage(SurveyPage page) {
            this.page = page;
        }

        public final SurveyFrameLifecycleListener getSurveyFrameLifeCycleListener() {
            return this.surveyFrameLifeCycleListener;
        }

        public final void setSurveyFrameLifeCycleListener(SurveyFrameLifecycleListener surveyFrameLifeCycleListener) {
            this.surveyFrameLifeCycleListener = surveyFrameLifeCycleListener;
        }

        public final boolean getEnded() {
            return this.ended;
        }

        public final void setEnded(boolean ended) {
            this.ended = ended;
        }

        public final void load(SurveyFrameConfig config)
                throws SdkException, FileNotFoundException {
            try {
                // Only these six config values are passed to the runner.
                this.engineRunner.startSurvey(config.getServerId(), config.getSurveyId(), config.getLanguageId(),
                        config.getRespondentGuid$mobilesurveysdk_release(), config.getRespondentValues(), config.getCustomData());
                // The manager registers as listener only after startSurvey returns. If startSurvey
                // throws, no listener is set.
                this.engineRunner.setListener(this);
            } catch (Exception e) {
                // Logs the failure and rethrows the same exception to SurveyFrame.load.
                LogUtils.logger.logWarning("SurveyFrame initialization failed", e);
                throw e;
            }
        }

        @Override
        public void onSurveyErrored(ExitItem systemPageItem, Map<String, String> values,
                                    Exception e) {
            // The exit item becomes the current page so the caller can show it.
            this.page = new SurveyPage(this.engineRunner.getEngine(), systemPageItem);
            this.ended = true;
            SurveyFrameLifecycleListener onSurveyErrored = this.surveyFrameLifeCycleListener;
            if (onSurveyErrored != null) {
                SurveyPage currentPage = this.page;

                onSurveyErrored.onSurveyErrored(currentPage, values, e);
            }

        }


        @Override
        public void onSurveyFinished(ExitItem systemPageItem, Map<String, String> values) {
            // Same as the error case: the page becomes the exit item and the run ends.
            this.page = new SurveyPage(this.engineRunner.getEngine(), systemPageItem);
            this.ended = true;
            SurveyFrameLifecycleListener onSurveyFinished = this.surveyFrameLifeCycleListener;
            if (onSurveyFinished != null) {
                SurveyPage currentPage = this.page;

                onSurveyFinished.onSurveyFinished(currentPage, values);
            }

        }


        @Override
        public void onSurveyPageReady(NavigationNode questionPageItem,
                                      List<String> visibleQuestionIds,
                                      Map<String, ? extends Expression> questionItem,
                                      NavigationAction navigationType,
                                      Map<String, ? extends List<ValidationError2>> questionErrors) throws SdkException  {
            // A new page does not touch ended, so navigation stays possible.
            this.page = new SurveyPage(this.engineRunner.getEngine(), questionPageItem, visibleQuestionIds,
                    questionItem, navigationType, questionErrors);
            SurveyFrameLifecycleListener onSurveyPageReady = this.surveyFrameLifeCycleListener;
            if (onSurveyPageReady != null) {
                SurveyPage currentPage = this.page;

                onSurveyPageReady.onSurveyPageReady(currentPage);
            }

        }

        @Override
        public void onSurveyQuit(Map<String, String> values) {
            // No page is left after quitting, so getPage returns null and getChangeList returns an
            // empty list.
            this.page = null;
            this.ended = true;
            SurveyFrameLifecycleListener surveyFrameLifecycleListener = this.surveyFrameLifeCycleListener;
            if (surveyFrameLifecycleListener != null) {

                surveyFrameLifecycleListener.onSurveyQuit(values);
            }

        }

    }
}
