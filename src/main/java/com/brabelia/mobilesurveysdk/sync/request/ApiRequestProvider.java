package com.brabelia.mobilesurveysdk.sync.request;

import com.brabelia.mobilesurveysdk.sync.dto.AuthCredentials;
import com.brabelia.mobilesurveysdk.sync.dto.RespondentUpload;

import app.core.aV;

/**
 * Every call takes the instance first and yields an ApiResponse, whose status can be checked with
 * ApiResponseKt.throwError.
 */
public interface ApiRequestProvider {

    aV<ApiResponse> getAuthTokenAsync(String instance, AuthCredentials credentials);

    aV<ApiResponse> downloadPackageAsync(String instance, String programKey, int scenarioId);

    aV<ApiResponse> getProgramAsync(String instance, String programKey, long deviceId);

    aV<ApiResponse> uploadRespondentAsync(String instance, String projectId, RespondentUpload respondent);

}
