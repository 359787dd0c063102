/*
 * Declares the sync server operations (token fetch, package download, program fetch and respondent
 * upload), each addressed by an instance string and completing later through a Deferred
 * ApiResponse.
 */
package com.brabelia.mobilesurveysdk.sync.request;

import com.brabelia.mobilesurveysdk.sync.dto.AuthCredentials;
import com.brabelia.mobilesurveysdk.sync.dto.RespondentUpload;

import kotlinx.coroutines.Deferred;

public interface ApiRequestProvider {

    Deferred<ApiResponse> getAuthTokenAsync(String instance, AuthCredentials credentials);

    Deferred<ApiResponse> downloadPackageAsync(String instance, String programKey, int scenarioId);

    Deferred<ApiResponse> getProgramAsync(String instance, String programKey, long deviceId);

    Deferred<ApiResponse> uploadRespondentAsync(String instance, String projectId, RespondentUpload respondent);

}
