package com.brabelia.mobilesurveysdk.sync.request;

import java.util.Map;

import com.brabelia.mobilesurveysdk.sync.request.http.HttpApiResponse;

import app.core.aV;

/**
 * Only post and put send a body. Responses from download are the ones that may carry a
 * DownloadFileInfo.
 */
public interface ApiRequest {

    aV<HttpApiResponse> get(String url, Map<String, String> headers);

    aV<HttpApiResponse> delete(String url, Map<String, String> headers);

    aV<HttpApiResponse> download(String url, Map<String, String> headers);

    aV<HttpApiResponse> post(String url, Map<String, String> headers, Object content);

    aV<HttpApiResponse> put(String url, Map<String, String> headers, Object content);

}
