package com.brabelia.mobilesurveysdk.sync;

import com.brabelia.mobilesurveysdk.sync.service.ProgramSync;
import com.brabelia.mobilesurveysdk.sync.service.ServerAuth;
import com.brabelia.mobilesurveysdk.sync.service.SurveyTransfer;
import com.brabelia.mobilesurveysdk.utils.LogUtils;

/**
 * A static holder wrapping the SyncModule, like CoreContext and DbContext.
 */
public final class SyncManager {

    private static SyncManager instance;

    private final SyncModule client;

    public SyncManager(SyncModule module) {
        this.client = module;
    }

    /**
     * Never returns null: it throws after LogUtils.fail when Setup.configure has not run.
     */
    public static final SyncManager getInstance() {
        SyncManager current = instance;
        if (current == null) {
            LogUtils.logger.fail("SyncManager is not configured. Please configure.");
            throw new NullPointerException();
        }
        return current;
    }

    public final SyncModule getClient() {
        return this.client;
    }

    public final ServerAuth getAuthService() {
        return this.client.getAuth();
    }

    public final SurveyTransfer getSurveySync() {
        return this.client.getTransfer();
    }

    /**
     * The task that uploads finished respondents: the same transfer service as survey downloads.
     */
    public final SurveyTransfer getSyncTask() {
        return this.client.getTransfer();
    }

    public final ProgramSync getProgramSync() {
        return this.client.getProgram();
    }

    public static final class Companion {
        private Companion() {
        }

        public final void configure(SyncModule module) {
            instance = new SyncManager(module);
        }
    }

    public static final Companion Companion = new Companion();
}
