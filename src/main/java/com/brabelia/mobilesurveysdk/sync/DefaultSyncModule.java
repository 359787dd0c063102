/*
 * When initialize runs, it registers one instance each of the HTTP request provider, server auth,
 * survey transfer and program sync in the ServiceLocator, keyed by class. The four getters look
 * these up by the same classes, so they can only find what initialize has registered. The
 * application and setup arguments are not used here.
 */
package com.brabelia.mobilesurveysdk.sync;

import android.app.Application;

import com.brabelia.mobilesurveysdk.BrabeliaSDK;
import com.brabelia.mobilesurveysdk.sync.request.ApiRequestProvider;
import com.brabelia.mobilesurveysdk.sync.request.http.RemoteApiRequestProvider;
import com.brabelia.mobilesurveysdk.sync.service.ProgramSync;
import com.brabelia.mobilesurveysdk.sync.service.ServerAuth;
import com.brabelia.mobilesurveysdk.sync.service.SurveyTransfer;
import com.brabelia.mobilesurveysdk.utils.ServiceLocator;

/**
 * The sync module used when Setup is given none: requests go over HTTP to the configured servers.
 */
public final class DefaultSyncModule extends ServiceLocator implements SyncModule {

    @Override
    public final void initialize(Application application, BrabeliaSDK.Setup setup) {
        this.register(ApiRequestProvider.class, new RemoteApiRequestProvider());
        this.register(ServerAuth.class, new ServerAuth());
        this.register(SurveyTransfer.class, new SurveyTransfer());
        this.register(ProgramSync.class, new ProgramSync());
    }

    @Override
    public final ApiRequestProvider getRequest() {
        return this.get(ApiRequestProvider.class);
    }

    @Override
    public final ServerAuth getAuth() {
        return this.get(ServerAuth.class);
    }

    @Override
    public final SurveyTransfer getTransfer() {
        return this.get(SurveyTransfer.class);
    }

    @Override
    public final ProgramSync getProgram() {
        return this.get(ProgramSync.class);
    }
}
