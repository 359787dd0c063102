/*
 * Abstracts the HTTP verbs used by sync code: each call takes a URL and a header map, post and put
 * also take a body, and each returns a coroutine Deferred that later yields an HttpApiResponse.
 */
package com.brabelia.mobilesurveysdk.sync.request;

import java.util.Map;

import com.brabelia.mobilesurveysdk.sync.request.http.HttpApiResponse;

import kotlinx.coroutines.Deferred;

public interface ApiRequest {

    Deferred<HttpApiResponse> get(String url, Map<String, String> headers);

    Deferred<HttpApiResponse> delete(String url, Map<String, String> headers);

    /**
     * Responses from this call are the ones meant to carry DownloadFileInfo.
     */
    Deferred<HttpApiResponse> download(String url, Map<String, String> headers);

    Deferred<HttpApiResponse> post(String url, Map<String, String> headers, Object content);

    Deferred<HttpApiResponse> put(String url, Map<String, String> headers, Object content);

}
