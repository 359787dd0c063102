package com.brabelia.mobilesurveysdk.sync;

import com.brabelia.mobilesurveysdk.BrabeliaSDK;
import com.brabelia.mobilesurveysdk.sync.request.ApiRequestProvider;
import com.brabelia.mobilesurveysdk.sync.service.ProgramSync;
import com.brabelia.mobilesurveysdk.sync.service.ServerAuth;
import com.brabelia.mobilesurveysdk.sync.service.SurveyTransfer;

/**
 * Supplies the request provider and the sync services that SyncManager forwards to.
 */
public interface SyncModule extends BrabeliaSDK.Module {

    ApiRequestProvider getRequest();

    ServerAuth getAuth();

    SurveyTransfer getTransfer();

    ProgramSync getProgram();
}
